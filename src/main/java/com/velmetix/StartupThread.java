/*
 * Posts REFRESH_BADGE to TabManager's handler; that handler runs on the main looper, so
 * refreshBadge runs on the UI thread whichever thread calls run.
 */
package com.velmetix;

/** Run off the UI thread at start: has the handler refresh the badge on the UI thread. */
class StartupThread implements Runnable {
    private final TabManager manager;

    StartupThread(TabManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.handler.sendEmptyMessage(TabHandler.REFRESH_BADGE);
    }
}

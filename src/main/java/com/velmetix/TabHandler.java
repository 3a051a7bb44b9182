/*
 * Main-looper handler that carries out TabManager's start-up steps by message number. The
 * promotion callbacks send 1 and 2, and the tests show delayed copies of them firing as the clock
 * advances. -1 cancels both pending steps, and 3 refreshes the badge.
 */
package com.velmetix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the start-up: 1 shows the second promotion, 2 builds the tabs once, -1 (back pressed)
 * drops what is pending, and REFRESH_BADGE refreshes the badge.
 */
class TabHandler extends Handler {
    static final int REFRESH_BADGE = 3;

    private final TabManager manager;

    TabHandler(TabManager manager) {
        // Bound to the main looper, so messages sent from any thread are handled on the UI thread.
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            manager.loadPromotion(manager.secondPromoUrl);
        } else if (msg.what == 2) {
            // firstLaunch guards the build, so a repeated message 2 leaves the tab count at five.
            if (manager.firstLaunch) {
                TabManager.initTabs(manager, TabManager.currentTab);
                TabManager.clearFirstLaunch(manager);
            }
        } else if (msg.what == -1) {
            // Only 1 and 2 are dropped; a pending REFRESH_BADGE still runs.
            removeMessages(1);
            removeMessages(2);
        } else if (msg.what == REFRESH_BADGE) {
            manager.refreshBadge();
        }
    }
}

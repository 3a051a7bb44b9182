/*
 * Listens to image loading for the start-up promotions and handles only failure. It drops any
 * pending copy of nextMessage from TabManager's handler and sends it at once, so start-up moves on
 * without waiting. Success falls to SimpleImageLoadingListener's empty methods.
 */
package com.velmetix;

import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Listens to the loading of a promotion image. When the image cannot be loaded, the start-up
 * goes on at once with the handler's next message instead of waiting for it.
 */
class PromoCallback extends SimpleImageLoadingListener {
    private final TabManager manager;
    private final String url;
    /**
     * Per TabHandler, 1 goes on to the second promotion and 2 goes on to the tabs.
     */
    private final int nextMessage;

    PromoCallback(TabManager manager, String url, int nextMessage) {
        this.manager = manager;
        this.url = url;
        this.nextMessage = nextMessage;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Log.w("TabManager", "promotion not shown: " + url);
        // Removing first stops a queued copy from running a second time after this immediate one.
        manager.handler.removeMessages(nextMessage);
        manager.handler.sendEmptyMessage(nextMessage);
    }
}

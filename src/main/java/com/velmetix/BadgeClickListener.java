/*
 * Clears the unread count when its view is clicked, then has the TabManager redraw the badge, so
 * the badge always reflects the zeroed count.
 */
package com.velmetix;

import android.view.View;

import com.velmetix.config.AppConfig;

/** A click on the fifth tab's button clears its badge. */
class BadgeClickListener implements View.OnClickListener {
    private final TabManager manager;

    BadgeClickListener(TabManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        AppConfig.badgeCount = 0;
        manager.updateBadge();
    }
}

/*
 * Robolectric test that the wallet toggle round-trips. Clicking it sets AppConfig.autoAddAlipay
 * and leaving the screen stores it. A fresh TabManager start then reads it back from preferences
 * into the flag.
 */
package com.velmetix.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.velmetix.MainActivity;
import com.velmetix.R;
import com.velmetix.TabManager;
import com.velmetix.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayWalletSetTest {

    @Test
    public void theToggleSetsTheFlagBackStoresItAndANewStartReadsItBack() {
        // TabManager runs first with sharedPrefs cleared, so the store exists before the settings
        // screen uses it.
        MainActivity.sharedPrefs = null;
        Robolectric.buildActivity(TabManager.class).setup();
        // Forced false after start-up, so the toggle begins unchecked whatever was stored before.
        AppConfig.autoAddAlipay = false;

        AlipayWalletSet screen = Robolectric.buildActivity(AlipayWalletSet.class).setup().get();
        ToggleButton toggle = (ToggleButton) screen.findViewById(R.id.toggle_alipass_enter);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(AppConfig.autoAddAlipay);
        // The back press is the step expected to store the flag; only the later reload shows that
        // it was saved.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        // A new start of the app: the flag in memory is gone, the stored one comes back.
        AppConfig.autoAddAlipay = false;
        // Clearing sharedPrefs makes TabManager build its store again and reload the flag from it.
        MainActivity.sharedPrefs = null;
        Robolectric.buildActivity(TabManager.class).setup();
        assertTrue(AppConfig.autoAddAlipay);
        // Reset so the true value does not leak into other tests through the static.
        AppConfig.autoAddAlipay = false;
    }
}

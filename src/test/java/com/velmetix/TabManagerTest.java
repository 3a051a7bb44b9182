/*
 * Robolectric tests of TabManager's start-up and tabs that drive the main looper by hand.
 * idleMainLooper with a duration moves the clock past the delayed start-up messages.
 * TestSupport.until spins the looper while image loading finishes on other threads. Promotions are
 * stored as file URLs in the SHARE_LOGIN_TAG preferences before the activity starts. Together they
 * check the splash image, zero, one or two promotions in turn, the tabs and their button images,
 * the badge and the network notice.
 */
package com.velmetix;

import static com.velmetix.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;

import com.readystatesoftware.viewbadger.BadgeView;
import com.velmetix.config.AppConfig;
import com.velmetix.util.CinemaSettings;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {
    /**
     * A fresh folder per test holds the promotion images and is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Statics outlive each activity, so they are reset before every test; a null sharedPrefs
        // makes TabManager build its store again.
        MainActivity.sharedPrefs = null;
        CinemaSettings.badgeEnabled = false;
        AppConfig.badgeCount = 0;
    }

    private static int resId(Drawable drawable) {
        // Robolectric records which resource a drawable came from, so backgrounds are compared by
        // resource id, not by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Robolectric's TabHost keeps the tabs it is given in a list of its own. */
    private static int tabCount(TabManager manager) {
        // Counts every tab ever added, so a second build would show as ten instead of five.
        return ReflectionHelpers.<List<?>>getField(shadowOf(manager.tabHost), "tabSpecs").size();
    }

    private static int imageWidth(TabManager manager) {
        Drawable image = manager.flashView.getDrawable();
        // The promotions are told apart by bitmap width alone, 10 or 30; an empty view gives 0.
        return image == null ? 0 : ((BitmapDrawable) image).getBitmap().getWidth();
    }

    private String promotion(String key, int width) throws Exception {
        File file = new File(folder.getRoot(), key + ".png");
        // Width 0 writes no file, so the stored URL points at nothing and loading fails.
        if (width > 0) {
            ImageIO.write(new BufferedImage(width, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        }
        String url = "file://" + file.getAbsolutePath();
        // commit is synchronous, so the URL is stored before the activity is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARE_LOGIN_TAG", Context.MODE_PRIVATE)
                .edit().putString(key, url).commit();
        return url;
    }

    @Test
    public void startsWithTheStartUpImageThenTheTabsAndSwitchesThem() {
        // setup runs create, start and resume; at that point only the splash background is up and
        // no tabs exist.
        TabManager manager = Robolectric.buildActivity(TabManager.class).setup().get();
        assertEquals(R.drawable.default0, resId(manager.flashView.getBackground()));
        assertNull(manager.tabHost);

        // With no promotion stored, two seconds on the clock let the delayed tab-building message
        // run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, manager.flashView.getVisibility());
        assertEquals("ONE", manager.tabHost.getCurrentTabTag());
        // Per these asserts, the menu_d_ images mark the selected button and the menu_ images mark
        // the others.
        assertEquals(R.drawable.menu_d_03, resId(manager.radioButton0.getBackground()));

        manager.radioButton2.performClick();
        assertEquals("THREE", manager.tabHost.getCurrentTabTag());
        assertEquals(R.drawable.menu_d_05, resId(manager.radioButton2.getBackground()));
        assertEquals(R.drawable.menu_03, resId(manager.radioButton0.getBackground()));

        // A second message 2 adds no tabs twice.
        manager.handler.sendEmptyMessage(2);
        ShadowLooper.idleMainLooper();
        // TabHandler's firstLaunch check is what keeps this at five.
        assertEquals(5, tabCount(manager));
    }

    @Test
    public void showsBothStoredPromotionsInTurnBeforeTheTabs() throws Exception {
        // Widths 10 and 30 make the first and second promotions distinguishable on screen.
        promotion("SHARE_PROMOTION", 10);
        promotion("SHARE_PROMOTION2", 30);
        TabManager manager = Robolectric.buildActivity(TabManager.class).setup().get();

        // The image decodes off the main thread, so the test polls the looper instead of idling it
        // once.
        until(() -> imageWidth(manager) == 10);
        // Two seconds on, message 1 swaps in the second promotion.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        until(() -> imageWidth(manager) == 30);
        // The tabs stay unbuilt while the second promotion shows.
        assertNull(manager.tabHost);

        // Three more seconds reach the message that builds the tabs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(5, tabCount(manager));
    }

    @Test
    public void onlyTheFirstStoredPromotionIsShown() throws Exception {
        promotion("SHARE_PROMOTION", 10);
        TabManager manager = Robolectric.buildActivity(TabManager.class).setup().get();
        // Only the first key is stored, yet its image still shows and the tabs wait.
        until(() -> imageWidth(manager) == 10);
        assertNull(manager.tabHost);
    }

    @Test
    public void onlyTheSecondStoredPromotionIsShown() throws Exception {
        promotion("SHARE_PROMOTION2", 30);
        TabManager manager = Robolectric.buildActivity(TabManager.class).setup().get();
        // A lone second key is still shown, and the tabs wait behind it.
        until(() -> imageWidth(manager) == 30);
        assertNull(manager.tabHost);
    }

    @Test
    public void aMissingPromotionGoesStraightOnToTheTabs() throws Exception {
        // The stored URL names a missing file, so SecondPromoCallback's failure sends message 2 at
        // once.
        promotion("SHARE_PROMOTION", 0);
        TabManager manager = Robolectric.buildActivity(TabManager.class).setup().get();

        // The test polls instead of advancing the clock, since the tabs arrive as soon as the
        // failure does.
        until(() -> manager.tabHost != null);
        assertEquals(View.GONE, manager.flashView.getVisibility());
    }

    @Test
    public void theGuideExtraShowsTheTabsAtOnce() {
        // The GUIDE extra set to "1" skips the splash and promotions; one idle is enough to build
        // the tabs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabManager.class).putExtra("GUIDE", "1");
        TabManager manager = Robolectric.buildActivity(TabManager.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, manager.flashView.getVisibility());
        assertEquals("ONE", manager.tabHost.getCurrentTabTag());
    }

    @Test
    public void theBadgeShowsTheCountAndAClickOnTheFifthTabClearsIt() throws Exception {
        // Set before the activity starts, since the badge is drawn during start-up.
        CinemaSettings.badgeEnabled = true;
        AppConfig.badgeCount = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabManager.class).putExtra("GUIDE", "1");
        TabManager manager = Robolectric.buildActivity(TabManager.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // badgeView is private, so it is read by reflection.
        BadgeView badge = ReflectionHelpers.getField(manager, "badgeView");
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // One click on the fifth button both zeroes the count through BadgeClickListener and
        // switches to the FIVE tab.
        manager.radioButton4.performClick();
        assertEquals(0, AppConfig.badgeCount);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals("FIVE", manager.tabHost.getCurrentTabTag());
    }

    @Test
    public void aLostNetworkShowsANotice() {
        TabManager manager = Robolectric.buildActivity(TabManager.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) manager.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes NetworkBroadcast take its notice branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Delivery goes through the main looper, so the receiver runs only on the idle that
        // follows.
        manager.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The expected text is the same literal NetworkBroadcast shows.
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}

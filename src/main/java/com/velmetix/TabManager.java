/*
 * Hosts the app's main five-tab screen and the splash image shown before it. onCreate loads the
 * shared preference store if needed, computes layout heights into AppConfig, and then either skips
 * the splash or shows up to two promotion images, queuing delayed messages on the handler.
 * initTabs later builds the tab host and wires the radio group, after which onCheckedChanged keeps
 * the button backgrounds and the visible tab in step. The static currentTab and the AppConfig
 * fields are shared with the rest of the app. The network receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.velmetix;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velmetix.activity.AppActivity;
import com.velmetix.config.AppConfig;
import com.velmetix.util.CinemaSettings;
import com.velmetix.util.SharedPrefsStore;
import com.velmetix.util.StringUtils;
import com.velmetix.receive.NetworkBroadcast;
import com.readystatesoftware.viewbadger.BadgeView;

public class TabManager extends TabActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Registered for connectivity changes in onCreate and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    private NetworkBroadcast aNetworkBroadcast = new NetworkBroadcast();
    public TabHost tabHost;

    RadioGroup mainRadioGroup;

    RadioButton radioButton0;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioButton radioButton3;
    RadioButton radioButton4;

    View badgeAnchorView;
    ImageView flashView;

    /**
     * Created only when CinemaSettings.badgeEnabled is true, so every use must sit behind the same
     * flag or it is null.
     */
    private BadgeView badgeView;

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built in onCreate and reused for every promotion image: cached in memory and on disk, and
     * decoded as RGB_565.
     */
    private DisplayImageOptions imageOptions;

    /* 当前tab. */
    public static int currentTab;

    /**
     * Value of the "GUIDE" intent extra; when it is non-null the splash is skipped.
     */
    private String guideExtra = null;

    boolean firstLaunch = true;

    /**
     * Receives the delayed message codes posted from onCreate, loadPromotion and onBackPressed,
     * and holds a reference to this activity.
     */
    Handler handler = new TabHandler(this);

    /**
     * Kept as a field rather than a local so code in the package can read the second promotion URL
     * after onCreate returns.
     */
    String secondPromoUrl;

    /**
     * Each branch gives the checked button its highlighted "menu_d_" background, resets the other
     * four to plain, and switches tab by tag; these tags must match the ones given in initTabs. An
     * unknown id changes nothing. The buttons are only assigned in initTabs, which is also where
     * this listener is installed, so it cannot run before they exist.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.radio_button0) {

            radioButton0.setBackgroundResource(R.drawable.menu_d_03);
            radioButton1.setBackgroundResource(R.drawable.menu_04);
            radioButton2.setBackgroundResource(R.drawable.menu_05);
            radioButton3.setBackgroundResource(R.drawable.menu_06);
            radioButton4.setBackgroundResource(R.drawable.menu_07);

            tabHost.setCurrentTabByTag("ONE");

        } else if (checkedId == R.id.radio_button1) {

            radioButton0.setBackgroundResource(R.drawable.menu_03);
            radioButton1.setBackgroundResource(R.drawable.menu_d_04);
            radioButton2.setBackgroundResource(R.drawable.menu_05);
            radioButton3.setBackgroundResource(R.drawable.menu_06);
            radioButton4.setBackgroundResource(R.drawable.menu_07);

            tabHost.setCurrentTabByTag("TWO");

        } else if (checkedId == R.id.radio_button2) {

            radioButton0.setBackgroundResource(R.drawable.menu_03);
            radioButton1.setBackgroundResource(R.drawable.menu_04);
            radioButton2.setBackgroundResource(R.drawable.menu_d_05);
            radioButton3.setBackgroundResource(R.drawable.menu_06);
            radioButton4.setBackgroundResource(R.drawable.menu_07);

            tabHost.setCurrentTabByTag("THREE");

        } else if (checkedId == R.id.radio_button3) {

            radioButton0.setBackgroundResource(R.drawable.menu_03);
            radioButton1.setBackgroundResource(R.drawable.menu_04);
            radioButton2.setBackgroundResource(R.drawable.menu_05);
            radioButton3.setBackgroundResource(R.drawable.menu_d_06);
            radioButton4.setBackgroundResource(R.drawable.menu_07);

            tabHost.setCurrentTabByTag("FOUR");

        } else if (checkedId == R.id.radio_button4) {

            radioButton0.setBackgroundResource(R.drawable.menu_03);
            radioButton1.setBackgroundResource(R.drawable.menu_04);
            radioButton2.setBackgroundResource(R.drawable.menu_05);
            radioButton3.setBackgroundResource(R.drawable.menu_06);
            radioButton4.setBackgroundResource(R.drawable.menu_d_07);

            tabHost.setCurrentTabByTag("FIVE");

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_content);

        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The global loader must be initialised here, before any displayImage call below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        currentTab = 0;

        IntentFilter aFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        TabManager.this.registerReceiver(aNetworkBroadcast, aFilter);

        flashView = (ImageView) findViewById(R.id.flash);

        guideExtra = getIntent().getStringExtra("GUIDE");

        // Loaded only when no other screen has created the store yet. The auto-add flag is read at
        // the same time, and Boolean.parseBoolean turns a missing or non-"true" value into false.
        if (MainActivity.sharedPrefs == null) {
            MainActivity.sharedPrefs = new SharedPrefsStore(this, "SHARE_LOGIN_TAG");
            AppConfig.autoAddAlipay = Boolean.parseBoolean(MainActivity.sharedPrefs.getValue("AUTO_ADD_ALIPASS"));
        }

        if (CinemaSettings.badgeEnabled) {

            // The badge is anchored to the fifth radio button, and clicks on that button also go
            // to BadgeClickListener.
            badgeAnchorView = findViewById(R.id.radio_button4);
            badgeView = new BadgeView(this, badgeAnchorView);

            badgeAnchorView.setOnClickListener(new BadgeClickListener(this));

            new Thread(new StartupThread(this)).start();

        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppConfig.screenHeight = dm.heightPixels;
        AppConfig.screenWidth = dm.widthPixels;

        // Free height is the screen height minus three fixed dp bands (93, 51 and 60) converted to
        // pixels, and the media frame gets 5/7 of it. With a 1920 px screen and bands totalling
        // 612 px, availableHeight is 1308 and mediaHeight is 1308 * 5 / 7 = 934; multiplying first
        // means integer division only drops the final fraction.
        int tabHeight = AppConfig.dpToPx(this, 93f);

        int logoHeight = AppConfig.dpToPx(this, 51f);
        int posterHeight = AppConfig.dpToPx(this, 60f);
        AppConfig.availableHeight = AppConfig.screenHeight - tabHeight - logoHeight - posterHeight;

        int frameHeight = AppConfig.availableHeight * 5 / 7;
        AppConfig.mediaHeight = frameHeight;

        // With a guide extra the splash is hidden and message 2 is posted with no delay.
        if (guideExtra != null) {

            flashView.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(2, 0);
        } else {

            flashView.setBackgroundResource(R.drawable.default0);
            String defaultImg = MainActivity.sharedPrefs.getValue("SHARE_PROMOTION");
            secondPromoUrl = MainActivity.sharedPrefs.getValue("SHARE_PROMOTION2");

            // Four cases, chosen by which promotion URLs are stored. None: the default splash
            // stays and message 2 follows after 2 s. Both: the first image is shown with
            // FirstPromoCallback and message 1 follows after 2 s. Only the first:
            // SecondPromoCallback is used and message 2 follows after 4 s. Only the second:
            // loadPromotion is called, which posts message 2 after 3 s.
            if (StringUtils.isEmpty(defaultImg) &&
                    StringUtils.isEmpty(secondPromoUrl)) {

                handler.sendEmptyMessageDelayed(2, 2000);
            } else if(!StringUtils.isEmpty(defaultImg) &&
                    !StringUtils.isEmpty(secondPromoUrl)){

                imageLoader.displayImage(defaultImg, flashView, imageOptions, new FirstPromoCallback(this, defaultImg));

                handler.sendEmptyMessageDelayed(1, 2000);
            } else if(!StringUtils.isEmpty(defaultImg)) {

                imageLoader.displayImage(defaultImg, flashView, imageOptions, new SecondPromoCallback(this, defaultImg));
                handler.sendEmptyMessageDelayed(2, 4000);

            } else if(!StringUtils.isEmpty(secondPromoUrl)) {
                loadPromotion(secondPromoUrl);
            }
        }

        currentTab = 0;
    }

    /**
     * Shows the given URL in the splash view through PromoDisplayCallback and queues message 2
     * three seconds later.
     */
    final void loadPromotion(String promoUrl) {

        imageLoader.displayImage(promoUrl, flashView, imageOptions, new PromoDisplayCallback(this, promoUrl));

        handler.sendEmptyMessageDelayed(2, 3000);
    }

    final void refreshBadge() {
        updateBadge();
    }

    /**
     * Shows AppConfig.badgeCount when it is above zero and hides the badge at zero or below. This
     * needs badgeView, so call it only when badges are enabled.
     */
    final void updateBadge() {
        if (AppConfig.badgeCount > 0) {

            badgeView.setText(String.valueOf(AppConfig.badgeCount));
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    // 隐藏启动图并初始化各个tab，选中指定的tab.
    static void initTabs(TabManager manager, int tab) {
        // Takes the activity as a parameter so it can be called without an instance method. tab is
        // an index into the five tabs added below, from 0 to 4.
        currentTab = tab;
        if (manager.flashView != null) {
            manager.flashView.setVisibility(View.GONE);
        }

        manager.tabHost = (TabHost) manager.findViewById(android.R.id.tabhost);

        manager.radioButton0 = (RadioButton) manager.findViewById(R.id.radio_button0);
        manager.radioButton1 = (RadioButton) manager.findViewById(R.id.radio_button1);
        manager.radioButton2 = (RadioButton) manager.findViewById(R.id.radio_button2);
        manager.radioButton3 = (RadioButton) manager.findViewById(R.id.radio_button3);
        manager.radioButton4 = (RadioButton) manager.findViewById(R.id.radio_button4);

        manager.tabHost = manager.getTabHost();

        // Tabs are added in order, so index 0 is "ONE" and index 4 is "FIVE"; the fourth tab hosts
        // AppActivity.
        manager.tabHost.addTab(manager.tabHost.newTabSpec("ONE").setIndicator("ONE")
                .setContent(new Intent(manager, Tab1.class)));
        manager.tabHost.addTab(manager.tabHost.newTabSpec("TWO").setIndicator("TWO")
                .setContent(new Intent(manager, Tab2.class)));
        manager.tabHost.addTab(manager.tabHost.newTabSpec("THREE").setIndicator("THREE")
                .setContent(new Intent(manager, Tab3.class)));
        manager.tabHost.addTab(manager.tabHost.newTabSpec("FOUR").setIndicator("FOUR")
                .setContent(new Intent(manager, AppActivity.class)));
        manager.tabHost.addTab(manager.tabHost.newTabSpec("FIVE").setIndicator("FIVE")
                .setContent(new Intent(manager, Tab4.class)));

        // The listener is attached only after all five buttons are looked up, since
        // onCheckedChanged touches every one of them.
        manager.mainRadioGroup = (RadioGroup) manager.findViewById(R.id.main_radio);
        manager.mainRadioGroup.setOnCheckedChangeListener(manager);

        manager.tabHost.setCurrentTab(tab);

        // Only indices 0 and 3 get a highlighted background here; any other starting tab leaves
        // all buttons plain.
        if (tab == 0) {
            manager.radioButton0.setBackgroundResource(R.drawable.menu_d_03);
        } else if (tab == 3) {
            manager.radioButton3.setBackgroundResource(R.drawable.menu_d_06);
        }
    }

    /**
     * Static helper taking the activity, like initTabs; it only sets firstLaunch to false.
     */
    static void clearFirstLaunch(TabManager manager) {
        manager.firstLaunch = false;
    }

    @Override
    public void onBackPressed() {

        // Posts message -1 at once, then brings up the home screen in a new task and ends the
        // process with System.exit(0).
        handler.sendEmptyMessageDelayed(-1, 0);

        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeIntent);
        System.exit(0);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Refreshes the badge count each time the screen returns to the front, guarded by the same
        // flag that created badgeView.
        if (CinemaSettings.badgeEnabled) {
            refreshBadge();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Stops the shared loader and releases AppConfig state, then drops the receiver registered
        // in onCreate.
        if (imageLoader != null) {
            imageLoader.stop();
        }

        AppConfig.release();

        this.unregisterReceiver(aNetworkBroadcast);

        super.onDestroy();
    }
}

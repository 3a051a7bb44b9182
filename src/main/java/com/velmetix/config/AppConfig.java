/*
 * Global, mutable settings held in static fields and shared by every screen. dpToPx converts
 * density-independent sizes to pixels, and release zeroes only the four screen measurements.
 */
package com.velmetix.config;

import android.content.Context;

/**
 * The app's shared settings and the screen sizes that TabManager measures at start.
 */
public class AppConfig {

    /** The ticket server; points at this machine by default. */
    public static String serverUrl = "http://localhost:8080/";

    /**
     * These four are only as good as TabManager's measurement; they read 0 before start-up and
     * after release.
     */
    public static int screenHeight;
    public static int screenWidth;
    /** The screen height left over once the tab, logo and poster bars are taken off. */
    public static int availableHeight;
    public static int mediaHeight;

    /** Unread count shown on the fifth tab's badge. */
    public static int badgeCount;

    public static boolean baiduStatEnabled;
    /** Add the ticket to the Alipay wallet by itself after purchase. */
    public static boolean autoAddAlipay;
    public static boolean alipayEnabled;
    public static boolean countUsage;
    public static boolean payWithBalance;
    public static boolean balanceEnabled;

    public static String servicePhone;
    public static String customServicePhone;

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel. At density 1.5, 10 dp gives 15.0 + 0.5 = 15.5, cast down to
        // 15; 3 dp gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Clears what TabManager stored at start. */
    public static void release() {
        // Flags, phone numbers, badgeCount and serverUrl keep their values.
        screenHeight = 0;
        screenWidth = 0;
        availableHeight = 0;
        mediaHeight = 0;
    }
}

/*
 * Static per-build switches read at runtime: two ids, two opaque ARGB colours and the badge flag.
 * Tests change cinemaId and badgeEnabled and put them back.
 */
package com.velmetix.util;

/**
 * The settings of the cinema that this build of the app serves.
 */
public class CinemaSettings {
    public static int cinemaId = 0;
    public static int cinemaType = 0;
    public static int themeColor = 0xFFE65100;
    public static int accentColor = 0xFF1565C0;
    /** Shows a count badge on the fifth tab. */
    public static boolean badgeEnabled = false;
}

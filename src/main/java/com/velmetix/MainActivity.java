/*
 * Holds the one shared settings store as a static; tests null it so TabManager makes it again.
 */
package com.velmetix;

import com.velmetix.util.SharedPrefsStore;

public class MainActivity {
    /** Created by TabManager at start. */
    public static SharedPrefsStore sharedPrefs;
}

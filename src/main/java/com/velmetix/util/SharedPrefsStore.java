/*
 * Wraps one private SharedPreferences file and stores every value as a string. Booleans are
 * written as "true" or "false", and a missing key reads back as the empty string.
 */
package com.velmetix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values, as text, in the SharedPreferences of one name.
 */
public class SharedPrefsStore {
    private final SharedPreferences prefs;

    public SharedPrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Returns "" when nothing is stored under the key. */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory copy changes at once, so a
        // later getValue already sees the new text.
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }
}

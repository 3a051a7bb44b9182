/*
 * Null-tolerant string helpers: isEmpty treats null and the empty string alike, and isValid is its
 * negation.
 */
package com.velmetix.util;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isValid(String s) {
        return !isEmpty(s);
    }

    /** Returns 0 for null or for text that is no whole number. */
    public static int toInt(String s) {
        // parseInt throws NumberFormatException for null too, so null also gives 0. Spaces are not
        // trimmed, so " 12" gives 0 as well.
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

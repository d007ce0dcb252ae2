/*
 * isEmpty is true for null or zero length; isBlank is also true for whitespace-only text, so "  "
 * is blank but not empty.
 */
package com.rennonix.gamesdk.outer.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().isEmpty();
    }
}

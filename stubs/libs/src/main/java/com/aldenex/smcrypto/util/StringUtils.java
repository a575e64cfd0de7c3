/*
 * Stand-in for the outside SM crypto library's StringUtils (com.aldenex.smcrypto.util), which no
 * registry serves.
 */
package com.aldenex.smcrypto.util;

public class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}

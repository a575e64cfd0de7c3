/*
 * Null-safe emptiness and blankness checks, and an int parser that falls back to a default.
 */
package org.welvavan.robocop.client.util;

public class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isNotBlank(String str) {
		// Unlike isNotEmpty, a string of only spaces counts as blank here.
		return str != null && str.trim().length() > 0;
	}

	public static int toInt(String str, int defaultValue) {
		if (str == null) {
			return defaultValue;
		}
		try {
			// Trims first, so " 42 " gives 42, while null or text that is not a number gives
			// defaultValue.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}

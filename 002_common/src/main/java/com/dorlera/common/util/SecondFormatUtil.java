/*
 * Formats a count of seconds as Chinese hour-minute(-second) text. Hours do not wrap at 24, so
 * 90061 seconds gives "25时1分1秒".
 */
package com.dorlera.common.util;

public class SecondFormatUtil {
    /**
     * 转换秒为：时分秒
     */
    public static String convertSecondsToHMS(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return String.format("%d时%d分%d秒", h, m, s);
    }

    /**
     * 转换秒为：时分
     */
    public static String convertSecondsToHM(long seconds) {
        // Leftover seconds are dropped rather than rounded, so 119 gives "0时1分".
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        return String.format("%d时%d分", h, m);
    }
}

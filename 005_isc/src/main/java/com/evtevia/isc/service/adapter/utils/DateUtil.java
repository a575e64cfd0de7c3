/*
 * Returns a new Date holding the current system time at each call.
 */
package com.evtevia.isc.service.adapter.utils;

import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 当前时间
     */
    public static Date getCurrentDate() {
        return new Date();
    }
}

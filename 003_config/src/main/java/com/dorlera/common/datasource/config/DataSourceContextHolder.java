/*
 * Keeps the chosen data-source key for each thread separately. get returns null until set, and
 * clear removes the entry, so a reused thread starts with no key.
 */
package com.dorlera.common.datasource.config;

/**
 * Title: DataSourceContextHolder</br>
 * 保存当前线程使用的数据源 key
 */
public class DataSourceContextHolder {

    private static final ThreadLocal<String> CONTEXT = new ThreadLocal<>();

    private DataSourceContextHolder() {
    }

    public static String get() {
        return CONTEXT.get();
    }

    public static void set(String dataSource) {
        CONTEXT.set(dataSource);
    }

    public static void clear() {
        CONTEXT.remove();
    }
}

package com.dorlera.common.datasource.config;

/**
 * Title: DataSourceKey</br>
 */
public interface DataSourceKey {
    /**
     * 数据库名称必须跟配置文件中一致
     */
    String  DEFAULT_DB = "default";

}

/*
 * Method-level marker read by the aspect at runtime; value names the routing key and defaults to
 * DataSourceKey.DEFAULT_DB.
 */
package com.dorlera.common.datasource.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DataSourceSwitcher {
    String value() default DataSourceKey.DEFAULT_DB;
}

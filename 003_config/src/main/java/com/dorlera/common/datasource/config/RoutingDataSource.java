/*
 * Sends each connection request to the target whose map key equals the value currently held in
 * DataSourceContextHolder.
 */
package com.dorlera.common.datasource.config;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * Title: RoutingDataSource</br>
 */
public class RoutingDataSource extends AbstractRoutingDataSource {

    @Override
    protected Object determineCurrentLookupKey() {
        return DataSourceContextHolder.get();
    }
}

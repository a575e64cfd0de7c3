/*
 * Lets callers add or replace the converter used for a class.
 */
package com.evtevia.isc.service.adapter.cache.converter;

public interface RegistrySupport {

    public void register(Class<?> clazz, ICacheConverter converter);


}

/*
 * Caches List values, wrapping each in a CacheBean whose JSON is empty for a null or empty list.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.service.adapter.cache.utils.CacheBean;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.List;

public class ListCacheConverter extends ObjectCacheConverter {

	@Override
	public boolean support(Class<?> clazz) throws ISCServiceAgentException {
		// True for List and any of its implementations, such as ArrayList.
		return List.class.isAssignableFrom(clazz);
	}

	@Override
	public CacheBean createCacheBean(Object data) {
		List list = (List) data;
		String json = "";
		if (list != null && !list.isEmpty()) {
			json = toJson(data);
		}
		return new CacheBean(json, data);
	}
}

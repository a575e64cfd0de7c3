/*
 * Maps exact classes to cache converters, with the Object converter as fallback; the constructor
 * installs four defaults that register may overwrite.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheConverterRegistrySupport implements RegistrySupport {
	private Map<Class<?>, ICacheConverter> converters = new HashMap<Class<?>, ICacheConverter>();

	public CacheConverterRegistrySupport() {
		registryDefaultConverter();
	}

	public ICacheConverter getCacheConverter(Class<?> clazz) {
		// Lookup is by exact class, not by subtype: ArrayList.class finds no entry and falls back
		// to the Object converter rather than the List one.
		ICacheConverter converter = converters.get(clazz);
		if (converter == null) {
		    converter = converters.get(Object.class);
		}
		return converter;
	}

	public void register(Class<?> clazz, ICacheConverter converter) {
		// Registering a converter for Object.class replaces the fallback.
		converters.put(clazz, converter);
	}

	private void registryDefaultConverter() {
		converters.put(Object.class, new ObjectCacheConverter());
		converters.put(List.class, new ListCacheConverter());
		converters.put(FunctionTree.class, new FunctionTreeCacheConverter());
		converters.put(BusiOrgNode.class, new BusiOrgNodeCacheConverter());
	}
}

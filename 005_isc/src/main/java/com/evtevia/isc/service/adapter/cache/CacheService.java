/*
 * Holds one Ehcache manager and a name-to-cache map that the put, get and remove methods read
 * through getCache. startup builds the manager and registers the persistent cache only while
 * cacheManager is still null. Before that, or for any name not in the map, getCache returns null
 * and every data method silently does nothing or returns null. startup and shutdown are
 * synchronized, but the map itself is a plain HashMap read without locks.
 */
package com.evtevia.isc.service.adapter.cache;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.Status;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;
import net.sf.ehcache.config.SearchAttribute;
import net.sf.ehcache.config.Searchable;

public class CacheService implements ICacheService {

	private CacheManager cacheManager;
	private Map<String, Cache> cacheMap = new HashMap<String, Cache>();

	@Override
	public void removeAll(String cacheName) throws ISCServiceAgentException {
		Cache cache = getCache(cacheName);
		if (cache != null) {
			cache.removeAll();
		}
	}

	@Override
	public void remove(String cacheName, Object key)
			throws ISCServiceAgentException {
		Cache cache = getCache(cacheName);
		if (cache != null) {
			cache.remove(key);
		}
	}

	@Override
	public Object getValue(String cacheName, Serializable key)
			throws ISCServiceAgentException {
		// A missing cache and a missing key both yield null, so callers cannot tell the two apart.
		Cache cache = getCache(cacheName);
		if (cache != null) {
			Element element = cache.get(key);
			if (element != null) {
				return element.getObjectValue();
			}
		}
		return null;
	}

	@Override
	public void put(String cacheName, Serializable key, Object value)
			throws ISCServiceAgentException {
		Cache cache = getCache(cacheName);
		if (cache != null) {
			Element element = new Element(key, value);
			cache.put(element);
		}
	}

	@Override
	public Cache getCache(String name) throws ISCServiceAgentException {
		return cacheMap.get(name);
	}

	/**
	 * Only an alive manager is cleared and shut down; a call before startup or a repeated call
	 * does nothing.
	 */
	public synchronized void shutdown() {
		if (this.cacheManager != null) {
			Status status = cacheManager.getStatus();
			if (Status.STATUS_ALIVE.equals(status)) {
				cacheManager.clearAll();
				cacheManager.shutdown();
			}
		}
	}

	@Override
	public synchronized void startup() throws ISCServiceAgentException {

		if (cacheManager == null) {
			cacheManager = createCacheManager();
			createCache();
		}
	}

	private CacheManager createCacheManager() {
		Configuration cacheManagerConfig = new Configuration();
		cacheManagerConfig.setName("ISC_AGENT");
		return new CacheManager(cacheManagerConfig);
	}

	private void createCache() {

		// The 0 heap size passed here is overridden by the 10000-entry limit set two lines below.
		CacheConfiguration cacheConfigPersis = new CacheConfiguration(
				ICacheService.cacheNameAgentPersis, 0).eternal(false);

		cacheConfigPersis.setMaxElementsInMemory(10000);

		Searchable searchable = new Searchable();
		cacheConfigPersis.addSearchable(searchable);

		// The JSON search attribute reads getJson() from each stored value, so every value put
		// into this cache needs that method for search extraction.
		searchable.addSearchAttribute(new SearchAttribute().name("JSON")
				.expression("value.getJson()"));

		Cache cachePersis = new Cache(cacheConfigPersis);
		cacheManager.addCache(cachePersis);

		cacheMap.put(ICacheService.cacheNameAgentPersis, cachePersis);

	}

}

/*
 * Keeps one process-wide Ehcache manager named ISC_AGENT with a single searchable cache,
 * AGENTCACHE, in static fields. createCacheMange builds or replaces both, and getManager creates
 * them lazily. get, put and removeByValue work on the static cache. One of those two setup methods
 * must run first, or the cache field is still null and these calls throw NullPointerException.
 */
package com.evtevia.isc.service.adapter.cache.utils;

import com.evtevia.isc.service.adapter.common.RestServerResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;
import net.sf.ehcache.config.CacheConfiguration;
import net.sf.ehcache.config.Configuration;
import net.sf.ehcache.config.SearchAttribute;
import net.sf.ehcache.config.Searchable;
import net.sf.ehcache.search.Attribute;
import net.sf.ehcache.search.Query;
import net.sf.ehcache.search.Result;
import net.sf.ehcache.search.Results;

public class EhCacheManageUtil {

	private static CacheManager manager = null;
	private static Cache cache = null;
	private static Object syncObject = new Object();

	/**
	 * 强制创建缓存。
	 */
	public static CacheManager createCacheMange(int maxElementsInMemory, int timeToLiveSeconds, int timeToIdleSeconds) {
		Configuration cacheManagerConfig = new Configuration();
		cacheManagerConfig.setName("ISC_AGENT");
		
		// The size limit and the time to live and to idle (in seconds) are the arguments.
		CacheConfiguration cacheConfig = new CacheConfiguration("AGENTCACHE", maxElementsInMemory)
				.eternal(false).timeToLiveSeconds(timeToLiveSeconds).timeToIdleSeconds(timeToIdleSeconds);
		// Searches on the JSON attribute read each stored value's getJson() result.
		Searchable searchable = new Searchable();
		cacheConfig.addSearchable(searchable);
		searchable.addSearchAttribute(new SearchAttribute().name("JSON")
				.expression("value.getJson()"));

		// Under the lock, the old manager loses its caches and shuts down before a new manager
		// with the same name starts; the new cache then replaces the static one.
		synchronized (syncObject) {
			if (manager != null) {
				manager.removalAll();
				manager.shutdown();
				manager = null;
			}
			manager = new CacheManager(cacheManagerConfig);
			cache = new Cache(cacheConfig);
			manager.addCache(cache);
		}
		return manager;
	}

	/**
	 * A miss returns null. A hit expects the stored value to be a CacheBean and returns the object
	 * it wraps.
	 */
	public static Object get(String key) {
		Element element = cache.get(key);
		if(element == null)
			return null;
		CacheBean cacheBean = (CacheBean) element.getObjectValue();
		return cacheBean.getObj();
	}

	public static synchronized void put(String key, Object obj) {
		Element element = new Element(key, obj);
		cache.put(element);
	}

	/**
	 * A null list does nothing. Matching keys are first gathered into a set across all values and
	 * removed only after every search, so a key that matches several values is removed once. A
	 * failed search prints its trace, and the loop goes on with the next value.
	 */
	public static synchronized void removeByValue(List<String> values) {
        if(values==null)return;
		Set keys = new HashSet();
		Attribute<String> json = cache.getSearchAttribute("JSON");
		Query queryNull = cache.createQuery();
		queryNull.includeKeys();
		queryNull.includeValues();
		queryNull.addCriteria(json.eq(""));
		queryNull.end();
		queryNull.execute();

		for(int i=0;i<values.size();i++){
			Query query = cache.createQuery();
			query.includeKeys();
			query.includeValues();
			// The two criteria on one query are joined by AND: for value "abc", an entry needs
			// "abc" in both its JSON and its key, ignoring case.
			query.addCriteria(json.ilike("*" + values.get(i) + "*"));
			query.addCriteria(Query.KEY.ilike("*" + values.get(i) + "*"));
			query.end();
			try {
				Results results =  query.execute();
				if(results!=null){
					List<Result> list = results.all();
					for(int j=0;j<list.size();j++){
						 Result result = list.get(j);
						 keys.add(result.getKey());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		for (Iterator it = keys.iterator(); it.hasNext();) {
			cache.remove(it.next());
		}

	}

	public synchronized void clearAllCache() {
		cache.removeAll();
	}

	/**
	 * Builds the cache lazily with 10000 entries, 600 seconds to live and 300 seconds idle.
	 */
	public static synchronized CacheManager getManager() {
		if (manager == null)
			createCacheMange(10000, 10 * 60, 5 * 60);
		return manager;
	}

	/**
	 * Only the manager is replaced; the static cache field still points at the earlier cache, and
	 * get and put go on using it.
	 */
	public static void setManager(CacheManager manager) {
		EhCacheManageUtil.manager = manager;
	}

	public static void main(String[] args) {
		RestServerResult re = new RestServerResult();
		re.setData("aaaaabbbcc");
		EhCacheManageUtil.put("a", re);
		RestServerResult test = (RestServerResult) EhCacheManageUtil.get("a");
		System.out.println(test.getData());
		List list = new ArrayList();
		// The entry already carries wildcards, so the search patterns become "**aaaaabbbcc**".
		list.add("*aaaaabbbcc*");
		EhCacheManageUtil.removeByValue(list);
		System.out.println(EhCacheManageUtil.get("a"));
		EhCacheManageUtil.manager.shutdown();
        manager = CacheManager.getCacheManager("ISC_AGENT");
        System.out.println("::"+manager);
	}
}

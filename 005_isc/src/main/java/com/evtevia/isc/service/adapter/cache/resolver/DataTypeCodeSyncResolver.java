/*
 * Evicts from the persistent agent cache every entry whose key contains the code carried in the
 * sync message. It builds a case-insensitive key search and lets the inherited handle(Results)
 * remove each hit by its key.
 */
package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.search.Query;
import net.sf.ehcache.search.Results;

/**
 * 类型为Code类型同步缓存
 *
 */
public class DataTypeCodeSyncResolver extends AbstractCacheSyncResolver {

	private String dataType = "CODE";
	
	@Override
	public boolean support(String dataType) throws ISCServiceAgentException {
		return this.dataType.equals(dataType);
	}


	@Override
	public void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException {
		String code = cacheSyncInfo.getData();
		Cache cache = this.getCacheService().getCache(ICacheService.cacheNameAgentPersis);
        Query query = cache.createQuery();
        // Without includeKeys the results carry no keys, and the inherited removal needs them.
        query.includeKeys();
        // For code "abc" the pattern is "*abc*", which matches a key such as "X_ABC_1".
        query.addCriteria(Query.KEY.ilike("*"+code+"*"));
        Results results = query.execute();
        handle(results);
	}

}

/*
 * Evicts from the persistent agent cache every entry whose key contains the type name from the
 * sync message. It uses the same key search and inherited removal as the code resolver.
 */
package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.search.Query;
import net.sf.ehcache.search.Results;

/**
 * 同步Type类型的缓存
 *
 */
public class DataTypeTypeSyncResolver extends AbstractCacheSyncResolver {

	private String dataType = "TYPE";

	@Override
	public boolean support(String dataType) throws ISCServiceAgentException {
		return this.dataType.equals(dataType);
	}

	@Override
	public void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException {
		String type = cacheSyncInfo.getData();
        Cache cache = this.getCacheService().getCache(ICacheService.cacheNameAgentPersis);
        Query query = cache.createQuery();
        query.includeKeys();
        // The type is wrapped in "*" wildcards and matched case-insensitively; a null type gives
        // the pattern "*null*".
        query.addCriteria(Query.KEY.ilike("*"+type+"*"));
        Results results = query.execute();
        handle(results);
	}

}

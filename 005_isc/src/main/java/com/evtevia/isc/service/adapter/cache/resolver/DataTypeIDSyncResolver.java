/*
 * Evicts from the persistent agent cache every entry tied to an id. An entry matches on its key or
 * its JSON search attribute, and the inherited handle(Results) removes the hits.
 */
package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import net.sf.ehcache.Cache;
import net.sf.ehcache.search.Attribute;
import net.sf.ehcache.search.Query;
import net.sf.ehcache.search.Results;

/**
 * 类型为ID类型的同步缓存
 *
 */
public class DataTypeIDSyncResolver extends AbstractCacheSyncResolver {
	
	private String dataType = "ID";

	@Override
	public boolean support(String dataType) throws ISCServiceAgentException {
		return this.dataType.equals(dataType);
	}

	@Override
	public void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException {
		
		String id = cacheSyncInfo.getData();
		Cache cache = this.getCacheService().getCache(ICacheService.cacheNameAgentPersis);
		
		// The cache must declare a search attribute named "JSON" for this lookup.
		Attribute<String> json = cache.getSearchAttribute("JSON");
        Query query = cache.createQuery();
        query.includeKeys();
        query.includeValues();
        // Three alternatives are joined by OR: the JSON contains the id, the JSON is empty, or the
        // key contains the id. So id "42" removes key "user42", and also every entry whose JSON is
        // "".
        query.addCriteria(json.ilike("*"+id+"*").or(json.eq("")).or(Query.KEY.ilike("*"+id+"*")));
        Results results = query.execute();
        
        handle(results);
	}

}

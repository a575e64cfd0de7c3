/*
 * Handles a URL sync message by emptying the whole persistent agent cache, without reading the
 * message's data. support matches only the exact string "URL".
 */
package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

/**
 * 类型为URL的同步缓存，清空全部缓存
 *
 */
public class DataTypeURLSyncResolver extends AbstractCacheSyncResolver {


	/** 类型 */
	private String dataType = "URL";

	/**
	 * 确认是否处理该类型值
	 */
	public boolean support(String dataType) throws ISCServiceAgentException {
		return this.dataType.equals(dataType);
	}

	@Override
	public void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException {
		// Every entry goes, whatever URL was sent, so the lookups that follow all miss.
		this.getCacheService().removeAll(ICacheService.cacheNameAgentPersis);
	}

}

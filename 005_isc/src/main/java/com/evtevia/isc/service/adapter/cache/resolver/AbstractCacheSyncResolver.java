package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.List;

import net.sf.ehcache.search.Result;
import net.sf.ehcache.search.Results;

/**
 * 抽象数据同步器
 *
 */
public abstract class AbstractCacheSyncResolver implements ICacheSyncResolver {

	/**
	 * Defaults to the shared service from ObjectFactory; setCacheService can replace it, and all
	 * subclasses reach the cache only through getCacheService().
	 */
	private ICacheService cacheService = ObjectFactory.getCacheService();

	/**
	 * 是否支持该类型的数据
	 * 
	 * @param dataType
	 *            类型
	 * @return true：支持该类型的业务 false:否
	 */
	public abstract boolean support(String dataType) throws ISCServiceAgentException;

	/**
	 * 处理业务
	 * 
	 * @param cacheSyncInfo
	 *            缓存同步信息
	 * @throws ISCServiceAgentException
	 *             异常
	 */
	public abstract void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException;

	public ICacheService getCacheService() {
		return cacheService;
	}

	public void setCacheService(ICacheService cacheService) {
		this.cacheService = cacheService;
	}

	/**
	 * Removes every result key from cacheNameAgentPersis. Null results or an empty list remove
	 * nothing. Queries passed here must call includeKeys(), since removal goes by result.getKey().
	 */
	public void handle(Results results) {
		if (results != null) {
			List<Result> list = results.all();
			if (list != null && !list.isEmpty()) {
				for (Result result : list) {
					this.getCacheService().remove(ICacheService.cacheNameAgentPersis, result.getKey());
				}
			}
		}
	}

}

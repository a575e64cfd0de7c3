/*
 * Routes each cache sync message to one resolver, picked by the message's data type from a map of
 * four resolvers that the constructor fills once. handle looks the type up and passes the whole
 * message on. A null type or a type with no entry finds no resolver, so the message is dropped
 * without error. The choice never goes through support, which answers false for every type.
 */
package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.HashMap;
import java.util.Map;

/**
 * CacheSync的委托类。
 *
 * 
 */

public class CacheSyncResolverDelegate implements ICacheSyncResolver {

	/** 缓存同步器 */
	private Map<String, ICacheSyncResolver> cacheSyncResolvers = new HashMap<String, ICacheSyncResolver>();

	/**
	 * 构造函数
	 */
	public CacheSyncResolverDelegate() {
		// 初始化默认的CacheSync。
		this.initDefaultCacheSyncResolver();
	}

	@Override
	@Deprecated
	public boolean support(String dataType) throws ISCServiceAgentException {
		return false;
	}

	@Override
	public void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException {
        // Lookup is exact and case-sensitive, so "code" finds no resolver, while "CODE" finds the
        // code resolver.
        ICacheSyncResolver cacheSyncResolver = getCacheSyncResolver(cacheSyncInfo.getDataType());
        if (cacheSyncResolver != null) {
            cacheSyncResolver.handle(cacheSyncInfo);
        }
	}

	/**
	 * 获取CacheSync工具
	 * 
	 * @param type 类型
	 * @return CacheSyncResolver
	 */
	public ICacheSyncResolver getCacheSyncResolver(String type) {
		return cacheSyncResolvers.get(type);
	}

	/**
	 * 初始化默认的缓存同步器
	 * 
	 */
	private void initDefaultCacheSyncResolver() {

		// Keys must equal the types that senders put in CacheSyncInfo; a repeated key would
		// replace the earlier resolver.
		cacheSyncResolvers.put("CODE", new DataTypeCodeSyncResolver());
		cacheSyncResolvers.put("ID", new DataTypeIDSyncResolver());
		cacheSyncResolvers.put("URL", new DataTypeURLSyncResolver());
		cacheSyncResolvers.put("TYPE", new DataTypeTypeSyncResolver());
	}
}

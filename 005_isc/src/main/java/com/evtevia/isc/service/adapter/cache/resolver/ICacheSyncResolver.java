package com.evtevia.isc.service.adapter.cache.resolver;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

/**
 * 缓存同步接口
 *
 */
public interface ICacheSyncResolver {

	/**
	 * 是否支持该类型的数据
	 * 
	 * @param dataType
	 *            类型
	 * @return true：支持该类型的业务 false:否
	 */
	public boolean support(String dataType) throws ISCServiceAgentException;
	
	/**
	 * 处理业务
	 * 
	 * @param cacheSyncInfo
	 *            缓存同步信息
	 * @throws ISCServiceAgentException
	 *             异常
	 */
	public void handle(CacheSyncInfo cacheSyncInfo) throws ISCServiceAgentException;

}

/*
 * Front converter that callers use directly: each call first checks the cache switch from
 * ConfigHolder, then picks a registered converter by class and forwards to it. When the switch is
 * off, reads return null and writes are skipped.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

public class CacheDelegate extends CacheConverterRegistrySupport implements
		ICacheConverter {

	 /**
      * 验证从缓存中读取是否开启
      *
      * @see com.evtevia.isc.service.adapter.cache.converter.ICacheConverter#fromCache(java.lang.String,java.lang.Class,boolean)
      */
	public Object fromCache(String key, Class<?> clazz, boolean persistence)
			throws ISCServiceAgentException {
		if (isStartedCache()) {
			// The clazz argument only selects the converter; all four default converters share the
			// same base read routine.
			ICacheConverter converter = getCacheConverter(clazz);
			if (converter != null) {
				return converter.fromCache(key, clazz, persistence);
			}
		}
		return null;
	}

	 /**
      * 验证写入缓存开关是否开启
      *
      * @see com.evtevia.isc.service.adapter.cache.converter.ICacheConverter#toCache(java.lang.String,java.lang.Object,boolean)
      */
	public void toCache(String key, Object data, boolean persistence)
			throws ISCServiceAgentException {
		if (isStartedCache()) {
			Class clazz = null;
			// Null data has no runtime class, so it is routed to the Object converter, which
			// stores it with an empty JSON string when persistent.
			if (data == null) {
				clazz = Object.class;
			} else {
				clazz = data.getClass();
			}
			ICacheConverter converter = getCacheConverter(clazz);
			if (converter != null) {
				converter.toCache(key, data, persistence);
			}
		}
	}

	/**
	 * 该方法没有实际含义,仅为实现ICacheConverter接口而提供,始终返回false
	 * 
	 * @throws ISCServiceAgentException
	 */
	@Deprecated
	public boolean support(Class clazz) throws ISCServiceAgentException {
		return false;
	}
	/**
	 * 判断缓存是否开启
	 */
	public boolean isStartedCache() {
	    return ConfigHolder.iscache();
	}

}

/*
 * Default converter that wraps any value with its JSON form in a CacheBean and writes it to the
 * persistent cache; subclasses override only how the bean and its JSON are built.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.cache.utils.CacheBean;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

public class ObjectCacheConverter extends AbstractCacheConverter {

	@Override
	public boolean support(Class<?> clazz) throws ISCServiceAgentException {
		return true;
	}

	public void toCache(String key, Object data, boolean persistence)
			throws ISCServiceAgentException {
		// The bean, and so the JSON conversion that may throw, is built even when persistence is
		// false and nothing is written.
		CacheBean bean = createCacheBean(data);
		// 仅处理持久缓存
		if (persistence) {
			getCacheService().put(ICacheService.cacheNameAgentPersis, key, bean);
		}
		
	}

	public CacheBean createCacheBean(Object data) {
		String json = toJson(data);
		return new CacheBean(json, data);
	}

	public String toJson(Object data) {
		String json = "";
		// Null data yields an empty string.
		if (data != null) {
			try {
				json = JsonUtil.toJson(data);
			} catch (Exception e) {
				throw new ISCServiceAgentException("缓存对象转成Json字符串失败，失败原因："+ e.getMessage(), e);
			}
		}
		return json;
	}

}

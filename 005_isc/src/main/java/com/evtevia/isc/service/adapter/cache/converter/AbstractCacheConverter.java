/*
 * Base converter that reads from the agent cache service: fromCache picks the persistent or
 * temporary cache name by flag and unwraps the stored CacheBean, while subclasses decide how data
 * is written. The service comes from ObjectFactory when the converter is built and can be swapped
 * through the setter.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.cache.utils.CacheBean;
import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCacheConverter implements ICacheConverter {
	protected Log log = LogFactory.getLog(this.getClass());
	private ICacheService cacheService = ObjectFactory.getCacheService();

	public Object fromCache(String key, Class<?> clazz, boolean persistence)
			throws ISCServiceAgentException {
		Object obj = null;
		if (persistence) {
			obj = getCacheService().getValue(ICacheService.cacheNameAgentPersis, key);
		} else {
			obj = getCacheService().getValue(ICacheService.cacheNameAgentTemp, key);
		}
		// A CacheBean with no wrapped object is returned itself, otherwise its object; any other
		// stored value, or none, gives null.
		if (obj != null && obj instanceof CacheBean) {
			CacheBean cacheBean = (CacheBean) obj;
			if (cacheBean.getObj() == null) {
				return cacheBean;
			} else {
				return cacheBean.getObj();
			}
		}
		return null;
	}

	public boolean support(Class<?> clazz) throws ISCServiceAgentException {
		return true;
	}

	public ICacheService getCacheService() {
		return cacheService;
	}

	public void setCacheService(ICacheService cacheService) {
		this.cacheService = cacheService;
	}

}

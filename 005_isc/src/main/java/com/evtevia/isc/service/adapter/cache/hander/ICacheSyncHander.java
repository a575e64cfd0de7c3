/*
 * Contract for applying a set of cache-sync entries, with failures reported as
 * ISCServiceAgentException.
 */
package com.evtevia.isc.service.adapter.cache.hander;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.Set;

public interface ICacheSyncHander {
	void sync(Set<CacheSyncInfo> syncInfos) throws ISCServiceAgentException;
}

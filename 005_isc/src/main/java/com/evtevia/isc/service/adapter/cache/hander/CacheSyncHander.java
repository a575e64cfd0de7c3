/*
 * Fans a batch of cache-sync entries out to the resolver that ObjectFactory supplies when the
 * handler is built, handing each entry to it in turn.
 */
package com.evtevia.isc.service.adapter.cache.hander;

import com.evtevia.isc.service.adapter.cache.CacheSyncInfo;
import com.evtevia.isc.service.adapter.cache.resolver.ICacheSyncResolver;
import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.Set;

public class CacheSyncHander implements ICacheSyncHander {

    private ICacheSyncResolver resolver;

    public CacheSyncHander() {
        this.resolver = ObjectFactory.getCacheSyncResolver();
    }

	public void sync(Set<CacheSyncInfo> syncInfos) throws ISCServiceAgentException {
		// Null or empty input does nothing; an exception from handle stops the loop and leaves
		// later entries unhandled.
		if(syncInfos == null || syncInfos.isEmpty()) return;
        for (CacheSyncInfo info : syncInfos) {
            resolver.handle(info);
        }
	}

}

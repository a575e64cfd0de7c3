/*
 * Caches BusiOrgNode values, computing JSON only when the node has a current organization.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.service.adapter.cache.utils.CacheBean;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

public class BusiOrgNodeCacheConverter extends ObjectCacheConverter {

	@Override
	public boolean support(Class<?> clazz) throws ISCServiceAgentException {
		return BusiOrgNode.class.equals(clazz);
	}

	@Override
	public CacheBean createCacheBean(Object data) {
		// data must be a non-null BusiOrgNode; a node without a current organization is stored
		// with an empty JSON string but still keeps the node itself.
		BusiOrgNode busiOrgNode = (BusiOrgNode) data;
		BusinessOrganization org = busiOrgNode.getCurrentNode();
		String json = "";
		if (org != null) {
			json = toJson(data);
		}
		return new CacheBean(json, data);
	}

}

/*
 * Caches FunctionTree values, serializing to JSON only when the tree has function nodes.
 */
package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.service.adapter.cache.utils.CacheBean;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.List;

public class FunctionTreeCacheConverter extends ObjectCacheConverter {

	@Override
	public boolean support(Class<?> clazz) throws ISCServiceAgentException {
		return FunctionTree.class.equals(clazz);
	}

	@Override
	public CacheBean createCacheBean(Object data) {
		// data must be a non-null FunctionTree; a tree whose node list is null or empty is stored
		// with an empty JSON string alongside the tree itself.
		FunctionTree tree = (FunctionTree) data;
		List<FunctionNode> funcNode = tree.getFuncNode();
		String json = "";
		if (funcNode != null && !funcNode.isEmpty()) {
			json = toJson(data);
		}
		return new CacheBean(json, data);
	}
}

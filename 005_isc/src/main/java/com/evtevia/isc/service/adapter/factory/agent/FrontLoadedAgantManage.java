package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.service.adapter.common.ObjectFactory;

/**
 * 前置节点组件管理类
 * <p>
 * 由该类来管理前置节点组件
 * </p>
 * 
 */
public class FrontLoadedAgantManage {

	/**
	 * 获得前置节点组件对象
	 * <p>
	 * 返回的类型为{@link IFrontLoadedAgent}类.
	 * </p>
	 * 
	 * @return 前置节点组件对象
	 */

	public static IFrontLoadedAgent getInstance() {
		// This delegates to ObjectFactory; no instance is created or cached here.
		return ObjectFactory.getFrontLoadedAgent();
	}
}

/*
 * Carries the function tree and the operation-level permission objects fetched for the logged-in
 * user, plus inherited extra values; both fields stay null until set.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.PermissionObject;

import java.util.List;

/**
* Title: FunctionContext.java<br>
* Description: 获取登录者优品的 功能 和 操作级权限信息<br>
*/
public class FunctionContext extends ExtProperty {
	FunctionNode funcNode;//获取的功能树
	List<PermissionObject> perObjs;//获取的功能上的操作权限集合
	public FunctionNode getFuncNode() {
		return funcNode;
	}
	public void setFuncNode(FunctionNode funcNode) {
		this.funcNode = funcNode;
	}
	public List<PermissionObject> getPerObjs() {
		return perObjs;
	}
	public void setPerObjs(List<PermissionObject> perObjs) {
		this.perObjs = perObjs;
	}
	
	
}

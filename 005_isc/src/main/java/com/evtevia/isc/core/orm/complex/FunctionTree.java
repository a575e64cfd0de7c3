/*
 * Pairs a business application with the root function nodes; the root list starts null, unlike the
 * one in BusiOrgTree, so readers must check for null.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.domain.BusinessApplication;

import java.util.List;

public class FunctionTree extends ExtProperty{
	
	BusinessApplication busiApp;
	List<FunctionNode> funcNode;
	
	public BusinessApplication getBusiApp() {
		return busiApp;
	}
	public void setBusiApp(BusinessApplication busiApp) {
		this.busiApp = busiApp;
	}
	public List<FunctionNode> getFuncNode() {
		return funcNode;
	}
	public void setFuncNode(List<FunctionNode> funcNode) {
		this.funcNode = funcNode;
	}
	
}

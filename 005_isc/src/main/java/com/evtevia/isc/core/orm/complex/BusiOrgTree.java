/*
 * Pairs a business application with the top-level organization nodes under it; unlike the node
 * class it is not Serializable and has no extra-value map.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.domain.BusinessApplication;

import java.util.ArrayList;
import java.util.List;

public class BusiOrgTree {
	
	BusinessApplication busiApp;

	List<BusiOrgNode> busiOrgNode = new ArrayList<BusiOrgNode>();

	public BusinessApplication getBusiApp() {
		return busiApp;
	}

	public void setBusiApp(BusinessApplication busiApp) {
		this.busiApp = busiApp;
	}

	public List<BusiOrgNode> getBusiOrgNode() {
		return busiOrgNode;
	}

	public void setBusiOrgNode(List<BusiOrgNode> busiOrgNode) {
		this.busiOrgNode = busiOrgNode;
	}
	

}

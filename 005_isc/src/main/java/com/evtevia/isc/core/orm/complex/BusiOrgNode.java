/*
 * Holds one business organization and its child nodes, so nodes link into a tree through the child
 * list; extra values and JSON output come from ExtProperty.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.organization.BusinessOrganization;

import java.util.ArrayList;
import java.util.List;

public class BusiOrgNode extends ExtProperty {
	
	private static final long serialVersionUID = 1L;
	
	BusinessOrganization currentNode;
	/**
	 * Starts empty and the getter returns this same list, so adding to it changes the tree
	 * directly.
	 */
	List<BusiOrgNode> nextNode = new ArrayList<BusiOrgNode>();
	public BusinessOrganization getCurrentNode() {
		return currentNode;
	}
	public void setCurrentNode(BusinessOrganization currentNode) {
		this.currentNode = currentNode;
	}
	public List<BusiOrgNode> getNextNode() {
		return nextNode;
	}
	public void setNextNode(List<BusiOrgNode> nextNode) {
		this.nextNode = nextNode;
	}
	
}

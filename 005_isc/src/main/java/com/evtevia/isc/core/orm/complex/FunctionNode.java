/*
 * One node of a function tree, holding the function, its child nodes, the permission nodes
 * attached to it and its data sets.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.DataSet;
import com.evtevia.isc.core.orm.resource.Function;

import java.util.ArrayList;
import java.util.List;

public class FunctionNode extends ExtProperty{

	Function currentNode;
	/**
	 * Only the child list starts empty; the permission and data set lists stay null until set, so
	 * callers must check them. The getters return the lists themselves.
	 */
	List<FunctionNode> nextNode = new ArrayList<FunctionNode>();
	List<PermissionNode> currentPermissionNode;
	List<DataSet> currentdts;

	public Function getCurrentNode() {
		return currentNode;
	}

	public void setCurrentNode(Function currentNode) {
		this.currentNode = currentNode;
	}

	public List<FunctionNode> getNextNode() {
		return nextNode;
	}

	public void setNextNode(List<FunctionNode> nextNode) {
		this.nextNode = nextNode;
	}

	public List<PermissionNode> getCurrentPermissionNode() {
		return currentPermissionNode;
	}

	public void setCurrentPermissionNode(List<PermissionNode> currentPermissionNode) {
		this.currentPermissionNode = currentPermissionNode;
	}

	public List<DataSet> getCurrentdts() {
		return currentdts;
	}

	public void setCurrentdts(List<DataSet> currentdts) {
		this.currentdts = currentdts;
	}

}

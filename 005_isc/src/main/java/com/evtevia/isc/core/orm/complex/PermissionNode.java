/*
 * Wraps one permission object with the data sets tied to it, as an entry in a function node's
 * permission list; both fields start null.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.DataSet;
import com.evtevia.isc.core.orm.resource.PermissionObject;

import java.util.List;

public class PermissionNode extends ExtProperty{
	private static final long serialVersionUID = 8179717616785744282L;
	PermissionObject currentPOs;
	List<DataSet> currentdts;


	public PermissionObject getCurrentPOs() {
		return currentPOs;
	}
	public void setCurrentPOs(PermissionObject currentPOs) {
		this.currentPOs = currentPOs;
	}
	public List<DataSet> getCurrentdts() {
		return currentdts;
	}
	public void setCurrentdts(List<DataSet> currentdts) {
		this.currentdts = currentdts;
	}
	
	
	
}

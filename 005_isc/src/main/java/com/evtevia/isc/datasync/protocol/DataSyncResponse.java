/*
 * Reply to a sync request: a success flag fixed at construction plus a list of per-row results
 * that stays null until setResults is called. The base constructor gives it its own fresh
 * transport id.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 数据同步请求应答协议
 */
public class DataSyncResponse extends DataSyncProtocol implements Serializable {

	private static final long serialVersionUID = -7289786205564021097L;
	
	private List<DataSyncResultItem> results;
	
	//请求处理是否成功
	private boolean successful;
	
	public DataSyncResponse(String appId, String domain, boolean succ) {
		super(appId, domain);
		this.successful = succ;
	}
	
	/**
	 * 获取数据同步请求的处理结果
	 */
	public List<DataSyncResultItem> getResults(){
		return results;
	}
	
	public void setResults(List<DataSyncResultItem> results) {
		this.results = results;
	}
	
	public boolean isSuccessful(){
		return this.successful;
	}
	
}

/*
 * Request message carrying a list of per-row items for the system and table held by the base
 * class; the list stays null until setDatas is called.
 */
package com.evtevia.isc.datasync.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * 数据同步请求消息
 */
public class DataSyncRequest extends DataSyncProtocol implements Serializable {

	private static final long serialVersionUID = 4872470780850493420L;

	private List<DataSyncRequestItem> datas;

	public DataSyncRequest(String appId, String domain) {
		super(appId, domain);
	}

	/**
	 * 获取同步请求中的数据
	 */
	public List<DataSyncRequestItem> getDatas() {
		return datas;
	}

	public void setDatas(List<DataSyncRequestItem> datas) {
		this.datas = datas;
	}

}

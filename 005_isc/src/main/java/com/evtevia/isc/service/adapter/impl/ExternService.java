/*
 * Forwards a caller-named service path and a parameter map to the inherited getResponceNoCache,
 * leaving the reply as a plain Object.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.helper.IExternService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.type.TypeReference;

/**
 * 外部服务调用
 */
public class ExternService extends BaseService implements IExternService {

	private TypeReference<Object> reference=new TypeReference<Object>(){};
	
	/**
	 * 取URI最后一段并追加"_1_{0}"作为服务名
	 */
	private String parseServiceName(String uri){
		String[] arr=uri.split("/");
		return arr[arr.length-1]+"_1_{0}";
	}
	
	@Override
	public Object callService(String method, Map<Object,Object> map)throws Exception {
		// A null or empty method returns null at once, so no request is made.
		if(StringUtils.isEmpty(method)){
			return null;
		}
		
		// A null map is swapped for an empty HashMap so the request always carries a map.
		if(map==null){
			map=new HashMap<Object,Object>();
		}
		return getResponceNoCache(method, map, Object.class);
	}

}

package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.service.adapter.log.Log;

import java.util.Map;

/**
 * 特色操作接口
 */
public interface IExternService {
	String typeExtern="通用接口";
	
	/**
	 * 调用特色接口
	 * 
	 * @param uri
	 * @param params
	 * @return 接口调用结果
	 * @throws Exception
	 */
	@Log(type=IExternService.typeExtern, name="调用通用接口", params={"接口URI地址", "接口所需参数"}, code="EXTERN-001")
	Object callService(String uri, Map<Object, Object> params) throws Exception;
}

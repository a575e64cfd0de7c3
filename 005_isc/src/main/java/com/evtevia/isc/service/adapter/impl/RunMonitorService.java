/*
 * Queries runtime monitoring figures for a business system: each method puts appId, orgUnicode and
 * time into a map and posts it through the inherited getResponce to a runMonitor endpoint. The
 * three counting methods decode the reply as a String, and the login-roll method decodes it into a
 * list of users. Arguments are passed on without ParameterUtil checks, and the methods share no
 * state.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * 运行监视服务
 */
public class RunMonitorService extends BaseService implements IRunMonitorService{
	
	/**
	 * 用户列表返回值的解析类型
	 */
	private TypeReference<List<User>> userListTypeRef = new TypeReference<List<User>>() {
	};
	/**
	 * 业务系统注册用户数量: 根据业务系统标识、业务系统组织内码及时间查询注册用户数量。
	 * 
	 * @return 注册用户的数量
	 */
	public String getBusinessUserRegNum(String appId, String orgUnicode, String time)
			throws Exception {
		// 封装参数
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// LinkedHashMap keeps the keys in insertion order, so the request lists appId, orgUnicode
		// and time in that order.
		params.put("appId", appId);
		params.put("orgUnicode", orgUnicode);
		params.put("time", time);

		// url
		String method = "runMonitor/getBusinessUserRegNum";
		// 封装参数调用接口并转换成对象
		String count = this.getResponce(method, params, String.class,false);
		return count;
	}

	/**
	 * 业务系统登录人数: 根据业务系统标识、业务系统组织内码及时间查询登录人数
	 * 
	 * @return 登录人数
	 */
	public String getBusinessDayLoginNum(String appId, String orgUnicode,
			String time) throws Exception {
		// 封装参数
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("appId", appId);
		params.put("orgUnicode", orgUnicode);
		params.put("time", time);
		// url
		String method = "runMonitor/getBusinessDayLoginNum";
		// 封装参数调用接口并转换成对象
		String count = this.getResponce(method, params, String.class,false);
		return count;
	}

	/**
	 * 业务系统总访问量: 根据业务系统标识、业务系统组织内码及时间查询访问量
	 * 
	 * @return 访问量
	 */
	public String getBusinessVisitCount(String appId, String orgUnicode,
			String time) throws Exception {
		// 封装参数
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("appId", appId);
		params.put("orgUnicode", orgUnicode);
		params.put("time", time);
		// url
		String method = "runMonitor/getBusinessVisitCount";
		// 封装参数调用接口并转换成对象
		String count = this.getResponce(method, params, String.class,false);
		return count;
	}

	/**
	 * 业务系统登录轨迹
	 */
	public List<User> getBusinessSystemLoginRoll(String appId,
			String orgUnicode, String time) throws Exception {
		// 封装参数
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("appId", appId);
		params.put("orgUnicode", orgUnicode);
		params.put("time", time);
		// url
		String method = "runMonitor/getBusinessSystemLoginRoll";
		// 封装参数调用接口并转换成对象
		List<User> list = this.getResponce(method, params,
				this.userListTypeRef,false);
		return list;
	}

}

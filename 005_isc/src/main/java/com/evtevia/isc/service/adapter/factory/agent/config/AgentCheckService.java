/*
 * Checks an agent's settings against the remote unified-permission server: whether the server URI
 * can be opened, whether an application id exists there, and what that application's cache flag
 * is, read or set. Each remote call builds a DomainParams carrying the id and goes through the
 * inherited getResponceNoCache. Any failure is rewrapped as ISCServiceAgentException with a
 * diagnostic message. The no-argument getCacheStatus reads the local flag from ConfigHolder
 * instead of asking the server.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

import com.evtevia.isc.core.orm.complex.DomainParams;
import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.CheckUtil;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.util.Assert;
import org.springframework.web.client.RestTemplate;

/**
 * 代理代理前置加载的配置信息，目前主要用于校验前置代理的配置信息，可以扩展放置日志缓存配置信息
 */
public class AgentCheckService extends BaseService implements IAgentCheckService {

	/**
	 * Gives each instance its own RestTemplate through the BaseService setter.
	 */
	public AgentCheckService(){
		setRestTemplate(new RestTemplate());
	}
	
	/**
	 * A false result from CheckUtil.openURL and an IOException both end in the same exception, so
	 * callers handle one error type for an unreachable server.
	 */
	@Override
	public void checkServiceURI(String serviceURI) throws ISCServiceAgentException {
		try {
			boolean status = CheckUtil.openURL(serviceURI);
			if(!status){
				throw new ISCServiceAgentException("提供的统一权限服务端地址："+serviceURI+" 无法连接，请检查服务端是否启动配置的服务端URI地址是否正确");
			}
		} catch (IOException e) {
			throw new ISCServiceAgentException("提供的统一权限服务端地址："+serviceURI+" 无法连接，请检查服务端是否启动，配置的服务端URI地址是否正确",e);
		}
	}

	/**
	 * The assert runs before the try, so an empty id surfaces as Spring's
	 * IllegalArgumentException. The not-found exception from checkApplicationStatus is thrown
	 * inside the try, so it reaches the caller as the cause of the general failure exception. The
	 * first list element is returned.
	 */
	@Override
	public BusinessApplication checkApplication(String appId) throws ISCServiceAgentException {
		Assert.hasLength(appId,"业务系统Id不能为空");
		String methodName = "application/getBusinessSystemBySystem";
		DomainParams param = new DomainParams();
		param.setBusiId(appId);
		try {
			List<BusinessApplication>applications = getResponceNoCache(methodName,param, new TypeReference<List<BusinessApplication>>(){});
			checkApplicationStatus(appId, applications);
			return applications.get(0);
		} catch (Exception e) {
			throw new ISCServiceAgentException("业务应用Id检查失败，请检查业务应用Id和服务端地址是否配置正确，统一权限服务端服务是否正常启动",e);
		}
	}

	/**
	 * Rejects a null or empty list so that the get(0) call afterwards always has an element.
	 */
	private void checkApplicationStatus(String appId,
			List<BusinessApplication> applications) {
		if(applications==null||applications.isEmpty()){
			throw new ISCServiceAgentException("设置的业务应用Id["+appId+"]在服务端不存在，请检查配置的业务应用Id");
		}
	}

	/**
	 * Any exception from the base result check is wrapped, keeping the ISCServiceAgentException
	 * contract of this class.
	 */
	@Override
	public void checkResult(RestServerResult serverResult) throws ISCServiceAgentException{
		try {
			super.checkResult(serverResult);
		} catch (Exception e) {
			throw new ISCServiceAgentException("服务端返回错误信息，请检查服务端运行状态",e);
		}
	}

	/**
	 * The flag travels as the string "true" or "false" in the isAvaliable field, and the Boolean
	 * response is discarded.
	 */
	@Override
	public void setCacheStatus(String appId, boolean isCache) throws ISCServiceAgentException {
		Assert.hasLength(appId,"业务系统Id不能为空");
		String methodName = "application/setCacheStatus";
		DomainParams param = new DomainParams();
		param.setBusiId(appId);
		param.setIsAvaliable(isCache+"");
		try {
			getResponceNoCache(methodName,param, Boolean.class);
		} catch (Exception e) {
			throw new ISCServiceAgentException("业务系统Id检查失败，请检查业务系统Id和服务端地址是否配置正确，服务端服务是否正常启动",e);
		}
	}

	/**
	 * The unboxing of the Boolean response happens inside the try, so a null response would also
	 * reach the caller as ISCServiceAgentException.
	 */
	@Override
	public boolean getCacheStatus(String appId) throws ISCServiceAgentException {
		Assert.hasLength(appId,"业务系统Id不能为空");
		String methodName = "application/getCacheStatus";
		DomainParams param = new DomainParams();
		param.setBusiId(appId);
		try {
			return getResponceNoCache(methodName,param, Boolean.class);
		} catch (Exception e) {
			throw new ISCServiceAgentException("业务系统Id检查失败，请检查业务系统Id和服务端地址是否配置正确，服务端服务是否正常启动",e);
		}
	}


	/**
	 * Reads the flag from the held configuration, which may trigger the one-time load of the
	 * default properties.
	 */
	@Override
	public boolean getCacheStatus() throws ISCServiceAgentException {
		return ConfigHolder.iscache();
	}
}

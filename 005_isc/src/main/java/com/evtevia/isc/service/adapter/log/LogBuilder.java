/*
 * Builds the two records used around an advised call. createLogInfo copies name, params, type and
 * method code from a LogMaping into a LogInfo, marks it as a success, and stamps the end time when
 * it is built. The overload with an error message reuses it and switches the state to failure.
 * createLogMsgBean turns a LogInfo into the LogMsgBean that LogService sends, adding the calling
 * system's name and id from the current LogConfig.
 */
package com.evtevia.isc.service.adapter.log;

import com.evtevia.isc.common.jms.util.LogMsgBean;
import com.evtevia.isc.framework.common.constant.Constants;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.factory.agent.config.LogConfig;
import com.evtevia.isc.service.adapter.utils.DateUtil;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

public class LogBuilder {
	/**
	 * 创建日志信息LogInfo
	 * @param method
	 * @param args
	 * @param startTime
	 * @param maping
	 * @return
	 */
	public static LogInfo createLogInfo(Method method,Object[] args,Date startTime,LogMaping maping){
		// Null is returned when the method has no mapping, and LogService.send skips null, so
		// unmapped methods produce no log.
		LogInfo info=null;
		if(maping!=null){
			Date endTime=DateUtil.getCurrentDate();
			info=new LogInfo();
			info.setStartTime(startTime);
			info.setEndTime(endTime);
			info.setState("Y");
			info.setMethodName(method.getName());
			info.setName(maping.getName());
			info.setParams(maping.getParams());
			info.setType(maping.getType());
			info.setMethodCode(maping.getMethodCode());
		}
		return info;
	}
	/**
	 * 创建日志信息LogInfo
	 * @param method
	 * @param args
	 * @param startTime
	 * @param maping
	 * @param errorMsg
	 * @return
	 */
	public static LogInfo createLogInfo(Method method,Object[] args,Date startTime,LogMaping maping,String errorMsg){
		// Builds the success record first and then changes only the state and the message, so both
		// kinds of record share their timing and mapping fields.
		LogInfo info=createLogInfo(method,args,startTime,maping);
		if(info!=null){
			info.setState("N");
			info.setErrorMsg(errorMsg);
		}
		return info;
	}
	
	
	/**
	 * 创建日志消息LogMsgBean
	 * @param info
	 * @return
	 */
	public static LogMsgBean createLogMsgBean(LogInfo info){
		LogMsgBean msgBean=new LogMsgBean();
		LogConfig logConfig=ConfigHolder.getServiceAgentConfiguration().getLogConfig();
		msgBean.setInvokeSysName(logConfig.getInvokeSysName());
		msgBean.setInvokeSysId(logConfig.getInvokeSysId());
		msgBean.setSysName(logConfig.getInvokeSysName());
		msgBean.setSysId(logConfig.getInvokeSysId());
		msgBean.setLogType(Constants.LOG_INTERFACE_SERVICE);
		msgBean.setModuleName(info.getMethodName());
		msgBean.setModuleCode(info.getMethodCode());
		msgBean.setInterfaceType(info.getType());
		msgBean.setInterfaceState(info.getState());
		// Times are sent as epoch milliseconds, and operation time repeats the start time; a null
		// start time fails here with a NullPointerException.
		msgBean.setStartTime(info.getStartTime().getTime());
		msgBean.setOperationTime(info.getStartTime().getTime());
		msgBean.setEndTime(info.getEndTime().getTime());
		// Content is the params array, a slash and the error text; for example, params {"a","b"}
		// with error "timeout" give "[a, b]/timeout".
		msgBean.setLogContent(new StringBuilder(Arrays.toString(info.getParams())).append("/").append(info.getErrorMsg()).toString());
		return msgBean;
	}
}

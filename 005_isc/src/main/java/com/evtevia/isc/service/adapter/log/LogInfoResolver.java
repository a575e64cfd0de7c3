/*
 * Holds the map from method signature to LogMaping that MethodAdvice looks up on each intercepted
 * call.
 */
package com.evtevia.isc.service.adapter.log;

import com.evtevia.isc.service.adapter.utils.ClassUtil;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 日志信息解析器
 * 解析Log信息
 * <p>键值为方法签名</p>
 */
public class LogInfoResolver {
	private Map<String,LogMaping> logInfoMap;
	
	/**
	 * The constructor scans with an argument of "" at creation. When the bean comes from the
	 * iscLog element, Spring then replaces this map through setLogInfoMap with the one scanned for
	 * the configured package.
	 */
	public LogInfoResolver(){
		try {
			logInfoMap=ClassUtil.loadLogInfo(ClassUtil.getAllClassByPackage(""));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	public Map<String, LogMaping> getLogInfoMap() {
		return logInfoMap;
	}
	public void setLogInfoMap(Map<String, LogMaping> logInfoMap) {
		this.logInfoMap = logInfoMap;
	}
	
	public LogMaping getLogMaping(Method method){
		// Returns null when the method's signature has no entry.
		return logInfoMap.get(ClassUtil.getMethodSignature(method));
	}
}

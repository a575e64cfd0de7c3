package com.evtevia.isc.service.adapter.log;

import com.evtevia.isc.service.adapter.utils.DateUtil;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

import org.springframework.aop.AfterReturningAdvice;
import org.springframework.aop.MethodBeforeAdvice;
import org.springframework.aop.ThrowsAdvice;

/**
 * 服务方法拦截Advice
 * <p>实现MethodBeforeAdvice, AfterReturningAdvice，ThrowsAdvice</p>
 */
public class MethodAdvice implements MethodBeforeAdvice, AfterReturningAdvice, ThrowsAdvice{
	/** 日志服务接口 */
	private ILogService logService;
	/** 日志信息解析器 */
	private LogInfoResolver logInfoResolver;
	/** 开始时间线程局部变量，嵌套调用时按栈存放 */
	private ThreadLocal<Deque<Date>> startTimes=ThreadLocal.withInitial(ArrayDeque::new);
	/**
	 * 在方法调用前调用
	 * <p>记录调用方法开始时间，将开始时间放入ThreadLocal</p>
	 */
	@Override
	public void before(Method method, Object[] args, Object target)
			throws Throwable {
		if(!logService.isLog())
			return;
		Date startTime=DateUtil.getCurrentDate();
		// Each thread keeps its own stack, so a nested advised call on one thread pushes its own
		// start time and the after-advice of each call takes back the one its before() pushed.
		startTimes.get().push(startTime);
	}
	/**
	 * 在方法发生异常时调用
	 * <p>记录Service和API异常日志</p>
	 */
	public void afterThrowing(Method method, Object[] args, Object target,Throwable e){
		// The switch is read again here. If it was off in before(), the start time may be null or
		// belong to an enclosing call.
		if(logService.isLog()){
			LogMaping maping=logInfoResolver.getLogMaping(method);
			// Only the exception message is logged. A null mapping yields a null info.
			LogInfo info=LogBuilder.createLogInfo(method, args, startTimes.get().poll(),maping,e.getMessage());
			logService.send(info);
		}
	}
	/**
	 * 在方法返回后调用
	 * <p>记录Service和API的非异常日志</p>
	 */
	@Override
	public void afterReturning(Object returnValue, Method method,
			Object[] args, Object target) throws Throwable {
		if(logService.isLog()){
			LogMaping maping=logInfoResolver.getLogMaping(method);
			LogInfo info=LogBuilder.createLogInfo(method, args, startTimes.get().poll(), maping);
			logService.send(info);
		}
	}
	public LogInfoResolver getLogInfoResolver() {
		return logInfoResolver;
	}
	public void setLogInfoResolver(LogInfoResolver logInfoResolver) {
		this.logInfoResolver = logInfoResolver;
	}
	public ILogService getLogService() {
		return logService;
	}
	public void setLogService(ILogService logService) {
		this.logService = logService;
	}
	
}

/*
 * Holds single application-wide instances of the adapter's services in static fields, so they can
 * be looked up without injection. The cache service, cache converter, type converter, agent check
 * service, front-loaded agent, cache sync resolver and cache sync handler are created when the
 * class loads. Each getter returns the same object on every call. JdbcTemplate and DataSource stay
 * null until holdJdbcTemplate and holdDataSource store them. The DataTransManager is created only
 * on the first getDataTransManager call.
 */
package com.evtevia.isc.service.adapter.common;

import com.evtevia.isc.datasync.DataTransManager;
import com.evtevia.isc.service.adapter.cache.CacheService;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.cache.converter.CacheDelegate;
import com.evtevia.isc.service.adapter.cache.converter.ICacheConverter;
import com.evtevia.isc.service.adapter.cache.hander.CacheSyncHander;
import com.evtevia.isc.service.adapter.cache.hander.ICacheSyncHander;
import com.evtevia.isc.service.adapter.cache.resolver.CacheSyncResolverDelegate;
import com.evtevia.isc.service.adapter.cache.resolver.ICacheSyncResolver;
import com.evtevia.isc.service.adapter.converter.DefaultTypeConverter;
import com.evtevia.isc.service.adapter.converter.ITypeConverter;
import com.evtevia.isc.service.adapter.factory.agent.DefaultFrontLoadedAgentImpl;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;
import com.evtevia.isc.service.adapter.factory.agent.config.AgentCheckService;
import com.evtevia.isc.service.adapter.factory.agent.config.IAgentCheckService;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public class ObjectFactory {
	private static ICacheService cacheService=new CacheService();
	
	/**
	 * BaseService takes this instance through getCacheDelegate, so all its instances share one
	 * cache converter.
	 */
	private static ICacheConverter converter=new CacheDelegate();
	
	/**
	 * Also handed to every BaseService at construction through getTypeConverter.
	 */
	private static ITypeConverter typeConverter=new DefaultTypeConverter();
	
	private static IAgentCheckService agentCheckService=new AgentCheckService();
	
	private static IFrontLoadedAgent agent=new DefaultFrontLoadedAgentImpl();
	
	private static ICacheSyncResolver cacheSyncResolver=new CacheSyncResolverDelegate();
	
	private static ICacheSyncHander cacheSyncHander=new CacheSyncHander();
	
	/**
	 * Left null until getDataTransManager first needs it.
	 */
	private static DataTransManager dataJmsSender;
	
	private static JdbcTemplate jdbcTemplate;

	private static DataSource dataSource;
	
	public static ICacheConverter getCacheDelegate(){
		return converter;
	}
	
	public static IAgentCheckService getAgentCheckService(){
		return agentCheckService;
	}
	
	public static IFrontLoadedAgent getFrontLoadedAgent(){
		return agent;
	}
	
	public static ITypeConverter getTypeConverter(){
		return typeConverter;
	}
	
	public static ICacheService getCacheService(){
		return cacheService;
	}

	/**
	 * 获取缓存同步处理器
	 * @return
	 */
	public static ICacheSyncHander getCacheSyncHander() {
		return cacheSyncHander;
	}

	/**
	 * 获取缓存同步解析器
	 * @return
	 */
	public static ICacheSyncResolver getCacheSyncResolver() {
		return cacheSyncResolver;
	}
	
	public static JdbcTemplate getJdbcTemplate(){
		return jdbcTemplate;
	}
	
	/**
	 * Replaces any earlier template; getJdbcTemplate returns null before the first call.
	 */
	public static void holdJdbcTemplate(JdbcTemplate jdbc){
		jdbcTemplate=jdbc;
	}

	/**
	 * 持有数据库连接池对像
	 * @param ds
	 */
	public static void holdDataSource(DataSource ds){
		// Stored as given; getDataSource returns null until this runs.
		dataSource=ds;
	}
	
	/**
	 * 获取数据库连接池
	 * @return
	 */
	public static DataSource getDataSource() {
		return dataSource;
	}

	public static DataTransManager getDataTransManager(){
		// Creates the manager on the first call and returns that same instance on later calls.
		if(dataJmsSender==null){
			dataJmsSender= new DataTransManager();
		}
		return dataJmsSender;
	}


}

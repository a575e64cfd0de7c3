package com.evtevia.isc.service.adapter.cache;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.io.Serializable;

import net.sf.ehcache.Cache;

/**
 * The cacheName arguments below are meant to be one of the two names declared here.
 */
public interface ICacheService {
	/**
	 * Cache names are plain strings. Callers must pass exactly these values, because a name that
	 * does not match finds no cache.
	 */
	String cacheNameAgentTemp = "cacheNameAgentTemp";
	String cacheNameAgentPersis = "cacheNameAgentPersis";
	/**
	 * 清除指定区域缓存
	 * @param cacheName
	 * @throws ISCServiceAgentException
	 */
	 void removeAll(String cacheName) throws ISCServiceAgentException;
	/**
	 * 清除指定缓存对象
	 * @param cacheName
	 * @param key
	 * @throws ISCServiceAgentException
	 */
	 void remove(String cacheName,Object key) throws ISCServiceAgentException;
	/**
	 * 取得缓存数据
	 * @param cacheName
	 * @param key
	 * @throws ISCServiceAgentException
	 */
	 Object getValue(String cacheName,Serializable key)  throws ISCServiceAgentException;
	/**
	 * 缓存数据
	 * @param cacheName
	 * @param key
	 * @param value
	 * @throws ISCServiceAgentException
	 */
	 void put(String cacheName,Serializable key,Object value) throws ISCServiceAgentException;
	/**
	 * 取得对应的缓存
	 * @param name
	 * @throws ISCServiceAgentException
	 */
	 Cache getCache(String name) throws ISCServiceAgentException;
	/**
	 * 关闭缓存
	 */
	 void shutdown() throws ISCServiceAgentException;
	/**
	 * 开启缓存
	 */
	 void startup() throws ISCServiceAgentException;
}

package com.evtevia.isc.service.adapter.cache.converter;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

/**
 * In the implementations shown, fromCache returns null on a miss, and persistence chooses the
 * persistent cache or the temporary one.
 */
public interface ICacheConverter {
    /**
     * 判断cache Converter能否处理clazz类型的data数据
     *
     * @param clazz data的类型
     * @throws ISCServiceAgentException
     *          失败抛出异常内容
     */
    public boolean support(Class<?> clazz) throws ISCServiceAgentException;

    /**
     * 将Cachedata对象转换为指定类型cache数据写入到Cache中
     *
     * @param key
     * @param data
     * @param persistence true:指明要进行持久缓存以
     *                    true:永久写入到cache中 false:只写入到tempcache中
     * @throws ISCServiceAgentException
     *          失败抛出异常内容
     */
    public void toCache(String key, Object data, boolean persistence) throws ISCServiceAgentException;

    /**
     * 从Cache中取出生成对应类型cache数据
     *
     * @param key
     * @param clazz
     * @param persistence true:指明要进行持久缓存以
     *                    true:永久写入到cache中 false:只写入到tempcache中
     * @throws ISCServiceAgentException
     *          失败抛出异常内容
     */
    public Object fromCache(String key, Class<?> clazz, boolean persistence) throws ISCServiceAgentException;

}

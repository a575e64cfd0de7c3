package com.evtevia.isc.service.adapter.converter;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import org.codehaus.jackson.type.TypeReference;

/**
 * Turns decoded REST response data into Java types. getActualClass supplies the raw class that
 * BaseService uses to type-check cache hits.
 */
public interface ITypeConverter {

	/**
	 * 进行泛型类型转换
	 * @param value 源
	 * @param requiredClass 目标
	 * @return
	 */
	<T> T covertValue(Object value,Class<T> requiredClass)throws ISCServiceAgentException;
	
	/**
	 * 泛型类型转换
	 * @param value 源
	 * @param typeRef 目标
	 * @return
	 */
    <T> T covertValue(Object value,TypeReference<T> typeRef)throws ISCServiceAgentException;
    
    /**
	 * 判断是否本地类型。
	 * @param requiredClass:类型
	 * @return 是：true 否：false
	 * @throws ISCServiceAgentException
	 */
	boolean isNativeType(Class<?> requiredClass) throws ISCServiceAgentException;
	
	/**
	 * 获取泛型类型
	 * @param <T>
	 * @param typeRef
	 * @return
	 */
	<T> Class<T> getActualClass(TypeReference<T> typeRef) throws ISCServiceAgentException;
}

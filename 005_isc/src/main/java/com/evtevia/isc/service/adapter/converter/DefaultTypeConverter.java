package com.evtevia.isc.service.adapter.converter;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.utils.JsonUtil;
import com.evtevia.isc.service.adapter.utils.StringUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;
import org.springframework.beans.SimpleTypeConverter;
import org.springframework.beans.TypeConverter;

/**
 * Converts Integer, Boolean and Long (boxed or primitive) through Spring's SimpleTypeConverter.
 * Every other target, including String, goes through JSON conversion.
 */
public class DefaultTypeConverter implements ITypeConverter{
	//本地类型泛型集合
	private List<Class<?>> nativeTypeList=new ArrayList<Class<?>>(16);
	
	//Spring类型转换器
	private TypeConverter converter=new SimpleTypeConverter();
	
	public DefaultTypeConverter(){
		addDefaultNativeType();
	}

	/**
	 * 进行泛型类型转换
	 * @param value 源
	 * @param clazz 目标
	 * @return
	 */
	public <T> T covertValue(Object value,Class<T> clazz) throws ISCServiceAgentException {
		//空值直接返回
		if(value==null){
			return null;
		}
		// Null, and a string failing StringUtil.hasLength, both give null before any conversion is
		// tried.
		if(value instanceof String){
			String data=(String)value;
			if(!StringUtil.hasLength(data)){
				return null;
			}
		}
		//判断是否一个本地类型
		if(isNativeType(clazz)){
			// For example, "42" to Integer gives 42. A failure here is Spring's exception and is
			// not wrapped in ISCServiceAgentException.
			return (T)converter.convertIfNecessary(value, clazz);
		}else{
			//不是一个本地类型，采用JSON的格式进行转换
			try {
				return JsonUtil.covertValue(value, clazz);
			} catch (Exception e) {
				// Any JSON failure is rethrown as ISCServiceAgentException with the cause kept.
				throw new ISCServiceAgentException("JSON类型转换失败，可能的原因是："+e.getMessage(), e);
			}
		}
	}

	/**
	 * 判断是否本地类型。
	 * @param clazz:类型
	 * @return 是：true 否：false
	 * @throws ISCServiceAgentException
	 */
	public boolean isNativeType(Class<?> clazz) throws ISCServiceAgentException {
		return nativeTypeList.contains(clazz);
	}

	/**
	 * Only these six types take the Spring path. Adding a type here moves it off JSON conversion.
	 */
	private void addDefaultNativeType(){
		 //整形
		nativeTypeList.add(int.class);
		nativeTypeList.add(Integer.class);
		
		//布尔
		nativeTypeList.add(boolean.class);
		nativeTypeList.add(Boolean.class);
		
		//长整型
		nativeTypeList.add(long.class);
		nativeTypeList.add(Long.class);
	}

	/**
	 * 泛型类型转换
	 * @param value 源
	 * @param typeRef 目标
	 * @return
	 */
	public <T> T covertValue(Object value,TypeReference<T> typeRef)throws ISCServiceAgentException{
		//空值直接返回
		if(value==null){
			return null;
		}
		if(value instanceof String){
			String data=(String)value;
			if(!StringUtil.hasLength(data)){
				return null;
			}
		}
		Class<T> clazz = getActualClass(typeRef);
		if(isNativeType(clazz)){
			return (T)converter.convertIfNecessary(value, clazz);
		}else{
			try {
				return JsonUtil.convertValue(value, typeRef);
			} catch (Exception e) {
				throw new ISCServiceAgentException("JSON类型转换失败，可能的原因是："+e.getMessage(), e);
			}
		}
	}

	/**
	 * 获得泛型
	 * @param <T>:泛型类
	 * @param typeRef:泛型类
	 * @return Class
	 */
	public <T> Class<T> getActualClass(TypeReference<T> typeRef) {
		// A parameterized type gives its raw class: List<Org> gives List.class. A plain one such as
		// Integer is that class.
		Type type = typeRef.getType();
		return type instanceof ParameterizedType ? (Class) ((ParameterizedType) type).getRawType() : (Class) type;
	}
}

/*
 * Routes all JSON work through one shared Jackson 1.x ObjectMapper, set up once in a static block
 * before first use.
 */
package com.evtevia.isc.service.adapter.utils;

import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * JSON转换工具（Jackson），反序列化时忽略未知属性
 */
public class JsonUtil {

    private static final ObjectMapper mapper = new ObjectMapper();

    static {
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * 对象转成JSON字符串
     */
    public static String toJson(Object obj) throws Exception {
        return mapper.writeValueAsString(obj);
    }

    /**
     * 把值（Map、List、JSON结构的对象）转成指定类型
     */
    public static <T> T covertValue(Object value, Class<T> clazz) throws Exception {
        // Converts in memory, with no JSON string for the caller to handle.
        return mapper.convertValue(value, clazz);
    }

    /**
     * 把值转成指定的泛型类型
     */
    public static <T> T convertValue(Object value, TypeReference<T> typeRef) throws Exception {
        // A TypeReference keeps generic arguments that a Class cannot, e.g. List<Long> rather than
        // a list of whatever element type Jackson picks by default.
        return mapper.<T>convertValue(value, typeRef);
    }

    /**
     * JSON数组字符串转成对象列表
     */
    public static <T> List<T> toObjectArrayListFromJson(String json, TypeReference<? extends List<T>> typeRef)
            throws Exception {
        return mapper.readValue(json, typeRef);
    }
}

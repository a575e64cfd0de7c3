/*
 * Converts between objects and JSON through one shared Gson instance; Gson instances are
 * thread-safe.
 */
package com.aldenex.mobile.client.message.api.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

// 序列化工具类
public class SerUtil {

    private SerUtil() {
    }

    private static final Gson GSON = new Gson();

    /**
     * The anonymous subclass keeps the full HashMap<String, String> type at runtime, which a plain
     * class literal would erase.
     */
    private static final TypeToken<HashMap<String, String>> MAP_TYPE_TOKEN = new TypeToken<HashMap<String, String>>() {
    };

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return GSON.fromJson(json, clz);
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }

    /**
     * Serializes the object and parses the JSON back as a string map. Gson omits null fields by
     * default, so they come out as missing keys, not as null values.
     */
    public static Map<String, String> toMap(Object obj) {
        return GSON.fromJson(GSON.toJson(obj), MAP_TYPE_TOKEN.getType());
    }
}

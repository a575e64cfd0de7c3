/*
 * Pairs a cached object with its JSON text; only the constructor sets them and there are no
 * setters, so the pair stays fixed.
 */
package com.evtevia.isc.service.adapter.cache.utils;

import java.io.Serializable;

/**
 * 缓存值：缓存对象及其JSON串，JSON串供缓存查询（搜索属性JSON）使用
 */
public class CacheBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String json;

    private Object obj;

    public CacheBean(String json, Object obj) {
        this.json = json;
        this.obj = obj;
    }

    public String getJson() {
        return json;
    }

    public Object getObj() {
        return obj;
    }
}

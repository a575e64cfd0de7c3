/*
 * Base class that gives a model a map of extra named values, created on first use, and a JSON form
 * of the whole object for toString.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ExtProperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String,Object> resExt;

    public Object getExtValue(String key){
        if(resExt!=null){
            return resExt.get(key);
        }
        return null;
    }

    public void setExtValue(String key,Object value){
        // Blank keys and null values are dropped without notice; the LinkedHashMap keeps insertion
        // order, so the JSON lists extras in the order they were set.
        if(StringUtils.isNotBlank(key) && value!=null){
            
            if(resExt==null){
                resExt=new LinkedHashMap<String, Object>();
            }

            resExt.put(key, value);

        }
    }

    public Map<String, Object> getResExt() {
        return resExt;
    }

    public void setResExt(Map<String, Object> resExt) {
        this.resExt = resExt;
    }

    public String toString(){
        // If serialization fails, the method falls back to Object.toString, so printing a model
        // never throws; a subclass holding a tree serializes every linked child.
        try {
            return JsonUtil.toJson(this);
        } catch (Exception e) {
            return super.toString();
        }
    }
}

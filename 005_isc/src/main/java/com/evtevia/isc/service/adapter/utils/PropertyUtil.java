/*
 * Copies a ResourceBundle into a fresh Properties with trimmed values and swaps it into one static
 * field that getSnapProps and getMsg read.
 */
package com.evtevia.isc.service.adapter.utils;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * 读取classpath下的属性文件（如iscservicesadapter.properties），newInstance装载后保存一份快照
 */
public class PropertyUtil {

    /**
     * Starts empty, so getMsg returns null for any key until newInstance succeeds.
     */
    private static Properties snapProps = new Properties();

    /**
     * 装载属性文件
     * 
     * @param bundleName 属性文件名（不含.properties）
     */
    public static synchronized void newInstance(String bundleName) {
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(bundleName);
        } catch (MissingResourceException e) {
            throw new ISCServiceAgentException("找不到配置文件" + bundleName + ".properties", e);
        }
        Properties props = new Properties();
        Enumeration<String> keys = bundle.getKeys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            // Values are trimmed, keys are not.
            props.setProperty(key, bundle.getString(key).trim());
        }
        // The whole set is replaced, so keys missing from a later bundle no longer resolve.
        snapProps = props;
    }

    /**
     * 最近一次装载的属性
     */
    public static Properties getSnapProps() {
        // Returns the held object, not a copy; changes made through it are seen by getMsg.
        return snapProps;
    }

    /**
     * 取属性值，没有该属性时返回null
     */
    public static String getMsg(String key) {
        return snapProps.getProperty(key);
    }
}

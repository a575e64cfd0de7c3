/*
 * Wraps a JMS broker address string in the fixed "failover:(" and ")" markers and tests whether a
 * string already carries them. hasLength treats null and whitespace-only text as empty and guards
 * each check.
 */
package com.evtevia.isc.service.adapter.utils;

/**
 * @desc: 公共通用方法
 *       包含JMS连接固定语法
 */
public class StringUtil {
	
	public static final String JmsConnectionPrefix = "failover:(";
	public static final String JmsConnectionSuffix = ")";
	
    public static boolean hasLength(String text) {
        if(null != text && !"".equals(text.trim())){
            return true;
        }
        return false;
    }

    /**
     * 对JMS连接中IP地址段进行修饰，如前缀、后缀等，由failover修饰
     * @param ipAndPorts
     * @return
     */
    public static String getJmsConnectionURI(String ipAndPorts){
    	return JmsConnectionPrefix + ipAndPorts + JmsConnectionSuffix;
    }
    
    /**
     * 判断JMS连接的信息是否以固定前缀开始
     * @param jmsURI
     * @return　true:表示JMS连接以固定前缀开始
     */
    public static boolean isStartJmsConnPrefix(String jmsURI) {
       
        // Boolean.FALSE is unboxed to false, so null or blank text never matches.
        if(!hasLength(jmsURI)){
        	return Boolean.FALSE;
        }
        return jmsURI.trim().startsWith(JmsConnectionPrefix);
    }

    /**
     * 判断JMS连接的信息是否以固定后缀结束
     * @param jmsURI
     * @return　true:表示JMS连接以固定后缀结束
     */
    public static boolean isEndJmsConnSuffix(String jmsURI) {
    	if(!hasLength(jmsURI)){
        	return Boolean.FALSE;
        }
        return jmsURI.trim().endsWith(JmsConnectionSuffix);
    }
    
    /**
     * JMS连接信息组装(最简单的一种实现方式)
     * @param cacheJmsURI
     * @return　如果前缀或后缀已存在则不处理，否则添加前缀和后缀
     */
    public static String buildJmsURI(String cacheJmsURI) {
    	
    	// Null or blank input is returned unchanged, so null passes straight through.
    	if(!hasLength(cacheJmsURI)){
    		return cacheJmsURI;
    	}
    	
    	if(isStartJmsConnPrefix(cacheJmsURI) || isEndJmsConnSuffix(cacheJmsURI)){
    		return cacheJmsURI;
    	}
    	
    	return getJmsConnectionURI(cacheJmsURI);
    }
    
    /**
     * IP地址去除前后空格
     * @param text
     * @return text 
     */
    public static String trim(String text) {
        if (text == null) {
            return text;
        }
        
        return text.trim();
    }
    
    /**
     * JMS连接格式判断，目前始终返回true
     * @param uri
     * @return
     */
    public static boolean isJmsURI(String uri){
    	// Any argument is accepted, null included.
    	return true;
    }

}

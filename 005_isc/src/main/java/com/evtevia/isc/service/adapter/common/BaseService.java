/*
 * Calls a REST backend and turns its replies into typed objects. Each call posts the request, with
 * authorization and appid headers, to a URL built from the configured service URI and a method
 * path. checkResult then throws unless the reply reports success, and the type converter maps the
 * reply data to the wanted class or TypeReference. The getResponce overloads first look up a key
 * made of the method and the serialized request in the cache converter, post only on a miss, and
 * write the converted value back. The NoCache variants skip the cache. The RestTemplate must be
 * set before any post.
 */
package com.evtevia.isc.service.adapter.common;

import com.evtevia.isc.framework.common.constant.MsgContants;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.cache.converter.ICacheConverter;
import com.evtevia.isc.service.adapter.cache.utils.CacheBean;
import com.evtevia.isc.service.adapter.converter.ITypeConverter;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.type.TypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * The cache and type converters start as the shared instances held by ObjectFactory, so every
 * BaseService uses the same ones unless a setter replaces them.
 */
public class BaseService {
	//日志记录
	public Log log = LogFactory.getLog(BaseService.class);
	
    //RestTemplate对像
    private RestTemplate restTemplate;
    
    //注入cache代理对象
    private ICacheConverter cacheConverter=ObjectFactory.getCacheDelegate();
    
    //注入类型代理对象
    private ITypeConverter typeConverter=ObjectFactory.getTypeConverter();
    
    //权限认证
    public static final String authHeaderKey="authorization";
    
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }
        
    /**
     * Passes the JSON string on as the request body unchanged; no parsing happens here.
     */
    public RestServerResult getPostRestServerResult(String method,String jsonQueryString)throws Exception{
        return postForServerResult(method,jsonQueryString);
    }

    /**
     * Every REST call ends here: the URL comes from getRestfulURL, the headers from
     * createAuthInfoHeader, and the reply body is mapped straight to RestServerResult.
     */
    public RestServerResult postForServerResult(String method,Object request)throws Exception{

        HttpEntity<Object> entity= createAuthInfoHeader(request);
        return getRestTemplate().postForObject(getRestfulURL(method), entity, RestServerResult.class);
    }

    /**
     * 返回封装对像
     * @param method rest后台提供者
     * @param request 请求对象
     * @param clazz 返回值实际类型
     * @param persistence 是否需处理永久缓存对像
     * @return
     */
    public <T> T getResponce(String method,Object request,Class<T> clazz,boolean persistence)throws Exception{
    	//生成缓存KEY
    	String key=createCacheKey(method, request);
    	//获取缓存里面的值
    	Object data=this.getCacheConverter().fromCache(key, clazz,persistence);
    	T value=null;
    	// A hit is either a CacheBean, whose wrapped object is returned without a type check, or
    	// an object already of the wanted class. Any other cached value falls through to a fresh
    	// REST call.
    	if(data!=null){
    		//数据转换
    		if(data instanceof CacheBean){
    			CacheBean cacheBean=(CacheBean)data;
    			value=(T) cacheBean.getObj();
    			return value;
    		}
    		
    		if(clazz.isInstance(data)){
    			return (T) data;
    		}
    	}
    	//从缓存中找不到，我们才调用后台REST方法得到数据
    	RestServerResult result=postForServerResult(method, request);
    	// Throws before the cache write, so a failed reply is never cached.
    	checkResult(result);
    	
    	//把json数据转成具体的Bean对像
    	if(clazz!=null){
    		// With a null class, value stays null and that null is what is handed to the cache.
    		value=getTypeConverter().covertValue(result.getData(), clazz);
    	}
    	
    	//写入缓存容器
    	this.getCacheConverter().toCache(key, value,persistence);
    	 
    	return value;
    }
    
    /**
     * 返回封装对像
     * @param method rest后台提供者
     * @param request 请求对象
     * @param clazz 返回值实际类型
     * @return
     */
    public <T> T getResponceNoCache(String method,Object request,Class<T> clazz)throws Exception{
    	// Always posts; nothing is read from or written to the cache.
    	RestServerResult result=postForServerResult(method, request);
    	checkResult(result);
    	return getTypeConverter().covertValue(result.getData(), clazz);
    }

    /**
     * 返回封装对像
     * @param method rest后台提供者
     * @param request 请求对象
     * @param type 返回值类型
     * @param persistence 是否需处理永久缓存对像
     * @return
     */
    public <T> T getResponce(String method,Object request,TypeReference<T> type,boolean persistence)throws Exception{
    	//生成缓存KEY
    	String key=createCacheKey(method, request);

    	// Only the raw class is used for the cache check, so a cached List passes isInstance
    	// whatever its element type.
    	Class actualClass=getTypeConverter().getActualClass(type);
    	//获取缓存里面的值
    	Object data=this.getCacheConverter().fromCache(key, actualClass,persistence);
    	T value=null;
    	if(data!=null){
    		//数据转换
    		if(data instanceof  CacheBean){
    			CacheBean cacheBean=(CacheBean)data;
    			value=(T) cacheBean.getObj();
    			return value;
    		}
    		
    		// Same hit rules as the Class overload, with the raw class standing in for the generic
    		// type.
    		if(actualClass.isInstance(data)){
    			return (T) data;
    		}
    	}
    	//从缓存中找不到，我们才调用后台REST方法得到数据
    	RestServerResult result=postForServerResult(method, request);
    	// A failed reply throws here, before anything reaches the cache.
    	checkResult(result);
        //把json数据转成具体的Bean对像
    	value=getTypeConverter().covertValue(result.getData(), type);
        //写入缓存容器
        this.getCacheConverter().toCache(key, value,persistence);
    	return value;
    }
    
    /**
     * 返回封装对像
     * @param method rest后台提供者
     * @param request 请求对象
     * @param type 返回值类型
     * @return
     */
    public <T> T getResponceNoCache(String method,Object request,TypeReference<T> type)throws Exception{
    	// Same as the Class variant, but the TypeReference itself is passed to the converter, so
    	// generic element types can take part in the conversion.
    	RestServerResult result=postForServerResult(method, request);
    	checkResult(result);
        //把json数据转成具体的Bean对像
    	return getTypeConverter().covertValue(result.getData(), type);
    }
    
    /**
     * 返回封装对像
     * @param method rest后台提供者
     * @param request 请求对象
     * @param type 返回值类型
     * @param params 缓存参数，非空时不处理永久缓存对像
     * @param persistence 未使用，是否处理永久缓存由params决定
     * @return
     */
    public <T> T getResponce(String method,Object request,TypeReference<T> type,Map params,boolean persistence)throws Exception{
    	// For example, params {page=1} calls the four-argument overload with false, while null or
    	// {} calls it with true.
    	if(params!=null&&!params.isEmpty()){
    		return getResponce(method, request, type,false);
    	}else{
    		return getResponce(method, request, type,true);
    	}
    }
   
    /**
     * 根据请求参数构造缓存KEY
     * @param method 方法
     * @param params 参数
     * @return 构造一个惟一KEY
     */
    private String createCacheKey(String method,Object params)throws Exception{
    	String key=null;
    	// The key is the method, then "?", then the request. A String is appended as is and
    	// anything else as its JSON from JsonUtil.toJson. For example, method org/list with
    	// request {"id":1} gives org/list?{"id":1}, and a null method gives a key starting with
    	// null?.
    	if(params instanceof String){
			key=new StringBuilder(String.valueOf(method)).append("?").append((String)params).toString();
		}else{
			key=new StringBuilder(String.valueOf(method)).append("?").append(JsonUtil.toJson(params)).toString();
		}
    	return key;
    }
    
    /**
     * Configuration is read on every call, so the headers follow whatever ConfigHolder holds at
     * that moment. The request object becomes the body unchanged.
     */
    private HttpEntity<Object> createAuthInfoHeader(Object request) {
        MultiValueMap<String,String> headers=new LinkedMultiValueMap<String,String>();
        //把授权的认证信息头添加进链头中
        headers.add(authHeaderKey, ConfigHolder.getServiceAgentConfiguration().getAuthorization());
        headers.add("appid", ConfigHolder.getServiceAgentConfiguration().getAppId());
        return new HttpEntity<Object>(request, headers);
    }

    /**
     * Joins the URI and the method with exactly one slash. With URI svc/ and method /org/list, the
     * trailing slash is dropped. Both svc/ with org/list and svc with /org/list are concatenated
     * directly. With svc and org/list, one slash is inserted. Every case gives svc/org/list.
     */
    private String getRestfulURL(String method){
        String restfulURL="";
        //获取REST服务器URL地址
        String uri= ConfigHolder.getServiceAgentConfiguration().getServiceURI();
        //确定URI与后台方法的参数
        if(uri.endsWith("/")){
            if(method.startsWith("/")){
                restfulURL=new StringBuilder(uri.substring(0, uri.length()-1)).append(method).toString();
            }else{
                restfulURL=new StringBuilder(uri).append(method).toString();
            }
        }else{
            if(method.startsWith("/")){
                restfulURL=new StringBuilder(uri).append(method).toString();
            }else{
                restfulURL=new StringBuilder(uri).append("/").append(method).toString();
            }
        }
        return restfulURL;
    }
    
    /**
     * 检查结果是否报错
     * @param result 结果返回值
     * @return
     */
    public boolean isSuccess(RestServerResult result){
    	// Logs the server message on failure and reports it as false; it never throws.
    	if(!result.getSuccess()){
    		log.error(result.getMessage());
    		return false;
    	}
    	
    	return true;
    }
    
    /**
     * 检查结果是否报错
     * @param result 结果返回值
     */
    public void checkResult(RestServerResult result)throws Exception{
    	// Turns an unsuccessful reply into a plain Exception carrying the server message, which is
    	// logged a second time here.
    	if(!isSuccess(result)){
    		log.error(result.getMessage());
    		throw new Exception(result.getMessage());
    	}
    }
    
    /**
     * 属性列表转成具体的TList
     * @return
     */
    public List<?> toList(Object obj,Class<?> clazz){
    	// json-lib builds an array from obj and maps each element to clazz.
    	JSONArray array=JSONArray.fromObject(obj);
    	return JSONArray.toList(array,clazz);
    }
    
    /**
     * 转成分页对像，其数据列表转成具体的TList
     * @return
     */
    public Paging toPage(Object obj,Class<?> clazz)throws Exception{
    	Paging page=JsonUtil.covertValue(obj, Paging.class);
    	// After the Paging conversion the data holds generic elements, so they are rebuilt as
    	// clazz through toList and set back on the page.
    	List<Object> list=(List<Object>)page.getData();
    	page.setData(toList(list, clazz));
    	return page;
    }
    
    /**
     * 分页参数检查
     * @param pageSize 分页大小
     * @param pageNo 页码
     */
    public void checkPageArgs(int pageSize,int pageNo)throws Exception{
    	//检查分页大小和页码
    	if(pageSize<=0){
    		throw new Exception(MsgContants.MSG_PAGE_SIZE_ERROR);
    	}
    	// Page size is checked first, so (0, 0) reports the page size error; both values must be
    	// at least 1.
    	if(pageNo<=0){
    		throw new Exception(MsgContants.MSG_PAGE_NO_ERROR);
    	}
    }
    
    /**
     * Must run before any post method, since getRestTemplate just returns this field.
     */
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }
    
    //Get,Set 方法
    public ICacheConverter getCacheConverter() {
        return cacheConverter;
    }
    
    public void setCacheConverter(ICacheConverter cacheConverter) {
        this.cacheConverter = cacheConverter;
    }
    
    public ITypeConverter getTypeConverter() {
		return typeConverter;
	}

	public void setTypeConverter(ITypeConverter typeConverter) {
		this.typeConverter = typeConverter;
	}
}

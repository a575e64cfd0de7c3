/*
 * Static argument validators and string cleaners for the service layer. The check overloads throw
 * when a value is null, blank or out of range, with messages built from MsgContants. checkFunc,
 * checkFuncObj and checkFuncNode validate a function tree and its permission objects against the
 * length limits in Constants. spaceFilter and nullFilter trim or drop entries. checkOrder accepts
 * a sort clause only if, after its whitespace is collapsed, it equals an entry of a fixed
 * whitelist.
 */
package com.evtevia.isc.service.adapter.utils;

import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.PermissionNode;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.framework.common.constant.Common;
import com.evtevia.isc.framework.common.constant.Constants;
import com.evtevia.isc.framework.common.constant.MsgContants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/** 
 * 对象参数有效性检查 业务层 
 **/ 
public abstract class ParameterUtil {

	/**
	 * Whitelist of accepted sort clauses, each a field name, one space and asc or desc, all
	 * lowercase; checkOrder compares against it exactly.
	 */
	private static List<String> resOrderList=new ArrayList<String>();
	
	static{
		resOrderList.add("conent asc");
		resOrderList.add("conent desc");
		resOrderList.add("type asc");
		resOrderList.add("type desc");
		resOrderList.add("busicode asc");
		resOrderList.add("busicode desc");
	}
	
	/**
	 * Pairs info[i] with objs[i] and runs the Object check on each pair, so info must have at
	 * least as many entries as objs or an ArrayIndexOutOfBoundsException follows.
	 */
	@Deprecated
	public static void check(String[] info, Object...objs) throws Exception{
		for (int i=0;i<objs.length;i++) {
			check(info[i], objs[i]);
		}
	}
	
	/** 
	 * 
	 * 检查一个String或者任何Object是否为空,请直接使用此方法 
	 * 
	 * Object 为 String，则判断是否为null或空格
	 * @param info 如果为空，将返回的提示 
	 * @param obj 要检查的对象 
	 * @throws Exception 
	 */ 
	public static void check(String info, Object obj) throws Exception {
        
        // Null fails here with a plain Exception. A String goes on to the String overload, which
        // fails on blank text with IllegalArgumentException. Any other non-null object passes.
        if(obj == null){
            throw new Exception(Common.getMessage(MsgContants.MSG_COMMON_IS_NOT_EMPTY, info));
        }
        
        if(null != obj && (obj instanceof String)){
            check(info, (String)obj);
        }
	} 
	
	/**
	 * 检查参数是否为空
	 * @param info
	 * @param str
	 * @throws Exception
	 */
	public static void check(String info, String str) throws Exception {
        
        // Whitespace-only text counts as empty; for example, "  " trims to "" and fails.
        if(null != str && !"".equals(str.trim())){
            return;
        }
        
        throw new IllegalArgumentException(Common.getMessage(MsgContants.MSG_COMMON_IS_NOT_EMPTY, info));
	} 
	
	/** 
	 * 
	 * 检查一个数组 是否为空
	 * 实现为直接调用 check(String info, Object o),并且传入的Object赋值为数组中的每一个元素
	 * 如果为String，则判断是否为null或空格 
	 * @param info 如果为空，将返回的提示 
	 * @param arr 要检查的数组 
	 * @throws Exception 
	 */ 
	public static void check(String info, Object[] arr) throws Exception {
		
	    // A null or zero-length array fails outright. Otherwise each element goes through the
	    // Object check, so a single null or blank string element fails the whole array.
	    if(null != arr && arr.length >= 1){
	        for(int i = 0; i < arr.length; i++){
	            check(info, arr[i]);
	        }
	        
	        return;
	    }
	    
	    throw new IllegalArgumentException(Common.getMessage(MsgContants.MSG_COMMON_IS_NOT_EMPTY, info));
	} 
	
	/** 
	 * 
	 * 对于string 类型的对象，返回此对象去掉首尾空格的字符串 
	 *  
	 * @param str 要检查的String 
	 * @return 返回的字串，返回的字串为去掉首尾空格后的 
	 */ 
	public static String checkString(String str){
	    
	    // Null and "" come back unchanged; anything else is trimmed, so " ab " becomes "ab".
	    if(!StringUtils.isEmpty(str)){
	        str = str.trim();
	    }
	    
	    return str;
	} 
	
	/**
	 * 检查分页信息
	 * @param pageSize
	 * @param pageNo
	 * @throws Exception
	 */
	public static void check(int pageSize, int pageNo) throws Exception{
	    // Both values must be at least 1. The message constants are thrown as they are, not passed
	    // through Common.getMessage.
	    if(pageSize <= 0){
	        throw new IllegalArgumentException(MsgContants.MSG_PAGE_SIZE_ERROR);
	    }
	    
	    if(pageNo <= 0){
            throw new IllegalArgumentException(MsgContants.MSG_PAGE_NO_ERROR);
        }
	}
	
    /**
     * 检查一个功能(保存功能所需的前置条件)
     * @param func
     * @throws Exception
     */ 
    public static void checkFunc(Function func) throws Exception {
        // Checks run in a fixed order and stop at the first failure: null function, blank name,
        // blank category, blank business code, then name length and business code length against
        // the Constants limits.
        if(func == null){
            throw new Exception("'功能'不能为空！");
        }
        
        String name = func.getName();
        if(StringUtils.isEmpty(name) || StringUtils.isBlank(name)){
            throw new Exception(func.toString()+"此功能中  name(功能名称) "+MsgContants.MSG_FUNCTION_IS_NOT_EMPTY);
        }
        
        String funcType = func.getFuncCategory();
        if(StringUtils.isEmpty(funcType) || StringUtils.isBlank(funcType)){
            throw new Exception(func.toString()+"此功能中  funcType(功能类别) "+MsgContants.MSG_FUNCTION_IS_NOT_EMPTY);
        }
        
        String busiCode = func.getBusiCode();
        if(StringUtils.isEmpty(busiCode) || StringUtils.isBlank(busiCode)){
            throw new Exception(func.toString()+"此功能中  busiCode(业务编码) "+MsgContants.MSG_FUNCTION_IS_NOT_EMPTY);
        }
        
        // Lengths count chars. The blank checks above guarantee that name and busiCode are
        // non-null here.
        if(name.length() > Constants.FUNCTION_FUNC_NAME_LENGTH){
            throw new Exception(func.toString()+"此功能中  name('功能名称) "+MsgContants.MSG_FUNCTION_LENGTH+Constants.FUNCTION_FUNC_NAME_LENGTH);
        }
        
        if(busiCode.length() > Constants.FUNCTION_FUNC_BUSI_CODE_LENGTH){
            throw new Exception(func.toString()+"此功能中  busiCode(业务编码) "+MsgContants.MSG_FUNCTION_LENGTH+Constants.FUNCTION_FUNC_BUSI_CODE_LENGTH);
        }
    }
    
    /**
     * 检查可操作对象
     * @param func
     * @param perObjs
     * @throws Exception
     */
    
    public static void checkFuncObj(Function func, List<PermissionObject> perObjs) throws Exception {
        // A null or empty list passes, and null entries inside it are skipped.
        if(perObjs == null || perObjs.size() <= 0)
            return;
        for(PermissionObject perObj : perObjs){
            if(perObj != null){
                String name = perObj.getName();
                if(StringUtils.isEmpty(name) || StringUtils.isBlank(name)){
                    throw new Exception(perObj.toString()+"此权限对象中  name(权限对象名称)"+MsgContants.MSG_FUNCTION_IS_NOT_EMPTY);
                }
                
                String busiCode = perObj.getBusiCode();
                if(StringUtils.isEmpty(busiCode) || StringUtils.isBlank(busiCode)){
                    throw new Exception(perObj.toString()+"此权限对象中  busiCode(权限对象业务编码)"+MsgContants.MSG_FUNCTION_IS_NOT_EMPTY);
                }
                
                // Length limits come from Constants and are checked only after both fields are
                // known to be non-blank.
                if(name.length() > Constants.PERMISSIONOBJECT_NAME_LENGTH){
                    throw new Exception(perObj.toString()+"此权限对象中  name(权限对象名称)"+MsgContants.MSG_FUNCTION_LENGTH+Constants.PERMISSIONOBJECT_NAME_LENGTH);
                }
                
                if(busiCode.length() > Constants.PERMISSIONOBJECT_BUSI_CODE_LENGTH){
                    throw new Exception(perObj.toString()+"此权限对象中  busiCode(权限对象名称)"+MsgContants.MSG_FUNCTION_LENGTH+Constants.PERMISSIONOBJECT_BUSI_CODE_LENGTH);
                }
            }
        }
    }
    
    /**
     * 检测功能节点
     * @param funcNode
     * @throws Exception
     */
    
    public static void checkFuncNode(FunctionNode funcNode) throws Exception {
        // Validates depth first: the node's own function, then the permission objects of its
        // permission nodes, then each child subtree in list order. The first failure anywhere
        // stops the walk with that exception.
        checkFunc(funcNode.getCurrentNode());
        List<PermissionNode> perNodes = funcNode.getCurrentPermissionNode();
        
        // One permission object is gathered per permission node; a node whose getCurrentPOs is
        // null adds null, which checkFuncObj skips.
        List<PermissionObject> perObjs = new ArrayList<PermissionObject>();
        if(perNodes != null && !perNodes.isEmpty()){
            for(PermissionNode perNode : perNodes){
                perObjs.add(perNode.getCurrentPOs());
            }
            checkFuncObj(funcNode.getCurrentNode(), perObjs);
        }
        
        List<FunctionNode> funcNodes = funcNode.getNextNode();
        if(funcNodes != null && funcNodes.size() > 0){
            for(FunctionNode childNode : funcNodes){
                checkFuncNode(childNode); //遍历
            }
        }else{
            return;
        }
    }
    
    /**
     * 方法功能： 过滤空格
     * @param filterStr 待过滤字符串
     * @return
     */
    public static String spaceFilter(String filterStr) {		
    	// Null and "" give null, while other text is trimmed, so "  " yields "" rather than null.
    	if(StringUtils.isNotEmpty(filterStr)) {
    		return filterStr.trim();	
    	}
    	return null;
    }
    
    /**
     * 方法功能： 过滤Map中的value空格
     * @return Map<String, String> 过滤后的map
     */
    public static Map<String, String> spaceFilter(Map<String, String> filterMap) {		
		// Values are trimmed in place by put on keys already present, so the caller's map is
		// changed and the same instance is returned; null values stay null.
		if(filterMap!=null&&filterMap.size()>0) {
			Set<Map.Entry<String,String>> entrys=filterMap.entrySet();
			String value=null;
			String key=null;
			for(Map.Entry<String,String> entry:entrys) {
				key=entry.getKey();
				value=filterMap.get(key);
				if(value!=null) {
					filterMap.put(key, value.trim());
				}
			}
			return filterMap;
		}
		return filterMap;
    }
    
    /**
     * 方法功能： 过滤数组中元素的首尾空格
     * @return String[] 过滤后的数组
     */
    public static String[] spaceFilter(String[] filterArr) {		
		// Trims each non-null element in place and returns the same array; null elements stay
		// null.
		if(filterArr!=null&&filterArr.length>0) {
			String value=null;
			for(int i=0;i<filterArr.length;i++) {
				value=filterArr[i];
				if(value!=null) {
					filterArr[i]=value.trim();
				}
			}
			return filterArr;
		}
		return filterArr;
    }
    
    /**
     * 方法功能： 过滤数组中的空元素
     * @return String[] 过滤后的数组
     */
    public static String[] nullFilter(String[] filterArr) {
    	// Returns a new array holding the non-null elements in their order; for example, {"a",
    	// null, "b"} gives {"a", "b"}. A null or empty input gives an empty array, and "" entries
    	// are kept.
    	List<String> tempArr=new ArrayList<String>();
		if(filterArr!=null&&filterArr.length>0) {
			String value=null;
			for(int i=0;i<filterArr.length;i++) {
				value=filterArr[i];
				if(value!=null) {
					tempArr.add(value);
				}
			}
		}
		return tempArr.toArray(new String[0]);
    }
    
	/**
	 * 方法功能： 检测一个String为null或者0长度的串,执行trim操作
	 * @param s 待验证的字符串
	 * @return
	 */
    public static boolean notNullAndTrim(String s) {
    	// True only when s has a character left after trim: " x " is true, while null and "  " are
    	// false.
    	if(s == null) {
    		return false;
    	}
    	if("".equals(s.trim())) {
    		return false;
    	}
    	return true;
    }
	
    /**
     * Returns true or throws. A null or empty array passes, a null or "" entry fails at once, and
     * every other entry must pass checkOrder.
     */
    public static boolean checkOrderArray(String[] order){
    	boolean flag = true;
    	if(order == null || order.length == 0) {
    		return flag;
    	}
    	for(String or : order){
    		if(or == null || "".equals(or)) {
     			flag = false;
     			throw new IllegalArgumentException("排序字段不能为空");
    		}
    		checkOrder(or);
    	}
    	return flag;
     }
    
    /**
     * Normalizes the clause, then requires an exact, case-sensitive match in resOrderList; for
     * example, "type   desc" becomes "type desc" and matches, while "Type desc" throws.
     */
    public static boolean checkOrder(String order){
    	boolean flag= false;
    	String normalizedOrder=filterOrderParam(order);
    	if(normalizedOrder != null){
    		for(String or: resOrderList){
    	    	if(or==null||"".equals(or)) continue;
    	    	if(or.equals(normalizedOrder)){
    	    		flag = true;
    	    		break;
    	    	}
    	    }
    	    if(!flag){
    	    	throw new IllegalArgumentException("输入的排序参数["+order+"]无效");  	    	
    	    }
    	}
    	return flag;
     }
    
    /** 将"字段 方向"形式的排序参数中的多余空白压缩为单个空格 */
    public static String filterOrderParam(String order){
    	String or=null;
    	// Splits on runs of whitespace after trimming. Exactly two tokens are rejoined with one
    	// space, so " busicode \t asc " gives "busicode asc". Any other token count returns the
    	// trimmed input unchanged, so "type desc x" stays as it is and later fails the whitelist.
    	// A null order throws NullPointerException at trim.
    	String[] ord=order.trim().split("\\s{1,}");
    	if(ord.length==2){
    		or=ord[0]+" "+ord[1];
    	}else{
    		or=order.trim();
    	}
    	return or;
    }
    
}

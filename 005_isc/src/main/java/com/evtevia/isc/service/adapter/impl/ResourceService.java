/*
 * Forwards function and permission-object operations to service paths under "resource/". Each
 * method checks its arguments with ParameterUtil or explicit tests, then fills a ResourceParams or
 * FunctionAddParam. Queries call getResponce with a target class or TypeReference and get a typed
 * result back. Writes call postForServerResult and pass the returned RestServerResult to
 * checkResult. The shared TypeReference fields keep generic list and paging types intact during
 * deserialization, and two tree queries add a super-admin flag read by reflection from a holder
 * class.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.FunctionAddParam;
import com.evtevia.isc.core.orm.complex.FunctionContext;
import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.complex.ResourceParams;
import com.evtevia.isc.core.orm.resource.DataSet;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.framework.common.constant.Common;
import com.evtevia.isc.framework.common.constant.Constants;
import com.evtevia.isc.framework.common.constant.MsgContants;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.common.RestServerResult;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.type.TypeReference;

/**
 * 
 *  资源插件接口
 * 
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ResourceService extends BaseService implements IResourceService {
    // Holds the class named by Constants.THREADLOCALCLASS. It stays null when loading fails, and
    // then isSuperAdmin reports false.
    private Class<?> threadlocalClass;
    /**已失效提示语**/
    public static final String deprecatedInterfaceMsg = "此接口已失效，请使用其它接口替代！";
    // Loads the holder class by name. Any exception, such as ClassNotFoundException, is swallowed,
    // so construction still succeeds when the class is absent.
    public ResourceService() {
        try {
            if (threadlocalClass == null) {
                threadlocalClass = Class.forName(Constants.THREADLOCALCLASS);
            }
        }
        catch (Exception ex) {
        } 
    }
    // Reads the super-admin flag for the current caller through reflection by calling get(String)
    // on the holder class with Constants.IS_SUPER_ADMIN_KEY. Any failure yields false: no class,
    // no such method, a non-Boolean value, or a null that cannot be unboxed. In each of these
    // cases tree queries send false as the flag.
    private boolean isSuperAdmin() {
        boolean isSuperAdmin = false;
        try {
            if (threadlocalClass != null) {
                Method getter = threadlocalClass.getMethod("get", String.class);
                // Passing a null target to invoke works only for a static get method. A null
                // result fails on unboxing, and that exception is caught below.
                isSuperAdmin = (Boolean) getter.invoke(null, Constants.IS_SUPER_ADMIN_KEY);
            }
        } catch(Exception e) { }
        return isSuperAdmin;
    }
    // Anonymous TypeReference subclasses keep the full generic type at runtime, so Jackson builds
    // List<PermissionObject> and similar types instead of lists of maps. They carry no per-call
    // state and are shared by every method that needs them.
    private TypeReference<List<PermissionObject>> permissionObjectTypeRef = new TypeReference<List<PermissionObject>>() {};
    private TypeReference<List<Function>> functionTypeRef = new TypeReference<List<Function>>() {};
    // Paging result type, used by getFuncs and getSubFuncsByFuncId.
    private TypeReference<Paging<List<Function>>> pagingFunctionTypeRef = new TypeReference<Paging<List<Function>>>() {};
    private TypeReference<List<FunctionContext>> functionContextTypeRef = new TypeReference<List<FunctionContext>>() {};

    @Override
    public List<PermissionObject> getPermissionObjectsByPerObjId(String[] perObjId) throws Exception {
        String url = "resource/getPermissionObjectsByPerObjId";
        // 入参校验
        if (perObjId == null || perObjId.length < 1) {
            throw new Exception("权限对象ID集合是必填项，请输入!");
        }
        ResourceParams resource = new ResourceParams();
        resource.setResIds(perObjId);
        // Sends the JSON string from toJson instead of the params object. Other methods pass the
        // ResourceParams object directly.
        List<PermissionObject> perms = getResponce(url, resource.toJson(), this.permissionObjectTypeRef, true);
        return perms;
    }

    @Override
    public List<PermissionObject> getPermissionObjectsByPerObjName(String systemId, String perObjName) throws Exception {
        String url = "resource/getPermissionObjectsByPerObjName";
        // 入参校验
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("权限对象名称", perObjName);
        ResourceParams resource = new ResourceParams();
        resource.setAppId(systemId);
        // setResNane carries the permission object name looked up within systemId.
        resource.setResNane(perObjName);
        List<PermissionObject> perms = getResponce(url, resource.toJson(), this.permissionObjectTypeRef, false);
        return perms;
    }

    @Override
    public List<PermissionObject> getPermissionObjectsByfuncId(String funcId) throws Exception {
        String url = "resource/getPermissionObjectsByFuncId";
        // 入参校验
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resource = new ResourceParams();
        resource.setResId(funcId);
        // Only the function ID is set. The result lists the permission objects attached to that
        // function, with no user filter.
        List<PermissionObject> perms = getResponce(url, resource, this.permissionObjectTypeRef, true);
        return perms;
    }

    @Override
    public List<PermissionObject> getPermissionObjects(String userId, String funcId)
            throws Exception {
        String url = "resource/getPermissionObjects";
        // 入参校验
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resource = new ResourceParams();
        resource.setUserId(userId);
        resource.setResId(funcId);
        // Combines user and function IDs in one request, so the list is scoped to both.
        List<PermissionObject> perms = getResponce(url, resource.toJson(), this.permissionObjectTypeRef, true);
        return perms;
    }

    @Override
    public boolean hasPermitUserFuncId(String userId, String funcId) throws Exception {
        String url = "resource/hasPermitUserFuncId";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setResId(funcId);
        // The Boolean from getResponce is unboxed on return. A null response therefore raises
        // NullPointerException here, and in the other has* methods that call booleanValue.
        Boolean flag = getResponce(url, resParams, Boolean.class, true);
        return flag;
    }

    @Override
    public boolean hasPermitUserFuncCode(String userId, String systemId, String busiCode) throws Exception {
        String url = "resource/hasPermitUserFuncCode";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务编码", busiCode);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setAppId(systemId);
        resParams.setBusiCode(busiCode);
        // The function is identified by system ID plus business code instead of by function ID.
        Boolean result = getResponce(url, resParams, Boolean.class, true);
        return result.booleanValue();
    }

    @Override
    public boolean hasPermitUserPerObject(String userId, String permissionObjectId)
            throws Exception {
        String url = "resource/hasPermitUserPerObject";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("权限对象ID", permissionObjectId);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setResId(permissionObjectId);
        // Like the permission-object queries above, this posts the toJson string instead of the
        // params object.
        Boolean result = getResponce(url, resParams.toJson(), Boolean.class, true);
        return result.booleanValue();
    }

    // Registers one function under parentFuncId. User, parent and the function itself are
    // validated, but perObjs is passed through unchecked. All four go into a FunctionAddParam and
    // are posted. The RestServerResult is handed to checkResult, and nothing is returned.
    @Override
    public void addFunc(String userId, String parentFuncId, Function func, List<PermissionObject> perObjs)
            throws Exception {
        String url = "resource/addFunc";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("上级功能ID", parentFuncId);
        ParameterUtil.checkFunc(func);
        FunctionAddParam funcAddParam = new FunctionAddParam();
        funcAddParam.setUserId(userId);
        funcAddParam.setParentId(parentFuncId);
        funcAddParam.setFunc(func);
        funcAddParam.setPermOjects(perObjs);
        RestServerResult result = postForServerResult(url, funcAddParam);
        checkResult(result);
    }

    // Makes no request. It validates the function and its permission objects, fills in defaults on
    // the same instance, and returns that instance.
    @Override
    public Function chenckFunc(Function func, List<PermissionObject> perObjs) throws Exception {
        ParameterUtil.checkFunc(func);
        ParameterUtil.checkFuncObj(func, perObjs);
        // isEmpty treats null and "" alike, so both get the default type "0". A value made only of
        // spaces is kept as it is.
        if (StringUtils.isEmpty(func.getFuncType())) {
            func.setFuncType("0");
        }
        // Same rule for the availability flag: an empty value becomes "Y".
        if (StringUtils.isEmpty(func.getIsAvaliable())) {
            func.setIsAvaliable("Y");
        }
        return func;
    }

    @Override
    public void addFuncs(String userId, String parentFuncId, FunctionNode funcNode) throws Exception {
        String url = "resource/addFuncs";
        // 入参校验
        if (userId == null || parentFuncId == null || funcNode == null) {
            throw new Exception(Common.getMessage(MsgContants.MSG_COMMON_IS_NOT_EMPTY, "注册功能树必填字段"));
        }
        ParameterUtil.checkFuncNode(funcNode);
        FunctionAddParam appParams = new FunctionAddParam();
        appParams.setUserId(userId);
        appParams.setParentId(parentFuncId);
        appParams.setFuncNode(funcNode);
        RestServerResult result = postForServerResult(url, appParams);
        checkResult(result);
    }

    @Override
    public void delFuncByFuncId(String funcId) throws Exception {
        // Deletes by function ID through a post. As in the other writes, the result goes to
        // checkResult.
        String url = "resource/delFuncByFuncId";
        // 入参校验
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resParams = new ResourceParams();
        resParams.setResId(funcId);
        RestServerResult result = postForServerResult(url, resParams);
        checkResult(result);
    }

    @Override
    public void delFuncByFuncCode(String systemId, String busiCode) throws Exception {
        String url = "resource/delFuncByFuncCode";
        // 入参格式进行校验
        busiCode = ParameterUtil.checkString(busiCode);
        // 入参校验
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("功能业务编码", busiCode);
        ResourceParams resParams = new ResourceParams();
        resParams.setAppId(systemId);
        resParams.setBusiCode(busiCode);
        RestServerResult result = postForServerResult(url, resParams);
        checkResult(result);
    }

    @Override
    public FunctionTree getFuncTree(String userId, String systemId, String funcCategory) throws Exception {
        // funcCategory is optional: it is not checked and is sent as the resource type even when
        // null.
        String url = "resource/getFuncTree";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("业务系统ID", systemId);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setAppId(systemId);
        resParams.setResType(funcCategory);
        // Sends the super-admin flag read from the holder class. It is false whenever the holder
        // cannot be read.
        resParams.setSuperAdmin(isSuperAdmin());
        FunctionTree tree = getResponce(url, resParams, FunctionTree.class, true);
        return tree;
    }

    @Override
    public FunctionNode getFuncTreeByFuncId(String userId, String funcId, String funcCategory)
            throws Exception {
        String url = "resource/getFuncTreeByFuncId";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setResId(funcId);
        resParams.setResType(funcCategory);
        FunctionTree tree = getResponce(url, resParams, FunctionTree.class, true);
        // A null tree returns null. Otherwise only the first root node is returned, and an empty
        // node list makes get(0) throw IndexOutOfBoundsException.
        if (tree == null) {
            return null;
        }
        return tree.getFuncNode().get(0);
    }

    @Override
    public FunctionTree getFuncTreeByRoleId(String roleId) throws Exception {
        String url = "resource/getFuncTreeByRoleId";
        ParameterUtil.check("业务角色ID", roleId);
        ResourceParams resParams = new ResourceParams();
        resParams.setRoleId(roleId);
        // Same super-admin flag as getFuncTree. The four-argument overload at the end does not
        // send it.
        resParams.setSuperAdmin(isSuperAdmin());
        FunctionTree tree = getResponce(url, resParams, FunctionTree.class, true);
        return tree;
    }

    @Override
    public List<Function> getFuncsByIds(String[] funcIds) throws Exception {
        // Passes the label and the whole array to one check, unlike the manual length test used
        // for permission object IDs.
        ParameterUtil.check("功能ID集合中不能有空", funcIds);
        String url = "resource/getFuncsByIds";
        ResourceParams resParams = new ResourceParams();
        resParams.setResIds(funcIds);
        List<Function> funcs = getResponce(url, resParams, this.functionTypeRef, true);
        return funcs;
    }

    @Override
    public List<Function> getFuncsByFuncCode(String systemId, String busiCode) throws Exception {
        String url = "resource/getFuncsByFuncCode";
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("业务编码", busiCode);
        ResourceParams resParams = new ResourceParams();
        resParams.setAppId(systemId);
        resParams.setBusiCode(busiCode);
        // Business codes are unique only within a system, so both values are required and sent
        // together.
        List<Function> funcs = getResponce(url, resParams, this.functionTypeRef, true);
        return funcs;
    }

    @Override
    public List<Function> getUserPermitFuncs(String userId, String systemId, String funcCategory, Map<String, String> param) throws Exception {
        String url = "resource/getUserPermitFuncs";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("功能分类", funcCategory);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setAppId(systemId);
        resParams.setResType(funcCategory);
        // The filter map goes into the params and is also passed to getResponce as a separate
        // argument. This is the same pattern as the other filtered list queries.
        resParams.setFilterParam(param);
        List<Function> funcs = getResponce(url, resParams, this.functionTypeRef, param, false);
        return funcs;
    }

    @Override
    public List<Function> getFuncsByParentId(String userId, String funcId,
            Map<String, String> param, String[] orderStr) throws Exception {
        // Uses the user-scoped path. The overload without userId further down posts to
        // "resource/getFuncsByParentId".
        String url = "resource/getFuncsByUserParentId";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("功能ID", funcId);
        // Sort expressions are validated by checkOrderArray before they are stored in orderStr.
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setResId(funcId);
        resParams.setFilterParam(param);
        resParams.setOrderStr(orderStr);
        List<Function> funcs = getResponce(url, resParams, this.functionTypeRef, param, false);
        return funcs;
    }

    @Override
    public List<Function> getFuncsByOrgRoleId(String orgRoleId, Map<String, String> param, String[] orderStr) throws Exception {
        String url = "resource/getFuncsByOrgRoleId";
        // 入参校验
        ParameterUtil.check("组织角色ID", orgRoleId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParam = new ResourceParams();
        resParam.setRoleId(orgRoleId);
        resParam.setFilterParam(param);
        resParam.setOrderStr(orderStr);
        List<Function> funcs = getResponce(url, resParam, this.functionTypeRef, param, false);
        return funcs;
    }

    @Override
    public List<Function> getFuncsByRoleId(String roleId, Map<String, String> param, String[] orderStr)
            throws Exception {
        String url = "resource/getFuncsByRoleId";
        // 入参校验
        ParameterUtil.check("业务角色ID", roleId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParam = new ResourceParams();
        resParam.setRoleId(roleId);
        resParam.setFilterParam(param);
        resParam.setOrderStr(orderStr);
        List<Function> funcs = getResponce(url, resParam, this.functionTypeRef, param, false);
        return funcs;
    }

    @Override
    public List<Function> getFuncsByFuncName(String systemId, String funcName, String[] orderStr)
            throws Exception {
        String url = "resource/getFuncsByFuncName";
        // funcName is normalised by checkString before the empty check, so the returned value is
        // the one checked and sent.
        funcName = ParameterUtil.checkString(funcName);
        // 入参校验
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("功能名称", funcName);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParam = new ResourceParams();
        resParam.setAppId(systemId);
        resParam.setResNane(funcName);
        resParam.setOrderStr(orderStr);
        // Unlike the other filtered queries, no filter map is passed here, only the name and the
        // sort order.
        List<Function> funcs = getResponce(url, resParam, this.functionTypeRef, false);
        return funcs;
    }

    @Override
    public Paging getFuncs(String systemId, Map<String, String> filterStr, String[] orderStr,
            int pageSize, int pageNo, boolean isCalculate) throws Exception {
        String url = "resource/getFuncs";
        // 入参校验
        ParameterUtil.check("业务系统ID", systemId);
        // Page size and page number are checked before the request is built. isCalculate is passed
        // through unchanged as the calculate flag.
        checkPageArgs(pageSize, pageNo);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParams = new ResourceParams();
        resParams.setAppId(systemId);
        resParams.setFilterParam(filterStr);
        resParams.setOrderStr(orderStr);
        resParams.setPageSize(pageSize);
        resParams.setPageNumber(pageNo);
        resParams.setCalculate(isCalculate);
        // The element type comes from pagingFunctionTypeRef, but the method declares a raw Paging
        // return.
        Paging page = getResponce(url, resParams, this.pagingFunctionTypeRef, false);
        return page;
    }

    @Override
    public Paging getSubFuncsByFuncId(String funcId, Map<String, String> filterStr, String[] orderStr,
            int pageSize, int pageNo, boolean isCalculate) throws Exception {
        String url = "resource/getSubFuncsByFuncId";
        // 入参校验
        ParameterUtil.check("功能ID", funcId);
        // Same paging checks as getFuncs, but the query is scoped to the children of one function
        // instead of a whole system.
        checkPageArgs(pageSize, pageNo);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParams = new ResourceParams();
        resParams.setResId(funcId);
        resParams.setFilterParam(filterStr);
        resParams.setOrderStr(orderStr);
        resParams.setPageSize(pageSize);
        resParams.setPageNumber(pageNo);
        resParams.setCalculate(isCalculate);
        Paging page = getResponce(url, resParams, this.pagingFunctionTypeRef, false);
        return page;
    }

    @Override
    public List<Function> getFuncsBySystemIDAndURL(String systemId, String url)
            throws Exception {
        // The endpoint is named urlPath because the parameter url holds the function link address
        // that is sent as data.
        String urlPath = "resource/getFuncsBySystemIDAndURL";
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("功能链接地址", url);
        ResourceParams resParams = new ResourceParams();
        resParams.setAppId(systemId);
        resParams.setUrl(url);
        List<Function> funcs = getResponce(urlPath, resParams, this.functionTypeRef, false);
        return funcs;
    }

    @Override
    public boolean hasPermitURLObj(String userId, String systemId, String url) throws Exception {
        String urlPath = "resource/hasPermitURLObj";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("业务系统ID", systemId);
        ParameterUtil.check("功能链接地址", url);
        ResourceParams resParams = new ResourceParams();
        resParams.setUserId(userId);
        resParams.setAppId(systemId);
        resParams.setUrl(url);
        // The answer depends on user, system and link address together.
        Boolean result = getResponce(urlPath, resParams, Boolean.class, false);

        return result.booleanValue();
    }

    @Override
    public boolean hasFuncNodePerm(String userId, String funcId, String permBusiCode)
            throws Exception {
        String url = "resource/hasFuncNodePerm";
        // 入参校验
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("功能ID", funcId);
        ParameterUtil.check("权限业务编码", permBusiCode);
        ResourceParams resource = new ResourceParams();
        resource.setUserId(userId);
        resource.setBusiCode(permBusiCode);
        resource.setResId(funcId);
        // The function ID and the permission business code are both sent, so the check covers one
        // permission on one function node.
        Boolean result = getResponce(url, resource, Boolean.class, true);
        return result.booleanValue();
    }

    @Override
    public List<PermissionObject> getPermObjectsByPerCodes(String systemId, String[] permBusicodes)
            throws Exception {
        String url = "resource/getPermObjectsByPerCodes";
        // 入参校验
        if (StringUtils.isBlank(systemId) || "null".equals(systemId) || permBusicodes == null
                || permBusicodes.length < 1) {
            throw new Exception("业务应用系统ID和权限对象业务编码是必填项，请输入！");
        }
        ResourceParams resource = new ResourceParams();
        resource.setAppId(systemId);
        resource.setBusiCodes(permBusicodes);
        List<PermissionObject> perms = getResponce(url, resource.toJson(), this.permissionObjectTypeRef, true);

        return perms;
    }

    @Override
    public List<FunctionContext> getFuncsObjByOrgRoleId(String orgRoleId, Map<String, String> param,
            String[] orderStr)
            throws Exception {
        String url = "resource/getFuncsObjByOrgRoleId";
        // 入参校验
        ParameterUtil.check("组织角色ID", orgRoleId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resource = new ResourceParams();
        resource.setRoleId(orgRoleId);
        resource.setFilterParam(param);
        resource.setOrderStr(orderStr);
        // Function contexts are deserialised with functionContextTypeRef. The filter map is sent
        // both inside the JSON and as a separate argument.
        List<FunctionContext> funcCtxs = getResponce(url, resource.toJson(), this.functionContextTypeRef, param, false);
        return funcCtxs;
    }

    @Override
    public List<FunctionContext> getUserPermitionFuncs(String userId, String systemId,
            String funcCategory, Map<String, String> param)
            throws Exception {
        String url = "resource/getUserPermitionFuncs";
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("业务应用ID", systemId);
        ParameterUtil.check("功能分类", funcCategory);
        ResourceParams resource = new ResourceParams();
        resource.setUserId(userId);
        resource.setAppId(systemId);
        resource.setResType(funcCategory);
        resource.setFilterParam(param);
        // Same inputs as getUserPermitFuncs, but the result is a FunctionContext list instead of a
        // Function list.
        List<FunctionContext> funcCtxs = getResponce(url, resource.toJson(), this.functionContextTypeRef, param, false);
        return funcCtxs;
    }

    @Override
    public List<FunctionContext> getFuncContextByParentId(String userId, String funcId, Map<String, String> param,
            String[] orderStr)
            throws Exception {
        String url = "resource/getFuncContextByParentId";
        // 入参校验
        ParameterUtil.check("用户ID", userId);
        ParameterUtil.check("功能ID", funcId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resource = new ResourceParams();
        // The function ID comes before the user ID here; the order of the setter calls does not
        // change the request.
        resource.setResId(funcId);
        resource.setUserId(userId);
        resource.setFilterParam(param);
        resource.setOrderStr(orderStr);
        List<FunctionContext> funcCtxs = getResponce(url, resource.toJson(), this.functionContextTypeRef, param, false);
        return funcCtxs;
    }

    @Override
    public List<String> getDeployUrlByFuncId(String funcId) throws Exception {
        String urlPath = "resource/getDeployUrlByFuncId";
        // 入参校验
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resourceParams = new ResourceParams();
        resourceParams.setResId(funcId);
        // The same path is called twice per invocation. First postForServerResult runs and its
        // result goes to checkResult. Then getResponce makes a second request that supplies the
        // list of URLs.
        RestServerResult result = postForServerResult(urlPath, resourceParams);
        checkResult(result);
        List<String> urls = getResponce(urlPath, resourceParams, new TypeReference<List<String>>() {}, false);
        return urls;
    }

    @Override
    public List<Function> getFirstLayerFuncs(String busiId, String funcCategory, Map<String, String> paramsMap, String[] orderStr)
            throws Exception {
        String url = "resource/getFirstLayerFuncs";
        // 入参校验
        ParameterUtil.check("业务应用ID", busiId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resourceParams = new ResourceParams();
        resourceParams.setAppId(busiId);
        resourceParams.setResType(funcCategory);
        resourceParams.setFilterParam(paramsMap);
        resourceParams.setOrderStr(orderStr);
        // funcCategory is not validated and may be null. Only the application ID and the sort
        // order are checked.
        List<Function> funcs = getResponce(url, resourceParams, this.functionTypeRef, paramsMap, false);
        return funcs;
    }

    @Override
    public List<Function> getSubFuncs(String busiId, String funcCategory, Map<String, Object> paramsMap, String[] orderStr)
            throws Exception {
        String url = "resource/getSubFuncs";
        // 入参校验
        ParameterUtil.check("业务应用ID", busiId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resourceParams = new ResourceParams();
        resourceParams.setAppId(busiId);
        resourceParams.setResType(funcCategory);
        // Only the func-name and func-busi-code entries are copied into a String map. Absent keys
        // become null values, and a value that is not a String makes the cast throw
        // ClassCastException. A null paramsMap leaves no filter set.
        if (paramsMap != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(Constants.PARAM_FUNC_NAME, (String) paramsMap.get(Constants.PARAM_FUNC_NAME));
            params.put(Constants.PARAM_FUNC_BUSI_CODE, (String) paramsMap.get(Constants.PARAM_FUNC_BUSI_CODE));
            resourceParams.setFilterParam(params);
        }
        resourceParams.setOrderStr(orderStr);
        // The original Object-valued map goes to getResponce, not the String copy built above.
        List<Function> funcs = getResponce(url, resourceParams, this.functionTypeRef, paramsMap, false);
        return funcs;
    }

    @Override
    public boolean hasUrlByBusiId(String userId, String systemId, String url) throws Exception {
        String urlPath = "resource/hasUrlByBusiId";
        ParameterUtil.check("业务应用ID", systemId);
        ParameterUtil.check("url(业务处理连接)", url);
        ResourceParams resourceParams = new ResourceParams();
        resourceParams.setUserId(userId);
        resourceParams.setAppId(systemId);
        resourceParams.setUrl(url);
        Boolean result = getResponce(urlPath, resourceParams, Boolean.class, false);
        return result.booleanValue();
    }

    @Override
    public List<Function> getFuncsByParentId(String funcId, Map<String, String> param, String[] orderStr) throws Exception {
        // Same request as the user-scoped overload but without a user, posted to a separate path.
        String url = "resource/getFuncsByParentId";
        // 入参校验
        ParameterUtil.check("功能ID", funcId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParams = new ResourceParams();
        resParams.setResId(funcId);
        resParams.setFilterParam(param);
        resParams.setOrderStr(orderStr);
        List<Function> funcs = getResponce(url, resParams, this.functionTypeRef, param, false);
        return funcs;
    }

    @Override
    public List<List<Function>> getFuncsPath(String busiId, Map<String, String> param, String[] orderStr) throws Exception {
        String url = "resource/getFuncsPath";
        // 入参校验
        ParameterUtil.check("业务应用ID", busiId);
        ParameterUtil.checkOrderArray(orderStr);
        ResourceParams resParams = new ResourceParams();
        resParams.setAppId(busiId);
        resParams.setFilterParam(param);
        resParams.setOrderStr(orderStr);
        // The TypeReference for nested lists is built inline, so each call creates a new anonymous
        // instance. Each inner list is one path of functions.
        List<List<Function>> funcPaths = getResponce(url, resParams, new TypeReference<List<List<Function>>>() {}, param, false);
        return funcPaths;
    }

    @Override
    public List<PermissionObject> getPermissionsBySysIdAndRoleIdAndFuncId(String systemId, String roleId, String funcId) throws Exception {
        // All three IDs are required, and the permissions returned are those matching system, role
        // and function together.
        String url = "resource/getPermissionsBySysIdAndRoleIdAndFuncId";
        // 入参校验
        ParameterUtil.check("业务应用ID", systemId);
        ParameterUtil.check("业务角色ID", roleId);
        ParameterUtil.check("功能ID", funcId);
        ResourceParams resParams = new ResourceParams();
        resParams.setAppId(systemId);
        resParams.setRoleId(roleId);
        resParams.setResId(funcId);
        List<PermissionObject> perms = getResponce(url, resParams, this.permissionObjectTypeRef, true);
        return perms;
    }
    
    @Override
    @Deprecated
    public List<DataSet> getDataSetByOrgRoleFunc(String orgRoleId, String funcId) throws Exception {
        // None of the deprecated DataSet lookups makes a request. Each one throws an Exception
        // carrying deprecatedInterfaceMsg.
        throw new Exception(deprecatedInterfaceMsg);
    }
    
    @Override
    @Deprecated
    public List<DataSet> getDataSetByOrgRolePer(String orgRoleId, String permissionId) throws Exception {
        throw new Exception(deprecatedInterfaceMsg);
    }
    
    @Override
    @Deprecated
    public List<DataSet> getDataSetByOrgRoleId(String orgRoleId) throws Exception {
        throw new Exception(deprecatedInterfaceMsg);
    }
    
    @Override
    @Deprecated
    public List<DataSet> getDataSetByUserFunc(String userId, String funcId) throws Exception {
        throw new Exception(deprecatedInterfaceMsg);
    }
    
    @Override
    @Deprecated
    public List<DataSet> getDataSetByUserPer(String userId, String permissionId) throws Exception {
        throw new Exception(deprecatedInterfaceMsg);
    }
    
    @Override
    @Deprecated
    public List<DataSet> getDataSetByUserId(String userId) throws Exception {
        throw new Exception(deprecatedInterfaceMsg);
    }

    // This overload takes a root function, a side and a role type and posts to a separate path,
    // getFuncTreeByRoleIdAndFuncId. funcType is not checked, and unlike the one-argument overload
    // it sends no super-admin flag.
    @Override
    public FunctionTree getFuncTreeByRoleId(String roleId, String funcId, String funcType, String roleType)
            throws Exception {
        String url = "resource/getFuncTreeByRoleIdAndFuncId";
        // 入参校验
        ParameterUtil.check("业务角色ID", roleId);
        ParameterUtil.check("功能ID", funcId);
        ParameterUtil.check("角色ID", roleType);
        ResourceParams resParams = new ResourceParams();
        resParams.setRoleId(roleId); //角色ID
        resParams.setResId(funcId); //根节点
        resParams.setResType(funcType); //端
        resParams.setRoleType(roleType); //设置角色
        FunctionTree tree = getResponce(url, resParams, FunctionTree.class, false);
        return tree;
    }


}

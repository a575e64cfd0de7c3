/*
 * Declares resource operations on functions, permission objects and data sets: permission checks
 * for a user, adding and deleting functions, building function trees, and plain, paged or path
 * lookups. Every method throws Exception. Several names are overloaded with different argument
 * lists, so the argument count decides which lookup runs.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.complex.FunctionContext;
import com.evtevia.isc.core.orm.complex.FunctionNode;
import com.evtevia.isc.core.orm.complex.FunctionTree;
import com.evtevia.isc.core.orm.resource.DataSet;
import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.framework.common.entity.Paging;

import java.util.List;
import java.util.Map;

/**
 * 资源（功能、权限对象、数据集）服务接口
 */
public interface IResourceService {

    /**
     * Takes an array of ids, so several permission objects come back in one call.
     */
    List<PermissionObject> getPermissionObjectsByPerObjId(String[] perObjId) throws Exception;

    List<PermissionObject> getPermissionObjectsByPerObjName(String systemId, String perObjName) throws Exception;

    List<PermissionObject> getPermissionObjectsByfuncId(String funcId) throws Exception;

    List<PermissionObject> getPermissionObjects(String userId, String funcId) throws Exception;

    /**
     * These checks answer with a plain boolean for one user, addressed by function id, by system
     * plus business code, or by permission object id; later methods do the same by URL or function
     * node.
     */
    boolean hasPermitUserFuncId(String userId, String funcId) throws Exception;

    boolean hasPermitUserFuncCode(String userId, String systemId, String busiCode) throws Exception;

    boolean hasPermitUserPerObject(String userId, String permissionObjectId) throws Exception;

    /**
     * addFunc takes a function with its permission objects under a parent function id. chenckFunc
     * takes the same pair and returns a Function, and addFuncs takes a whole FunctionNode under
     * the parent.
     */
    void addFunc(String userId, String parentFuncId, Function func, List<PermissionObject> perObjs) throws Exception;

    Function chenckFunc(Function func, List<PermissionObject> perObjs) throws Exception;

    void addFuncs(String userId, String parentFuncId, FunctionNode funcNode) throws Exception;

    /**
     * Deletion is addressed either by function id or by system id plus business code.
     */
    void delFuncByFuncId(String funcId) throws Exception;

    void delFuncByFuncCode(String systemId, String busiCode) throws Exception;

    /**
     * Tree builders return a FunctionTree for a user, system and category, a FunctionNode rooted
     * at one function, or a tree for a role; the four-argument getFuncTreeByRoleId at the end adds
     * function, function type and role type.
     */
    FunctionTree getFuncTree(String userId, String systemId, String funcCategory) throws Exception;

    FunctionNode getFuncTreeByFuncId(String userId, String funcId, String funcCategory) throws Exception;

    FunctionTree getFuncTreeByRoleId(String roleId) throws Exception;

    List<Function> getFuncsByIds(String[] funcIds) throws Exception;

    List<Function> getFuncsByFuncCode(String systemId, String busiCode) throws Exception;

    List<Function> getUserPermitFuncs(String userId, String systemId, String funcCategory, Map<String, String> param) throws Exception;

    /**
     * Two overloads exist: this one takes a user id first and the later one does not.
     */
    List<Function> getFuncsByParentId(String userId, String funcId, Map<String, String> param, String[] orderStr) throws Exception;

    List<Function> getFuncsByOrgRoleId(String orgRoleId, Map<String, String> param, String[] orderStr) throws Exception;

    List<Function> getFuncsByRoleId(String roleId, Map<String, String> param, String[] orderStr) throws Exception;

    List<Function> getFuncsByFuncName(String systemId, String funcName, String[] orderStr) throws Exception;

    /**
     * Raw Paging again, so the page content type is not fixed here; filterStr is a String map,
     * while getSubFuncs takes an Object map.
     */
    Paging getFuncs(String systemId, Map<String, String> filterStr, String[] orderStr, int pageSize, int pageNo, boolean isCalculate) throws Exception;

    Paging getSubFuncsByFuncId(String funcId, Map<String, String> filterStr, String[] orderStr, int pageSize, int pageNo, boolean isCalculate) throws Exception;

    List<Function> getFuncsBySystemIDAndURL(String systemId, String url) throws Exception;

    boolean hasPermitURLObj(String userId, String systemId, String url) throws Exception;

    boolean hasFuncNodePerm(String userId, String funcId, String permBusiCode) throws Exception;

    List<PermissionObject> getPermObjectsByPerCodes(String systemId, String[] permBusicodes) throws Exception;

    /**
     * The FunctionContext variants mirror the Function lookups by organization role, user
     * permission and parent id.
     */
    List<FunctionContext> getFuncsObjByOrgRoleId(String orgRoleId, Map<String, String> param, String[] orderStr) throws Exception;

    List<FunctionContext> getUserPermitionFuncs(String userId, String systemId, String funcCategory, Map<String, String> param) throws Exception;

    List<FunctionContext> getFuncContextByParentId(String userId, String funcId, Map<String, String> param, String[] orderStr) throws Exception;

    List<String> getDeployUrlByFuncId(String funcId) throws Exception;

    List<Function> getFirstLayerFuncs(String busiId, String funcCategory, Map<String, String> paramsMap, String[] orderStr) throws Exception;

    List<Function> getSubFuncs(String busiId, String funcCategory, Map<String, Object> paramsMap, String[] orderStr) throws Exception;

    boolean hasUrlByBusiId(String userId, String systemId, String url) throws Exception;

    List<Function> getFuncsByParentId(String funcId, Map<String, String> param, String[] orderStr) throws Exception;

    /**
     * Returns nested lists: several function lists for one busiId.
     */
    List<List<Function>> getFuncsPath(String busiId, Map<String, String> param, String[] orderStr) throws Exception;

    List<PermissionObject> getPermissionsBySysIdAndRoleIdAndFuncId(String systemId, String roleId, String funcId) throws Exception;

    /**
     * All six data set lookups are deprecated; each is keyed by an organization role or a user,
     * optionally narrowed by a function or permission id.
     */
    @Deprecated
    List<DataSet> getDataSetByOrgRoleFunc(String orgRoleId, String funcId) throws Exception;

    @Deprecated
    List<DataSet> getDataSetByOrgRolePer(String orgRoleId, String permissionId) throws Exception;

    @Deprecated
    List<DataSet> getDataSetByOrgRoleId(String orgRoleId) throws Exception;

    @Deprecated
    List<DataSet> getDataSetByUserFunc(String userId, String funcId) throws Exception;

    @Deprecated
    List<DataSet> getDataSetByUserPer(String userId, String permissionId) throws Exception;

    @Deprecated
    List<DataSet> getDataSetByUserId(String userId) throws Exception;

    FunctionTree getFuncTreeByRoleId(String roleId, String funcId, String funcType, String roleType) throws Exception;
}

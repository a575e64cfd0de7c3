/*
 * Implements the user and reference department queries by building an IdentityParams for each call
 * and passing its toJson form to BaseService, with a TypeReference or a class giving the reply's
 * shape. Each method that builds a request first runs ParameterUtil.check on its required
 * arguments. Private helpers add user filters, sort fields, paging values and the application code
 * to the parameters. The login methods are the only ones that use getResponceNoCache.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.identity.Department;
import com.evtevia.isc.core.orm.identity.IdentityParams;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * 用户及基准组织服务。每个方法检查必填参数后填写IdentityParams，以其URL编码后的JSON（toJson）
 * 请求identity/方法名；没有对应字段的参数放在扩展属性（resExt）中。登录验证不走缓存。
 */
@SuppressWarnings("rawtypes")
public class IdentityService extends BaseService implements IIdentityService {

	/**
	 * Jackson TypeReferences keep the generic list, map and Paging types at runtime, which a plain
	 * Class cannot carry because of erasure. They hold no state, so every call reuses them.
	 */
	private TypeReference<List<User>> userListTypeRef = new TypeReference<List<User>>() {
	};
	private TypeReference<List<Department>> deptListTypeRef = new TypeReference<List<Department>>() {
	};
	private TypeReference<List<BusinessOrganization>> busiOrgListTypeRef = new TypeReference<List<BusinessOrganization>>() {
	};
	private TypeReference<Paging<List<User>>> pagingUserTypeRef = new TypeReference<Paging<List<User>>>() {
	};
	private TypeReference<List<Map<String, Object>>> mapListTypeRef = new TypeReference<List<Map<String, Object>>>() {
	};
	private TypeReference<HashMap<String, List>> objectsMapTypeRef = new TypeReference<HashMap<String, List>>() {
	};

	@Override
	public List<Department> getSubDepartment(String orgId, String attrType) throws Exception {
		ParameterUtil.check("基准组织ID", orgId);
		ParameterUtil.check("基准组织单元的性质类别", attrType);
		IdentityParams params = new IdentityParams();
		params.setDeptId(orgId);
		params.setOrgAttr(attrType);
		// The last argument is true here and in getDepartmentById, getRelationDepartmentByOrgId,
		// getQuoteDepartmentByOrgId and getUserByIds; every other getResponce call in this class
		// passes false.
		return getResponce("identity/getSubDepartment", params.toJson(), deptListTypeRef, true);
	}

	@Override
	public Department getDepartmentById(String orgId) throws Exception {
		ParameterUtil.check("基准组织ID", orgId);
		IdentityParams params = new IdentityParams();
		params.setDeptId(orgId);
		// Single results are read with a Class rather than a TypeReference, since no generic type
		// has to survive.
		return getResponce("identity/getDepartmentById", params.toJson(), Department.class, true);
	}

	@Override
	public List<Department> getRelationDepartmentByOrgId(String businessOrgId) throws Exception {
		ParameterUtil.check("业务组织ID", businessOrgId);
		IdentityParams params = new IdentityParams();
		params.setOrgId(businessOrgId);
		return getResponce("identity/getRelationDepartmentByOrgId", params.toJson(), deptListTypeRef, true);
	}

	@Override
	public Department getQuoteDepartmentByOrgId(String businessOrgId) throws Exception {
		ParameterUtil.check("业务组织ID", businessOrgId);
		IdentityParams params = new IdentityParams();
		params.setOrgId(businessOrgId);
		return getResponce("identity/getQuoteDepartmentByOrgId", params.toJson(), Department.class, true);
	}

	@Override
	public List<User> getUserByIds(String[] userIds) throws Exception {
		// The whole id array is checked as one argument and sent in one request.
		ParameterUtil.check("用户ID集合", userIds);
		IdentityParams params = new IdentityParams();
		params.setUserIds(userIds);
		return getResponce("identity/getUserByIds", params.toJson(), userListTypeRef, true);
	}

	@Override
	public List<User> getUsersByName(String name) throws Exception {
		ParameterUtil.check("用户姓名", name);
		IdentityParams params = new IdentityParams();
		// Trimmed after the check, so the name is sent without surrounding blanks;
		// getUsersByLoginCode does the same with the login code, while userLoginAuth sends uid
		// untrimmed.
		params.setName(name.trim());
		return getResponce("identity/getUsersByName", params.toJson(), userListTypeRef, false);
	}

	@Override
	public List<User> getUsersByLoginCode(String loginCode) throws Exception {
		ParameterUtil.check("用户登陆名", loginCode);
		IdentityParams params = new IdentityParams();
		params.setNameCode(loginCode.trim());
		return getResponce("identity/getUsersByLoginCode", params.toJson(), userListTypeRef, false);
	}

	@Override
	public List<User> getUsersByOrg(String busiOrgId, String filterHql, Map<String, String> userParamsInfo,
			String[] sortFields) throws Exception {
		ParameterUtil.check("业务组织ID", busiOrgId);
		IdentityParams params = new IdentityParams();
		params.setOrgId(busiOrgId);
		// filterHql is not checked, unlike busiOrgId, and goes into the dynamic query string as
		// given.
		params.setDynamicQueryStr(filterHql);
		setUserFilter(params, userParamsInfo, sortFields);
		// This method and getUsersByOrgRole use the five-argument getResponce, which also receives
		// the raw userParamsInfo map besides the filters already written into params.
		return getResponce("identity/getUsersByOrg", params.toJson(), userListTypeRef, userParamsInfo, false);
	}

	@Override
	public List<User> getUsersByOrgRole(String roleId, Map<String, String> userParamsInfo, String[] sortFields)
			throws Exception {
		ParameterUtil.check("业务角色ID", roleId);
		IdentityParams params = new IdentityParams();
		params.setOrgRoleId(roleId);
		setUserFilter(params, userParamsInfo, sortFields);
		return getResponce("identity/getUsersByOrgRole", params.toJson(), userListTypeRef, userParamsInfo, false);
	}

	@Override
	public List<BusinessOrganization> getUserOrgPathByUserId(String appSysId, String userId) throws Exception {
		ParameterUtil.check("业务系统ID", appSysId);
		ParameterUtil.check("用户ID", userId);
		IdentityParams params = new IdentityParams();
		params.setBusiId(appSysId);
		params.setUserId(userId);
		return getResponce("identity/getUserOrgPathByUserId", params.toJson(), busiOrgListTypeRef, false);
	}

	@Override
	public Paging getUsers(String appSysId, Map<String, String> userParamsInfo, String[] sortFields, int pageSize,
			int pageIndex, boolean needTotal) throws Exception {
		ParameterUtil.check("业务系统ID", appSysId);
		// Page arguments are checked before createPageParams copies them into params together with
		// the filters and sort fields.
		checkPageArgs(pageSize, pageIndex);
		IdentityParams params = createPageParams(appSysId, userParamsInfo, sortFields, pageSize, pageIndex, needTotal);
		// pagingUserTypeRef reads the reply as a Paging whose data is a List of User, even though
		// the method returns raw Paging.
		return getResponce("identity/getUsers", params.toJson(), pagingUserTypeRef, false);
	}

	@Override
	public Paging getUsersByOrg(String appSysId, String orgId, Map<String, String> userParamsInfo,
			String[] sortFields, int pageSize, int pageIndex, boolean needTotal) throws Exception {
		ParameterUtil.check("业务系统ID", appSysId);
		ParameterUtil.check("业务组织ID", orgId);
		checkPageArgs(pageSize, pageIndex);
		IdentityParams params = createPageParams(appSysId, userParamsInfo, sortFields, pageSize, pageIndex, needTotal);
		// Set after createPageParams, which sets no org id, so the order does not matter here; the
		// unit-attribute overload below does the same.
		params.setOrgId(orgId);
		return getResponce("identity/getUsersByOrgPage", params.toJson(), pagingUserTypeRef, false);
	}

	@Override
	public User userLoginAuth(String uid, String password) throws Exception {
		// Delegates with appSysId null, the unrestricted case of the three-argument form.
		return userLoginAuth(uid, password, null);
	}

	@Override
	public List<User> getUsersByConditionAndOrderBy(String sqlWhere, String orderParam) throws Exception {
		// Only the where expression is required; orderParam is copied without any check.
		ParameterUtil.check("过滤条件表达式", sqlWhere);
		IdentityParams params = new IdentityParams();
		params.setDynamicQueryStr(sqlWhere);
		params.setDynamicOrderStr(orderParam);
		return getResponce("identity/getUsersByConditionAndOrderBy", params.toJson(), userListTypeRef, false);
	}

	@Override
	public List<Department> getQuoteDepartmentsByConditionAndOrderBy(String filterHql, String orderParam)
			throws Exception {
		ParameterUtil.check("过滤条件表达式", filterHql);
		IdentityParams params = new IdentityParams();
		params.setDynamicQueryStr(filterHql);
		params.setDynamicOrderStr(orderParam);
		// Same shape as getUsersByConditionAndOrderBy, but the reply is read as departments.
		return getResponce("identity/getQuoteDepartmentsByConditionAndOrderBy", params.toJson(), deptListTypeRef,
				false);
	}

	@Override
	public Paging getUsersByOrg(String appSysId, String orgId, String unitAttrCode, Map<String, String> userFilter,
			String[] sortFields, int pageSize, int pageIndex, boolean needTotal) throws Exception {
		ParameterUtil.check("业务系统ID", appSysId);
		ParameterUtil.check("业务组织ID", orgId);
		// This overload also requires a unit attribute code, sent in the same orgAttr field that
		// getSubDepartment uses for the unit's nature type.
		ParameterUtil.check("单位性质编码", unitAttrCode);
		checkPageArgs(pageSize, pageIndex);
		IdentityParams params = createPageParams(appSysId, userFilter, sortFields, pageSize, pageIndex, needTotal);
		params.setOrgId(orgId);
		params.setOrgAttr(unitAttrCode);
		return getResponce("identity/getUsersByOrgAndUnitAttr", params.toJson(), pagingUserTypeRef, false);
	}

	@Override
	public List<Map<String, Object>> getPermissionInfoByUserId(String workgroud) throws Exception {
		// The parameter named workgroud is checked and sent as the user id.
		ParameterUtil.check("用户ID", workgroud);
		IdentityParams params = new IdentityParams();
		params.setUserId(workgroud);
		return getResponce("identity/getPermissionInfoByUserId", params.toJson(), mapListTypeRef, false);
	}

	@Override
	public List<User> getUsersByRoleGroupId(String roleGroupId, String appSysUcode) throws Exception {
		ParameterUtil.check("业务角色分组ID", roleGroupId);
		// The role group id has no field of its own, so it goes in as an extension value next to
		// the appSysUcode entry that createAppParams added.
		IdentityParams params = createAppParams(appSysUcode);
		params.setExtValue("roleGroupId", roleGroupId);
		return getResponce("identity/getUsersByRoleGroupId", params.toJson(), userListTypeRef, false);
	}

	@Override
	public List<User> getUsersByRoleId(String roleId, String appSysUcode) throws Exception {
		ParameterUtil.check("业务角色ID", roleId);
		IdentityParams params = createAppParams(appSysUcode);
		params.setExtValue("roleId", roleId);
		return getResponce("identity/getUsersByRoleId", params.toJson(), userListTypeRef, false);
	}

	@Override
	public List<User> getUsersByorgId(String orgId, String appSysUcode) throws Exception {
		ParameterUtil.check("业务组织ID", orgId);
		IdentityParams params = createAppParams(appSysUcode);
		params.setOrgId(orgId);
		// getUsersByorgId and getDefUsersByorgId build identical parameters and differ only in the
		// path they request.
		return getResponce("identity/getUsersByorgId", params.toJson(), userListTypeRef, false);
	}

	@Override
	public List<User> getDefUsersByorgId(String orgId, String appSysUcode) throws Exception {
		ParameterUtil.check("业务组织ID", orgId);
		IdentityParams params = createAppParams(appSysUcode);
		params.setOrgId(orgId);
		return getResponce("identity/getDefUsersByorgId", params.toJson(), userListTypeRef, false);
	}

	@Override
	public HashMap<String, List> getObjectsByUserId(String userId, String appSysUcode) throws Exception {
		ParameterUtil.check("用户ID", userId);
		IdentityParams params = createAppParams(appSysUcode);
		params.setUserId(userId);
		// The reply is read as a HashMap of raw lists keyed by string, so callers must cast the
		// elements themselves.
		return getResponce("identity/getObjectsByUserId", params.toJson(), objectsMapTypeRef, false);
	}

	/**
	 * 登录验证，结果不缓存；appSysId为空时不限定业务系统
	 */
	@Override
	public User userLoginAuth(String uid, String password, String appSysId) throws Exception {
		ParameterUtil.check("用户名", uid);
		ParameterUtil.check("密码", password);
		IdentityParams params = new IdentityParams();
		params.setNameCode(uid);
		params.setPassword(password);
		params.setBusiId(appSysId);
		return getResponceNoCache("identity/userLoginAuth", params.toJson(), User.class);
	}

	@Override
	public List<User> getUserByOrgAndOrgrole(String orgId, String[] orgRoleId, String[] objClses) throws Exception {
		ParameterUtil.check("业务组织ID", orgId);
		IdentityParams params = new IdentityParams();
		params.setOrgId(orgId);
		// Only orgId is checked; both arrays go into extension values as given.
		params.setExtValue("orgRoleIds", orgRoleId);
		params.setExtValue("objClses", objClses);
		return getResponce("identity/getUserByOrgAndOrgrole", params.toJson(), userListTypeRef, false);
	}

	/**
	 * 用户过滤条件放入扩展属性（空值跳过，值去首尾空格），排序字段放入orderStr
	 */
	private void setUserFilter(IdentityParams params, Map<String, String> userParamsInfo, String[] sortFields) {
		// spaceFilter can yield null, hence the guard; each remaining filter entry becomes an
		// extension value under the same key.
		Map<String, String> filter = ParameterUtil.spaceFilter(userParamsInfo);
		if (filter != null) {
			for (Map.Entry<String, String> entry : filter.entrySet()) {
				params.setExtValue(entry.getKey(), entry.getValue());
			}
		}
		params.setOrderStr(ParameterUtil.nullFilter(ParameterUtil.spaceFilter(sortFields)));
	}

	/**
	 * Shared by the three paged queries: it fills the system id, user filters and sort fields,
	 * then page size, page number and the total-count flag; callers add the org id or unit
	 * attribute afterwards.
	 */
	private IdentityParams createPageParams(String appSysId, Map<String, String> userParamsInfo, String[] sortFields,
			int pageSize, int pageIndex, boolean needTotal) {
		IdentityParams params = new IdentityParams();
		params.setBusiId(appSysId);
		setUserFilter(params, userParamsInfo, sortFields);
		params.setPageSize(pageSize);
		params.setPageNo(pageIndex);
		params.setIsCalculate(needTotal);
		return params;
	}

	/**
	 * Used by the five lookups that take appSysUcode; unlike the ids next to it, the value is not
	 * checked before it goes under that extension key.
	 */
	private IdentityParams createAppParams(String appSysUcode) {
		IdentityParams params = new IdentityParams();
		params.setExtValue("appSysUcode", appSysUcode);
		return params;
	}
}

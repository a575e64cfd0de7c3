/*
 * Adapts role, role-group and organizational-role lookups to a remote service: each method
 * validates its required arguments with ParameterUtil, turns blank optional strings into null,
 * fills a RoleParams object, serializes it with toJson and hands it with a method path such as
 * "orgRole/getRolesByUser" to the inherited getResponce, which decodes the reply through one of
 * the TypeReference fields. The methods share no mutable state; the TypeReference fields are only
 * read. getOrgRolesByRoleId, getOrgRoles and getOrgRolesByOrgId keep only relation_name and
 * relation_code sort clauses from the caller's order array. The two paging methods check page
 * arguments first and turn a null or negative-count reply into a usable Paging.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.RoleParams;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.role.OrganizationalRole;
import com.evtevia.isc.core.orm.role.Role;
import com.evtevia.isc.core.orm.role.RoleGroup;
import com.evtevia.isc.framework.common.constant.Constants;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class RoleService extends BaseService implements IRoleService {

	/**
	 * Jackson TypeReference subclasses capture the full generic list type, which erasure would
	 * otherwise lose, so getResponce can build typed lists from the reply; one instance per reply
	 * shape is reused by every call.
	 */
	private TypeReference<List<RoleGroup>> roleGroupTypeRef = new TypeReference<List<RoleGroup>>() {
	};
	private TypeReference<List<Role>> roleTypeRef = new TypeReference<List<Role>>() {
	};
	private TypeReference<List<BusinessOrganization>> busiorgTypeRef = new TypeReference<List<BusinessOrganization>>() {
	};
	private TypeReference<List<OrganizationalRole>> orgRoleTypeRef = new TypeReference<List<OrganizationalRole>>() {
	};
	/**
	 * Same type as orgRoleTypeRef; only getOrgRolesByResIdAndUserId reads it.
	 */
	private TypeReference<List<OrganizationalRole>> orgRolesByResIdTypeRef = new TypeReference<List<OrganizationalRole>>() {
	};
	/**
	 * Paged replies: a Paging wrapper whose payload is a list of organizational roles, read by
	 * getOrgRoles and getOrgRolesByOrgId.
	 */
	private TypeReference<Paging<List<OrganizationalRole>>> pagingOrgRoleTypeRef = new TypeReference<Paging<List<OrganizationalRole>>>() {
	};

	@Override
	public List<RoleGroup> getRoleGroupByRoleGroupId(String roleGroupId)
			throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务角色分组ID", roleGroupId);
		// url
		String method = "bizRoleGroup/getRoleGroup";
		RoleParams json = new RoleParams();
		// 封装json参数
		json.setRoleGroupId(roleGroupId);
		// The trailing boolean varies between lookups (true here, false in getRoleGroup) and is
		// passed through to getResponce as given.
		List<RoleGroup> list = this.getResponce(method, json.toJson(),
				this.roleGroupTypeRef, false);

		return list;
	}

	@Override
	public List<RoleGroup> getRoleGroup(String systemId, String roleGroupName)
			throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务系统ID", systemId);
		// 把空字符串变成null
		String roleGroupNameTemp = ParameterUtil.spaceFilter(roleGroupName);
		// 封装json参数
		RoleParams json = new RoleParams();
		json.setSystemId(systemId);
		// A blank name has already become null, so the request carries no name filter rather than
		// an empty-string one.
		json.setRoleGroupName(roleGroupNameTemp);
		// url
		String method = "bizRoleGroup/findRoleGroup";
		// 调用接口并转换成对象
		List<RoleGroup> list = this.getResponce(method, json.toJson(),
				this.roleGroupTypeRef, false);

		return list;
	}

	@Override
	public List<Role> getRoleByRoleId(String roleId) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务角色ID", roleId);
		// 封装json参数
		RoleParams json = new RoleParams();
		json.setRoleId(roleId);
		// url
		String method = "bizRoleController/getRoleById";
		// 调用接口并转换成对象
		List<Role> list = this.getResponce(method, json.toJson(), this.roleTypeRef,
				true);

		return list;
	}

	@Override
	public List<Role> getRolesByRoleName(String systemId, String roleName)
			throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务角色名称", roleName);
		// 把空字符串变成null
		String roleNameTemp = ParameterUtil.spaceFilter(roleName);
		// 封装json参数
		RoleParams json = new RoleParams();
		json.setSystemId(systemId);
		json.setRoleName(roleNameTemp);
		// url
		String method = "bizRoleController/getRoleListByNameAndAppId";
		// 调用接口并转换成对象
		List<Role> list = this.getResponce(method, json.toJson(), this.roleTypeRef,
				false);

		return list;
	}

	@Override
	public List<Role> getRolesByRoleGroupID(String roleGroupId, String roleName,
			String roleCode) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务角色分组ID", roleGroupId);
		// 把空字符串变成null
		String roleNameTemp = ParameterUtil.spaceFilter(roleName);
		// Only roleGroupId is required; name and code are optional and filtered independently, so
		// either, both or neither may narrow the result.
		String roleCodeTemp = ParameterUtil.spaceFilter(roleCode);
		// 封装json参数
		RoleParams json = new RoleParams();
		json.setRoleGroupId(roleGroupId);
		json.setRoleName(roleNameTemp);
		json.setRoleCode(roleCodeTemp);
		// url
		String method = "bizRoleController/getRoleByRoleGroupId";
		// 调用接口并转换成对象
		List<Role> list = this.getResponce(method, json.toJson(), this.roleTypeRef,
				true);

		return list;
	}

	/**
	 * The id array is passed to check as a single Object argument so it is validated as one value;
	 * nullFilter then drops null entries before the ids are sent.
	 */
	@Override
	public List<OrganizationalRole> getOrgRolesByIds(String[] orgRoleIds)
			throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务组织角色ID集合", (Object) orgRoleIds);
		// 过滤传入数组中的空值
		String[] orgRoleIdsTemp = ParameterUtil.nullFilter(orgRoleIds);
		// 封装json参数
		RoleParams param = new RoleParams();
		// 封装业务字段
		param.setOrgRoleIds(orgRoleIdsTemp);
		// url
		String method = "orgRole/getIscRoleLayerByOrgsByIds";
		// 调用接口并转换成对象
		List<OrganizationalRole> list = this.getResponce(method, param.toJson(),
				this.orgRoleTypeRef, true);

		return list;
	}

	@Override
	public List<OrganizationalRole> getOrgRolesByName(String systemId,
			String orgRoleName) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务系统ID", systemId);
		// 把空字符串变成null
		String orgRoleNameTemp = ParameterUtil.spaceFilter(orgRoleName);
		// 封装json参数
		RoleParams json = new RoleParams();
		json.setSystemId(systemId);
		json.setOrgRoleName(orgRoleNameTemp);
		// url
		String method = "orgRole/getIscRoleLayerByOrgByName";
		// 调用接口并转换成对象
		List<OrganizationalRole> list = this.getResponce(method, json.toJson(),
				this.orgRoleTypeRef, false);

		return list;
	}

	@Override
	public List<OrganizationalRole> getOrgRolesByUserId(String userId,
			String systemId, Map<String, String> param) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check(new String[] { "用户ID", "业务系统ID" }, userId, systemId);
		// 对传入的map里面的空字符串进行处理
		ParameterUtil.spaceFilter(param);
		// 封装json参数
		RoleParams json = new RoleParams();
		// 封装业务字段
		json.setUserId(userId);
		json.setSystemId(systemId);
		// 封装过滤条件
		if (param != null && param.size() > 0) {
			// Only the name and code keys are copied into RoleParams; other entries are ignored
			// here, though the whole map is also handed to getResponce below.
			json.setOrgRoleName(param.get(Constants.PARAM_ORG_ROLE_NAME));
			json.setOrgRoleCode(param.get(Constants.PARAM_ORG_ROLE_CODE));
		}
		// url
		String method = "orgRole/getRolesByUser";
		// 调用接口并转换成对象
		List<OrganizationalRole> list = this.getResponce(method, json.toJson(),
				this.orgRoleTypeRef, param, false);

		return list;
	}

	/**
	 * Both the organization-unit id and the system id are required; the order array is sent after
	 * spaceFilter only, without the relation_name/relation_code selection used by the role-id and
	 * paging lookups.
	 */
	@Override
	public List<OrganizationalRole> getOrgRolesByBusiOrgId(String systemId,
			String busiOrgId, Map<String, String> param, String[] orderStr)
			throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务组织单元Id", busiOrgId);
		ParameterUtil.check("业务应用Id", systemId);
		// 过滤传入参数中的空字符串
		param = ParameterUtil.spaceFilter(param);
		orderStr=ParameterUtil.spaceFilter(orderStr);
		// 封装json参数
		RoleParams json = new RoleParams();
		// 封装业务字段
		json.setSystemId(systemId);
		json.setOrgId(busiOrgId);
		json.setOrderStr(orderStr);
		// 封装json参数
		if (param != null && param.size() > 0) {
			json.setOrgRoleName(param.get(Constants.PARAM_ORG_ROLE_NAME));
			json.setOrgRoleCode(param.get(Constants.PARAM_ORG_ROLE_CODE));
		}
		// url
		String method = "orgRole/getIscRoleLayerByOrgId";
		// 调用接口并转换成对象
		List<OrganizationalRole> list = this.getResponce(method, json.toJson(),
				this.orgRoleTypeRef, false);

		return list;
	}

	@Override
	public List<OrganizationalRole> getOrgRolesByRoleId(String roleId,
			Map<String, String> param, String[] orderStr) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务角色ID", roleId);
		// 把空字符串变成null
		param = ParameterUtil.spaceFilter(param);
		orderStr=ParameterUtil.spaceFilter(orderStr);
		// 封装json参数
		RoleParams json = new RoleParams();
		// 封装业务字段
		json.setRoleId(roleId);
		// 从orderStr中筛选出relation_name和relation_code的排序规则
		String[] realOrderStr = new String[] { "", "" };
		// realOrderStr has two slots, each starting as ""; index is the next free slot, and slots
		// fill in input order. Example: {"relation_code desc", "create_time", "relation_name"}
		// yields {"relation_code desc", "relation_name"}; "create_time" is dropped, and when
		// nothing matches both slots stay "".
		int index = 0;
		if (orderStr != null && orderStr.length > 0) {
			// 循环遍历数组
			for (int i = 0; i < orderStr.length; i++) {
				// matches() tests the whole string: the field name, optional spaces, then asc,
				// desc or nothing. So "relation_name DESC" or "t.relation_name asc" do not match
				// and are skipped.
				if (orderStr[i].matches("relation_name[ ]{0,}asc")
						|| orderStr[i].matches("relation_name[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				} else if (orderStr[i].matches("relation_name[ ]{0,}desc")
						|| orderStr[i].matches("relation_name[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				}
				// This test is not an else of the name test, but one string cannot match both
				// field names, so each entry fills at most one slot.
				if (orderStr[i].matches("relation_code[ ]{0,}asc")
						|| orderStr[i].matches("relation_code[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				} else if (orderStr[i].matches("relation_code[ ]{0,}desc")
						|| orderStr[i].matches("relation_code[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				}
			}
		}
		// 将筛选出的排序规则放入参数
		json.setOrderStr(realOrderStr);
		// 封装json参数
		if (param != null && param.size() > 0) {
			json.setOrgRoleName(param.get(Constants.PARAM_ORG_ROLE_NAME));
			json.setOrgRoleCode(param.get(Constants.PARAM_ORG_ROLE_CODE));
		}
		// url
		String method = "orgRole/getIscRoleLayerByRoleId";
		// 调用接口并转换成对象
		List<OrganizationalRole> list = this.getResponce(method, json.toJson(),
				this.orgRoleTypeRef, param, false);

		return list;
	}

	@Override
	public List<BusinessOrganization> getOrgRolePathByOrgRoleId(String orgRoleId)
			throws Exception {


		// 对传入的参数进行检查
		ParameterUtil.check("业务组织角色ID", orgRoleId);
		// 封装json参数
		RoleParams json = new RoleParams();
		json.setOrgRoleId(orgRoleId);
		// url
		String method = "orgRole/getOrgPathByOrgRoleId";
		// 调用接口并转换成对象
		List<BusinessOrganization> list = this.getResponce(method, json.toJson(),
				this.busiorgTypeRef, true);
		// Callers of this lookup get an empty list instead of null when the reply decodes to
		// nothing.
		if (list == null) {
			list = new ArrayList<BusinessOrganization>();
		}

		return list;
	}

	@Override
	public Paging getOrgRoles(String systemId,
			Map<String, String> filterStr, String[] orderStr, int pageSize,
			int pageNo) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务系统ID", systemId);
		// Page arguments are checked before any request is built, so a bad page size or number
		// fails without a remote call.
		this.checkPageArgs(pageSize, pageNo);
		// 过滤传入参数中的空字符串
		ParameterUtil.spaceFilter(filterStr);
		ParameterUtil.spaceFilter(orderStr);
		// 封装json字符串
		RoleParams json = new RoleParams();
		// 封装业务字段
		json.setSystemId(systemId);
		// 封装分页字段
		json.setPageNo(pageNo);
		json.setPageSize(pageSize);
		// 从orderStr中筛选出relation_name和relation_code的排序规则
		String[] realOrderStr = new String[] { "", "" };
		// Same two-slot selection of relation_name and relation_code clauses as in
		// getOrgRolesByRoleId.
		int index = 0;
		if (orderStr != null && orderStr.length > 0) {
			// 循环遍历数组
			for (int i = 0; i < orderStr.length; i++) {
				if (orderStr[i].matches("relation_name[ ]{0,}asc")
						|| orderStr[i].matches("relation_name[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				} else if (orderStr[i].matches("relation_name[ ]{0,}desc")
						|| orderStr[i].matches("relation_name[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				}
				if (orderStr[i].matches("relation_code[ ]{0,}asc")
						|| orderStr[i].matches("relation_code[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				} else if (orderStr[i].matches("relation_code[ ]{0,}desc")
						|| orderStr[i].matches("relation_code[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				}
			}
		}
		// 将筛选出的排序规则放入参数
		json.setOrderStr(realOrderStr);
		if (filterStr != null && filterStr.size() > 0) {
			json.setOrgRoleName(filterStr.get(Constants.PARAM_ORG_ROLE_NAME));
			json.setOrgRoleCode(filterStr.get(Constants.PARAM_ORG_ROLE_CODE));
		}
		// url
		String method = "orgRole/getOrgRoleBySystemId";
		// 调用接口并转换成对象
		Paging page = this.getResponce(method, json.toJson(),
				this.pagingOrgRoleTypeRef, false);
		// As in getOrgRolesByOrgId, a null reply becomes an empty Paging.
		if (page == null) {
			page = new Paging();
		}
		// A negative count in the reply is clamped, e.g. -1 becomes 0.
		if (page.getCount() < 0) {
			page.setCount(new Integer(0));
		}
		return page;
	}

	@Override
	public Paging getOrgRolesByOrgId(String systemId, String orgId,
			Map<String, String> filterStr, String[] orderStr, int pageSize,
			int pageNo) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务系统ID", systemId);
		// Unlike getOrgRoles, an organization-unit id is also required and sent as orgId.
		ParameterUtil.check("业务组织单元ID", orgId);
		this.checkPageArgs(pageSize, pageNo);
		// 过滤传入参数中的空字符串
		ParameterUtil.spaceFilter(filterStr);
		ParameterUtil.spaceFilter(orderStr);
		RoleParams json = new RoleParams();
		// 封装业务字段
		json.setSystemId(systemId);
		json.setOrgId(orgId);
		// 封装分页字段
		json.setPageNo(pageNo);
		json.setPageSize(pageSize);
		// 从orderStr中筛选出relation_name和relation_code的排序规则
		String[] realOrderStr = new String[] { "", "" };
		int index = 0;
		if (orderStr != null && orderStr.length > 0) {
			// 循环遍历数组
			for (int i = 0; i < orderStr.length; i++) {
				if (orderStr[i].matches("relation_name[ ]{0,}asc")
						|| orderStr[i].matches("relation_name[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				} else if (orderStr[i].matches("relation_name[ ]{0,}desc")
						|| orderStr[i].matches("relation_name[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				}
				if (orderStr[i].matches("relation_code[ ]{0,}asc")
						|| orderStr[i].matches("relation_code[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				} else if (orderStr[i].matches("relation_code[ ]{0,}desc")
						|| orderStr[i].matches("relation_code[ ]{0,}")) {
					// 把未处理过的数组第I个值给现在要处理的数组
					realOrderStr[index] = orderStr[i];
					// 让Index++
					index = index + 1;
				}
			}
		}
		// 将筛选出的排序规则放入参数
		json.setOrderStr(realOrderStr);
		// Filters apply only when the map has entries, and then only its name and code keys are
		// read.
		if (filterStr != null && filterStr.size() > 0) {
			json.setOrgRoleName(filterStr.get(Constants.PARAM_ORG_ROLE_NAME));
			json.setOrgRoleCode(filterStr.get(Constants.PARAM_ORG_ROLE_CODE));
		}
		// url
		String method = "orgRole/getOrgRolesByPage";
		// 调用接口并转换成对象
		Paging page = this.getResponce(method, json.toJson(),
				this.pagingOrgRoleTypeRef, false);
		if (page == null) {
			page = new Paging();
		}
		if (page.getCount() < 0) {
			page.setCount(new Integer(0));
		}
		return page;
	}

	@Override
	public List<OrganizationalRole> getOrgRolesByResIdAndUserId(
			String systemId, String resId, String userId) throws Exception {

		// 对传入的参数进行检查
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("资源ID", resId);
		// url
		String method = "orgRole/getOrgRolesByResIdAndUserId";
		// 封装json字符串
		Map<String, String> map = new HashMap<String, String>();
		map.put("systemId", systemId);
		map.put("userId", userId);
		map.put("resId", resId);
		// 调用接口并转换成对象
		List<OrganizationalRole> list = this.getResponce(method, map,
				this.orgRolesByResIdTypeRef, false);

		return list;
	}

}

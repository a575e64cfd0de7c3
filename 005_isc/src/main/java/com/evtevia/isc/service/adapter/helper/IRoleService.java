package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.role.OrganizationalRole;
import com.evtevia.isc.core.orm.role.Role;
import com.evtevia.isc.core.orm.role.RoleGroup;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;
import java.util.Map;

public interface IRoleService {

	static final String typeRoleGroup = "业务角色分组";
	/**
	 * typeRole tags the business role lookups (003 to 005), whether by ID, by name within a
	 * system, or by role group with optional roleInfo and roleCode filters.
	 */
	static final String typeRole = "业务角色";
	/**
	 * typeOrgRole tags every organizational role method (006 to 014), including the two paged
	 * queries, which return Paging and take pageSize and pageIndex after the filter map and sort
	 * fields.
	 */
	static final String typeOrgRole = "组织角色";
	
	/**
	 * 根据业务角色分组ID，获取业务角色分组信息
	 * @param roleGroupId  业务角色分组ID
	 * @return 业务角色分组信息
	 */
	@Log(type = typeRoleGroup, name = "根据业务角色分组ID获取业务角色分组信息", params = { "业务角色分组ID" }, code = "IDENTITY-001" )
	List<RoleGroup> getRoleGroupByRoleGroupId(String roleGroupId)throws Exception;
	
	/**
	 * 根据业务系统标识，获取业务系统下的业务角色分组信息
	 * @param systemId  业务系统标识
	 * @param roleGroupInfo  业务角色分组信息/   例：{"roleGroupName":"cn=张三"}
	 * @return 业务系统下的(条件)业务角色分组列表
	 */
	@Log(type = typeRoleGroup, name = "根据业务角色分组ID获取业务角色分组信息", params = {"业务系统ID","业务角色分组信息" }, code = "IDENTITY-002" )
	List<RoleGroup> getRoleGroup(String systemId, String roleGroupInfo)throws Exception;
	
	/**
	 * 根据业务角色ID，获取业务角色信息
	 * @param roleId  业务角色ID
	 * @return 业务角色信息
	 */
	@Log(type = typeRole, name = "根据业务角色ID获取业务角色信息", params = { "业务角色ID" }, code = "IDENTITY-003" )
	List<Role> getRoleByRoleId(String roleId)throws Exception;
	
	/**
	 * 根据业务角色名称，获取业务角色信息
	 * @param systemId 	业务系统标识
	 * @param roleName  业务角色名称
	 * @return 业务角色名称对应的业务角色
	 */
	@Log(type = typeRole, name = "根据业务角色名称获取业务角色信息", params = {"业务系统ID", "业务角色名称" }, code = "IDENTITY-004" )
	List<Role> getRolesByRoleName(String systemId, String roleName)throws Exception;
	
	/**
	 * 根据业务角色分组ID，获取该业务角色分组下的业务角色信息
	 * @param roleGroupID  业务角色分组ID
	 * @param roleInfo  业务角色信息/   例：{"roleName":"cn=张三"}
	 * @param roleCode  业务角色分组下的业务角色编码
	 * @return 业务角色分组下(条件)的业务角色
	 */
	@Log(type = typeRole, name = "根据业务角色分组ID获取业务角色信息", params = { "业务角色分组ID", "业务角色信息" , "业务角色编码" }, code = "IDENTITY-005" )
	List<Role> getRolesByRoleGroupID(String roleGroupID, String roleInfo, String roleCode)throws Exception;
	
	/**
	 * 根据业务组织角色ID集合，获取业务组织角色信息集合
	 * @param orgRoleIds  业务组织角色ID集合
	 * @return 业务组织角色集合
	 */
	@Log(type = typeOrgRole, name = "根据业务组织角色ID集合获取业务组织角色信息", params = { "业务组织角色ID集合" }, code = "IDENTITY-006" )
	List<OrganizationalRole> getOrgRolesByIds(String[] orgRoleIds)throws Exception;
	
	/**
	 * 根据业务组织角色名称， 获取组织角色信息集合
	 * @param systemId  业务系统标识
	 * @param orgRoleName  业务组织角色名称
	 * @return 业务组织角色集合
	 */
	@Log(type = typeOrgRole, name = "根据业务组织角色名称获取业务组织角色信息", params = { "业务系统ID","业务组织角色名称" }, code = "IDENTITY-007" )
	List<OrganizationalRole> getOrgRolesByName(String systemId, String orgRoleName)throws Exception;
	
	/**
	 * 根据用户ID及业务组织角色信息，获取业务组织角色信息集合
	 * @param userId  用户ID
	 * @param systemId  业务系统标识
	 * @param orgRoleParams  业务组织角色信息
	 * @return 用户拥有的业务组织角色信息
	 */
	@Log(type = typeOrgRole, name = "根据用户ID及业务组织角色信息获取业务组织角色信息", params = { "用户ID","业务系统ID", "业务组织角色信息参数  " }, code = "IDENTITY-008" )
	List<OrganizationalRole> getOrgRolesByUserId(String userId, String systemId, Map<String, String> orgRoleParams)throws Exception;
	
	/**
	 * 根据业务组织单元ID及业务组织角色信息，获取业务组织角色信息集合
	 * @param systemId  业务系统标识
	 * @param busiOrgId  业务组织单元ID
	 * @param orgRoleParams  业务组织角色信息，例：{"principal":"cn=zhang","uniqueName":"cn=xxx"}
	 * @param sortFields  业务组织角色排序字段，例：新建时间、ID倒序
	 * @return 业务组织角色信息
	 */
	@Log(type = typeOrgRole, name = "根据业务组织单元ID及业务组织角色信息获取业务组织角色信息", params = { "业务系统ID","业务组织单元ID",
		"业务组织角色信息参数  ","业务组织角色排序字段" }, code = "IDENTITY-009" )
	List<OrganizationalRole> getOrgRolesByBusiOrgId(String systemId, String busiOrgId, Map<String, String> orgRoleParams, String[] sortFields)throws Exception;
	
	/**
	 * 根据业务角色ID获取业务组织角色信息
	 * @param roleId  业务角色ID
	 * @param orgRoleParams  业务组织角色信息
	 * @param sortFields  业务组织角色排序字段
	 * @return 业务角色ID对应的业务组织角色
	 */
	@Log(type = typeOrgRole, name = "根据业务角色ID获取业务组织角色信息", params = { "业务角色ID","业务组织角色信息参数  ","业务组织角色排序字段 " }, code = "IDENTITY-010" )
	List<OrganizationalRole> getOrgRolesByRoleId(String roleId, Map<String, String> orgRoleParams, String[] sortFields)throws Exception;
	
	/**
	 * 根据业务组织角色ID获取业务组织角色的路径
	 * @param orgRoleId  业务组织角色ID
	 * @return 业务组织角色路径
	 */
	@Log(type = typeOrgRole, name = "根据业务组织角色ID获取业务组织角色的路径", params = { "业务组织角色ID" }, code = "IDENTITY-011" )
	List<BusinessOrganization> getOrgRolePathByOrgRoleId(String orgRoleId)throws Exception;
	
	/**
	 * 根据业务系统ID，分页查询业务组织角色集合
	 * @param systemId  业务系统标识
	 * @param orgRoleParams  业务组织角色信息参数  
	 * @param sortFields  业务组织角色排序字段  
	 * @param pageSize  页面记录条数
	 * @param pageIndex  页面索引编号
	 * @return 业务系统标识下的业务组织角色集合
	 */
	@Log(type = typeOrgRole, name = "根据业务系统ID分页查询业务组织角色集合", params = { "业务系统ID","业务组织角色信息参数","业务组织角色排序字段  ","页面记录条数","页面索引编号" }, code = "IDENTITY-012" )
	Paging getOrgRoles(String systemId, Map<String, String> orgRoleParams, String[] sortFields, int pageSize, int pageIndex)throws Exception;
	
	/**
	 * 分页查询业务组织标识下业务组织角色集合
	 * @param systemId  业务系统标识
	 * @param orgId  业务组织Id
	 * @param orgRoleParams  业务组织角色信息参数  
	 * @param sortFields  业务组织角色排序字段   
	 * @param pageSize  页面记录条数
	 * @param pageIndex  页面索引编号
	 * @return  业务组织标识下的业务组织角色集合
	 */
	@Log(type = typeOrgRole, name = "分页查询业务组织标识下业务组织角色集合", params = { "业务系统ID","业务组织Id","业务组织角色信息参数","业务组织角色排序字段  ","页面记录条数","页面索引编号" }, code = "IDENTITY-013" )
	Paging getOrgRolesByOrgId(String systemId, String orgId, Map<String, String> orgRoleParams, String[] sortFields, int pageSize, int pageIndex)throws Exception;
	
	/**
	 * 根据资源以及用户查询指定资源和用户所关联的业务组织角色
	 * @param systemId  业务系统标识
	 * @param resourceId  资源ID
	 * @param userId  用户ID
	 * @return 资源和用户所关联的业务组织角色
	 */
	@Log(type = typeOrgRole, name = "根据资源以及用户查询指定资源和用户所关联的业务组织角色", params = { "业务系统ID","资源ID","用户ID"}, code = "IDENTITY-014" )
	List<OrganizationalRole> getOrgRolesByResIdAndUserId(String systemId, String resourceId, String userId) throws Exception;
}

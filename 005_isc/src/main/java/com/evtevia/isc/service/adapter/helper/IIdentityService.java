package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.identity.Department;
import com.evtevia.isc.core.orm.identity.User;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>Description</b>: <br>
 * 基准组织接口
 */
public interface IIdentityService {
	String typeIdentity="身份认证";
	
	/**
	 * 根据基准组织ID、基准组织属性获取下一级基准组织信息<br>
	 * 方法只在第2个参数（属性）值为‘1’即基准部门时有效。返回值必为List&lt;Department&gt;
	 * 
	 * @param orgId 组织id
	 * @param attrType 组织属性类别，1为部门、2为岗位、3为工作组、4 为节点 
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据基准组织ID、基准组织属性获取下一级基准组织信息", params={"基准组织ID", "基准组织单元的性质类别"}, code = "IDENTITY-010")
	public List<Department> getSubDepartment(String orgId,String attrType) throws Exception;
	
	/**
	 * 取得基准组织所在的单位
	 * 
	 * @param orgId 组织部门Id
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="取得基准组织所在的单位", params={"基准组织ID"}, code = "IDENTITY-011")
	public Department getDepartmentById(String orgId) throws Exception;
	
	/**
	 * 取得业务组织关联的基准组织信息
	 * 
	 * @param businessOrgId 业务组织Id
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="取得业务组织关联的基准组织信息", params={"业务组织ID"}, code = "IDENTITY-012")
	public List<Department> getRelationDepartmentByOrgId(String businessOrgId) throws Exception;
	
	/**
	 * 取得业务组织引用的基准组织信息
	 * 
	 * @param businessOrgId 业务组织Id
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="取得业务组织引用的基准组织信息", params={"业务组织ID"}, code = "IDENTITY-013")
	public Department getQuoteDepartmentByOrgId(String businessOrgId) throws Exception;
	
	/**
	 * 根据用户ID集合批量获取用户信息
	 * 
	 * @param userIds 用户ID数组
	 * @return 指定用户Id对应的用户
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据用户ID集合批量获取用户信息", params={"用户ID集合"}, code = "IDENTITY-001")
	public List<User> getUserByIds(String[] userIds) throws Exception;
	
	/**
	 * 根据用户姓名获取用户信息
	 * 
	 * @param name 用户姓名
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据用户姓名获取用户信息", params={"用户姓名"}, code = "IDENTITY-002")
	public List<User> getUsersByName(String name) throws Exception;
	
	/**
	 * 根据用户登陆名获取用户信息
	 * 
	 * @param loginCode 用户登陆名
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据用户登陆名获取用户信息", params={"用户登陆名"}, code = "IDENTITY-003")
	public List<User> getUsersByLoginCode(String loginCode) throws Exception;
	
	/**
	 * 根据业务组织Id及用户过滤条件获取当前业务组织的用户信息
	 * <ul>
	 * <p>参数userParamsInfo的结构为map< userFieldName,userValue>,直接对用户对象中的字段进行过滤。
	 * 如果过滤字段是Department中的字段，userFieldName以"department."开头 例如：department.name</p>
	 * <p>参数sortFields中顺序代表了排序的优先级</p>
	 * </ul>
	 * @param busiOrgId 业务组织Id
	 * @param filterHql 过滤HQL
	 * @param userParamsInfo 用户查询条件
	 * @param sortFields 排序字段
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据业务组织ID及用户过滤条件获取当前业务组织的用户信息", params={"业务组织ID", "用户信息参数", "排序字段"}, code = "IDENTITY-006")
	public List<User> getUsersByOrg(String busiOrgId,String filterHql,
			Map<String, String> userParamsInfo,String[] sortFields) throws Exception;

	/**
	 * 根据业务组织角色定义码及用户过滤条件获取业务组织角色下的用户信息
	 * <ul>
	 * <p>参数userParamsInfo的结构为map&lt; userFieldName,userValue&gt;,直接对用户对象中的字段进行过滤。
	 *  如果过滤字段是Department中的字段，userFieldName以"department."开头 例如：department.name</p>
	 * <p>参数sortFields中顺序代表了排序的优先级</p>
	 * </ul>
	 * @param roleId 角色定义id
	 * @param userParamsInfo 用户查询条件 
	 * @param sortFields 查询排序字段
	 * 
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据业务组织角色标识及用户过滤条件获取业务组织角色下的用户信息", params={"业务角色ID", "用户信息参数", "排序字段"}, code = "IDENTITY-004")
	public List<User> getUsersByOrgRole(String roleId,
			Map<String, String> userParamsInfo,String[] sortFields) throws Exception;
	
	/**
	 * 根据用户Id获取在指定的业务系统下的业务组织路径
	 * 
	 * @param appSysId 应用系统Id
	 * @param userId 用户Id
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据用户Id获取在指定的业务系统下的业务组织路径", params={"业务系统ID", "用户ID"}, code = "IDENTITY-005")
	public List<BusinessOrganization> getUserOrgPathByUserId(String appSysId, String userId) throws Exception;
	
	/**
	 * 根据业务系统ID及用户过滤条件分页查询用户信息
	 * 
	 * @param appSysId 应用系统Id
	 * @param userParamsInfo 用户查询条件
	 * @param sortFields 排序字段
	 * @param pageSize 页面记录条数
	 * @param pageIndex 页面索引
	 * @param needTotal 是否需要计算总数
	 *
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据业务系统ID及用户过滤条件分页查询用户信息", params={"业务系统ID", "用户信息参数", "排序字段", "页面记录条数", "页面索引编号", "是否需要计算总数"}, code = "IDENTITY-007")
	public Paging getUsers(String appSysId,
			Map<String, String> userParamsInfo,String[] sortFields,int pageSize,int pageIndex,
			boolean needTotal) throws Exception;
	
	/**
	 * 根据业务系统ID及用户过滤条件分页查询用户信息
	 * 
	 * @param appSysId 应用系统Id
	 * @param orgId 业务组织id
	 * @param userParamsInfo 用户查询条件
	 * @param sortFields 排序字段
	 * @param pageSize 页面记录条数
	 * @param pageIndex 页面索引
	 * @param needTotal 是否需要计算总数
	 *
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据业务系统ID及用户过滤条件分页查询用户信息", params={"业务系统ID", "业务组织ID","用户信息参数", "排序字段", "页面记录条数", "页面索引编号", "是否需要计算总数"}, code = "IDENTITY-006")
	public Paging getUsersByOrg(String appSysId, String orgId,
			Map<String, String> userParamsInfo,String[] sortFields,int pageSize,int pageIndex,
			boolean needTotal) throws Exception;

	/**
	 * 根据用户账号和密码验证用户登录
	 * 
	 * @param uid 用户账号
	 * @param password 用户密码
	 *
	 * @return
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据用户名和密码验证用户登录", params={"用户名", "密码"}, code = "IDENTITY-009")
	public User userLoginAuth(String uid, String password) throws Exception;
	
	/**
	 * 用户动态查询接口
	 * @param sqlWhere sql语句where部分，包含where
	 * @param orderParam sql语句order部分，包含order by
	 * @return 用户列表
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="用户动态查询接口", params={"过滤条件表达式", "排序参数"}, code = "IDENTITY-015")
	public List<User> getUsersByConditionAndOrderBy(String sqlWhere, String orderParam) throws Exception;
	
	/**
	 * 根据过滤参数和排序参数动态查询基准组织
	 * @param filterHql 过滤表达式
	 * @param orderParam 排序参数
	 * @return 基准组织列表
	 * @throws Exception
	 */
	@Log(type=IIdentityService.typeIdentity, name="根据过滤参数和排序参数动态查询基准组织", params={"过滤条件表达式", "排序参数"}, code = "IDENTITY-014")
	public List<Department> getQuoteDepartmentsByConditionAndOrderBy(
			String filterHql, String orderParam) throws Exception;
	
	/**
	 * 取出省公司下面指定性质单位下的人，带分页显示
	 * @param appSysId 业务系统Id
	 * @param orgId 业务组织Id
	 * @param unitAttrCode 单位性质编码
	 * @param userFilter 用户过滤条件
	 * @param sortFields 排序字段
	 * @param pageSize 页面记录条数
	 * @param pageIndex 页面索引
	 * @param needTotal 是否需要计算总数
	 * 
	 * @return 用户数据
	 * @throws Exception
	 */
	@Log(type = IIdentityService.typeIdentity, name = "取出省公司下面指定性质单位下的人，带分页显示", params = { "业务系统ID",
			"业务组织ID", "单位性质编码", "用户信息参数", "排序字段",
			"页面记录条数", "页面索引编号", "是否需要计算总数" }, code = "IDENTITY-015")
	public Paging getUsersByOrg(String appSysId, String orgId,
			String unitAttrCode, Map<String, String> userFilter, String[] sortFields, int pageSize, int pageIndex,
			boolean needTotal) throws Exception;

	public List<Map<String, Object>> getPermissionInfoByUserId(String workgroud) throws Exception;

	/**
	 * Here and in the next three methods, appSysUcode is passed alongside the id. The appSysId
	 * parameter used elsewhere is not.
	 */
	public List<User> getUsersByRoleGroupId(String roleGroupId, String appSysUcode)throws Exception;

	public List<User> getUsersByRoleId(String roleId, String appSysUcode)throws Exception;

	public List<User> getUsersByorgId(String orgId, String appSysUcode)throws Exception;

	public List<User> getDefUsersByorgId(String orgId, String appSysUcode)throws Exception;

	/**
	 * The declared type is the concrete HashMap with raw List values. Callers must cast each
	 * element themselves, and the compiler cannot check those casts.
	 */
	public HashMap<String, List> getObjectsByUserId(String userId, String appSysUcode)throws Exception;

	public User userLoginAuth(String uid, String password, String appSysId)throws Exception;
	
	/**
	 * Takes two parallel String arrays after orgId. The signature gives no rule for null or empty
	 * arrays.
	 */
	public List<User> getUserByOrgAndOrgrole(String orgId,String[] orgRoleId,String[] objClses) throws Exception;

}

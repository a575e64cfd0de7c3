package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.log.Log;

import java.util.List;

/**
 * 域，是组织体系的一个扩展,此接口负责处理域相关内容
 */
public interface IDomainService {
	String typeBusiApp = "业务应用";

	/**
	 * 根据业务应用系统信息获取业务系统信息
	 * 
	 * @param busiAppId
	 * @param busiAppCode
	 * @param busiAppName
	 * @return 业务应用系统信息响应的应用系统
	 * @throws Exception
	 */
	@Log(type = IDomainService.typeBusiApp, name = "根据业务应用系统信息获取业务系统信息", params = { "业务应用系统ID", "业务应用系统编码", "业务应用系统信息" }, code = "DOMAIN-001")
	List<BusinessApplication> getBusinessApplication(String busiAppId,
			String busiAppCode, String busiAppName) throws Exception;

	/**
	 * 获取所有业务系统信息
	 * 
	 * @return 所有业务系统信息
	 * @throws Exception
	 */
	@Log(type = IDomainService.typeBusiApp, name = "获取所有业务系统信息", code = "DOMAIN-002")
	List<BusinessApplication> getBusinessApplication() throws Exception;

	/**
	 * 根据用户ID查询业务系统
	 * 
	 * @param userId
	 * @return 指定用户UserID的业务系统列表
	 * @throws Exception
	 */
	@Log(type = IDomainService.typeBusiApp, name = "根据用户ID查询业务系统", params = { "用户ID" }, code = "DOMAIN-003")
	List<BusinessApplication> getBusiAppByUserId(String userId)
			throws Exception;

	/**
	 * 根据业务角色编码、用户id获取当前用户拥有的业务系统列表<br>
	 * 方法中具体实现：先根据用户id查询用户拥有的业务角色（可以网上划）；然后递归查询出当前用户对该角色对应的业务角色组，
	 * 递归查询出组下的所有角色，然后查对应的业务应用系统；
	 * 
	 * @param userId
	 *            用户id
	 * @param roleCode
	 *            角色编码
	 * @return 拥有角色编码、用户id的业务系统列表
	 * @throws Exception
	 */
	@Log(type = IDomainService.typeBusiApp, name = "根据业务角色编码、用户id获取当前用户拥有的业务系统列表", params = {
			"用户ID", "角色编码" }, code = "DOMAIN-004")
	List<BusinessApplication> getBusiAppByUserIdAndRoleCode(String userId,
			String roleCode) throws Exception;
}

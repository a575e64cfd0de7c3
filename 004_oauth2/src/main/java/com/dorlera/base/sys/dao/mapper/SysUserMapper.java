/*
 * MyBatis mapper for system users; AuditService uses its fail-count and unlock updates around
 * login.
 */
package com.dorlera.base.sys.dao.mapper;

import com.dorlera.base.sys.dao.model.SysUser;

public interface SysUserMapper {

    SysUser queryUserByUserName(String userName);

    /**
     * 登录失败次数清零
     */
    int resetFailTimes(String userName);

    /**
     * 解除锁定并清零失败次数
     */
    int unlockUser(String userName);
}

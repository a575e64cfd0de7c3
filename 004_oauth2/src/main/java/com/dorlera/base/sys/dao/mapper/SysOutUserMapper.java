/*
 * MyBatis mapper that loads an external user by user name.
 */
package com.dorlera.base.sys.dao.mapper;

import com.dorlera.base.sys.dao.model.SysOutUser;

public interface SysOutUserMapper {

    SysOutUser queryUserByUserName(String userName);
}

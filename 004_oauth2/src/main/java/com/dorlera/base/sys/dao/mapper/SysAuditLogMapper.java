/*
 * MyBatis mapper that writes one audit row; the @Param names expose the three values to its SQL.
 */
package com.dorlera.base.sys.dao.mapper;

import org.apache.ibatis.annotations.Param;

public interface SysAuditLogMapper {

    int insertLog(@Param("userName") String userName, @Param("operation") String operation, @Param("ip") String ip);
}

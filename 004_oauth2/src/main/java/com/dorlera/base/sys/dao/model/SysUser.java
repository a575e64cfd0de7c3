/*
 * Row of a system user as used during login: identity and stored password, plus the state that can
 * block login. AuditService reads lockFlag and lockTime to decide whether a lock has expired, and
 * the mapper resets failTimes and clears the lock.
 */
package com.dorlera.base.sys.dao.model;

import java.util.Date;

/**
 * 系统用户
 */
public class SysUser {

    private Long id;

    private String userName;

    /**
     * 国密4加密后的十六进制密码
     */
    private String password;

    /**
     * 启用标识，1启用
     */
    private String enabledFlag;

    /**
     * 锁定标识，见 AdminConstants.LockStatus
     */
    private String lockFlag;

    /**
     * 连续登录失败次数
     */
    private Integer failTimes;

    /**
     * 锁定时间
     */
    private Date lockTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    /**
     * AuditService compares this with AdminConstants.LockStatus.LOCK; any other value, null
     * included, counts as unlocked.
     */
    public String getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(String lockFlag) {
        this.lockFlag = lockFlag;
    }

    public Integer getFailTimes() {
        return failTimes;
    }

    public void setFailTimes(Integer failTimes) {
        this.failTimes = failTimes;
    }

    /**
     * Start of the lock; AuditService treats a locked user whose lockTime is null as still locked.
     */
    public Date getLockTime() {
        return lockTime;
    }

    public void setLockTime(Date lockTime) {
        this.lockTime = lockTime;
    }
}

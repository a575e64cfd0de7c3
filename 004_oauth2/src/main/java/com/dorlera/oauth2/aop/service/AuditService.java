/*
 * Keeps login security state in the database: it writes logout audit rows, lifts expired account
 * locks and clears failure counts. unlockAccount answers whether a locked account may log in now.
 */
package com.dorlera.oauth2.aop.service;

import com.dorlera.base.sys.dao.mapper.SysAuditLogMapper;
import com.dorlera.base.sys.dao.mapper.SysUserMapper;
import com.dorlera.base.sys.dao.model.SysUser;
import com.dorlera.common.constant.AdminConstants;
import com.dorlera.common.constant.ConfigParamKey;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/**
 * 安全审计：退出日志、账号锁定与登录失败次数
 */
@Service
public class AuditService {

    private static final String OPERATION_LOGOUT = "logout";

    /**
     * 默认锁定时长（分钟）
     */
    private static final int DEFAULT_LOCK_DURATION = 30;

    @Autowired
    private SysUserMapper sysUserMapper;
    @Autowired
    private SysAuditLogMapper sysAuditLogMapper;
    @Autowired
    private Environment environment;

    /**
     * 记录退出登录审计日志
     */
    public void saveLogoutLog(HttpServletRequest request, String username) {
        // A missing request is allowed and logs a null ip.
        String ip = request == null ? null : request.getRemoteAddr();
        sysAuditLogMapper.insertLog(username, OPERATION_LOGOUT, ip);
    }

    /**
     * 账号锁定且未过锁定时长时返回false；锁定已到期则解锁并返回true
     */
    public boolean unlockAccount(SysUser sysUser) {
        // Users that are not locked pass without touching the database.
        if (!AdminConstants.LockStatus.LOCK.equals(sysUser.getLockFlag())) {
            return true;
        }
        // Lock duration in minutes from configuration, or 30 when it is unset.
        int lockDuration = environment.getProperty(
                ConfigParamKey.AuditConstants.ACCOUNT_LOGIN_FAILED_LOCK_DURATION, Integer.class, DEFAULT_LOCK_DURATION);
        Date lockTime = sysUser.getLockTime();
        // Long arithmetic avoids int overflow. Locked at 10:00 for 30 minutes, a login at 10:29 is
        // still blocked and one at 10:30 unlocks; a null lockTime keeps the account locked.
        if (lockTime == null || new Date().getTime() < lockTime.getTime() + lockDuration * 60_000L) {
            return false;
        }
        // The expired lock is lifted in the database, so the next check sees the user as unlocked.
        sysUserMapper.unlockUser(sysUser.getUserName());
        return true;
    }

    /**
     * 登录成功后失败次数清零
     */
    public void resetFailTimes(String username) {
        sysUserMapper.resetFailTimes(username);
    }
}

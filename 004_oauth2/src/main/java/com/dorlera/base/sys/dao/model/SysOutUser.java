/*
 * Row of an external user account: id, user name and stored password, with plain accessors and
 * none of the lock or enabled state that SysUser has.
 */
package com.dorlera.base.sys.dao.model;

/**
 * 外部用户
 */
public class SysOutUser {

    private Long id;

    private String userName;

    /**
     * 国密4加密后的十六进制密码
     */
    private String password;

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
}

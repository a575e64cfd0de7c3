package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 前置节点组件服务访问对象<br>
 * 用于启动与关闭前置节点组件
 * 
 * <p>
 * 电网资源管理系统
 * </p>
 */

public interface IFrontLoadedAgent {

    /**
     * 设置配置文件信息
     * 
     * @param config
     *            配置信息
     * @throws ISCServiceAgentException
     */
    public void setConfigProps(Config config) throws ISCServiceAgentException;

    /**
     * 启动所有组件和服务
     * <p>
     * 启动所有的服务和组件,如果启动有错误则抛出异常
     * </p>
     * 
     * @throws ISCServiceAgentException
     */
    public void startupAll() throws ISCServiceAgentException;

    /**
     * 关闭前置节点的所有服务和组件
     * <p>
     * 如果出现异常，则可能还有组件和服务没有正常关闭
     * 
     * @throws ISCServiceAgentException
     *             抛出关闭过程中的异常
     */
    public void shutdownAll() throws ISCServiceAgentException;
    
    /**
     * 注入spring_jdbc
     * @param jdbcTemplate 
     */
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate);
    
    
    /**
     * 注入datasource
     * @param ds 
     */
    public void setDataSource(DataSource ds);
    

}

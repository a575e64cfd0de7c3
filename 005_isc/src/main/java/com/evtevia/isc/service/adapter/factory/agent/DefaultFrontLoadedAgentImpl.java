/*
 * Concrete front-node agent that chains the separate lifecycle steps of FrontLoadedAgentImpl into
 * one startup and one shutdown sequence, adding the JMS listener manager to the cache start and
 * stop.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.factory.agent.jmslsnr.JmsListnerManage;

/**
 * 适配组件前置节点接口的标准实现
 * <p>
 * 电网公司资源管理系统
 * </p>
 * .
 */
public class DefaultFrontLoadedAgentImpl extends FrontLoadedAgentImpl {

    /**
     * 启动缓存JMS服务，订阅主题，清理缓存，一般用于启动使用
     * 
     * @throws ISCServiceAgentException
     */
    @Override
    public void startupCacheJmsService() throws ISCServiceAgentException {
        log.info("开始初始化缓存JMS服务，默认超市时间" + JmsListnerManage.getTimeout() + "秒");
        // super sets the shared start flag before JmsListnerManage.startup runs.
        super.startupCacheJmsService();
        JmsListnerManage.startup();
    }

    @Override
    public void shutdownCacheJmsService() throws ISCServiceAgentException {
        super.shutdownCacheJmsService();
        JmsListnerManage.shutdown();
    }

    public void startupAll() throws ISCServiceAgentException {
        this.log.info("开始初始化鉴权代理服务......");
        // Cache and log services start only when the stored configuration enables them, so
        // setConfigProps must have run first. Data sync starts when a JdbcTemplate or DataSource
        // has been injected.
        if (ConfigHolder.iscache()) {
            this.log.info("启动缓存服务......");
            startupEhcacheService();
            startupCacheJmsService();
        }
        if (ConfigHolder.islog()) {
            this.log.info("启动日志服务......");
            startupLogJmsService();
        }
        if (ObjectFactory.getJdbcTemplate() != null
                || ObjectFactory.getDataSource() != null) {
            this.log.info("启动数据同步服务......");
            ObjectFactory.getDataTransManager().init();
        }
        startupApplicationContext();
        this.log.info("鉴权代理服务启动完成......");
    }

    public void shutdownAll() throws ISCServiceAgentException {
        this.log.info("开始关闭鉴权代理服务......");
        // Unlike startup, every step here runs whatever the configuration flags say, and an
        // exception from one step leaves the later ones unrun.
        shutdownCacheJmsService();
        shutdownLogJmsService();
        shutdownEhcacheService();

        ObjectFactory.getDataTransManager().stop();
        shutdownApplicationContext();
        this.log.info("鉴权代理服务关闭完成......");
    }
}

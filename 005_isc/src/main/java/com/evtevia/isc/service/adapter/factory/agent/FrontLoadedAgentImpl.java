/*
 * Base lifecycle for the front-node agent. It validates and stores the configuration, then offers
 * separate start and stop steps for the cache, JMS logging and the Spring container, which a
 * subclass chains together. setConfigProps checks the service URI, normalises the cache and log
 * sections, stores the result in ConfigHolder and then checks it against the server through
 * IAgentCheckService, so it must precede startup. State is shared through the ConfigHolder,
 * ObjectFactory and AdapterFactory statics and the static startFlag, so every instance sees the
 * same settings and flag.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import com.evtevia.isc.common.jms.util.ActivemqJmsUtil;
import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.cache.ICacheService;
import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.factory.agent.config.CacheConfig;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.factory.agent.config.IAgentCheckService;
import com.evtevia.isc.service.adapter.factory.agent.config.LogConfig;
import com.evtevia.isc.service.adapter.factory.agent.config.ServiceAgentConfiguration;
import com.evtevia.isc.service.adapter.utils.StringUtil;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.Assert;

/**
 * 适配组件前置节点接口的抽象实现
 * <p>
 * 电网公司资源管理系统
 * </p>
 * .
 */
public abstract class FrontLoadedAgentImpl implements IFrontLoadedAgent {

    /**
     * 日志
     */
    public Log log = LogFactory.getLog(FrontLoadedAgentImpl.class);

    /**
     * 启动标志，如果启动为true，否则false
     */
    private static boolean startFlag = false;

    /**
     * Both collaborators are fetched from ObjectFactory once, when an instance is created.
     */
    private IAgentCheckService agentCheckService = ObjectFactory.getAgentCheckService();

    private ICacheService cacheService = ObjectFactory.getCacheService();
    
    protected FrontLoadedAgentImpl() {
    }

    
    /* (non-Javadoc)
     * @see com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent#setConfigProps(com.evtevia.isc.service.adapter.factory.agent.config.Config)
     */
    public synchronized void setConfigProps(Config config) throws ISCServiceAgentException {
        ServiceAgentConfiguration agentConfig = (ServiceAgentConfiguration) config;

        if (config == null) {
            config = ConfigHolder.getDefaultServiceAgentConfiguration();
            return;
        }
        // Order matters: the checks fill in defaults and switch services off before the
        // configuration is stored and compared with the server.
        checkServiceURI(agentConfig);
        checkCacheJmsConfig(agentConfig);
        checkLogJmsAndInfoConfig(agentConfig);

        // 设置鉴权代理配置信息
        ConfigHolder.setServiceAgentConfiguration(agentConfig);

        // 简单检查当前配置的状态
        checkAgentConfigStatus();
        log.debug("设置前置节点配置信息");
    }

    /**
     * 检查缓存信息配置
     * <p>
     * 检查缓存信息配置，如果有错误配置则抛出异常
     * </p>
     * 
     * @param agentConfig
     */
    public void checkCacheJmsConfig(ServiceAgentConfiguration agentConfig) {
        CacheConfig config = agentConfig.getCacheConfig();

        if (config == null) {
            // A missing cache section is replaced by the default one with caching off, so later
            // code can read getCacheConfig without a null check.
            config = ConfigHolder.getDefaultServiceAgentConfiguration().getCacheConfig();
            config.setIscache(Boolean.FALSE);
            agentConfig.setCacheConfig(config);
            return;
        }
        // A missing JMS URI disables caching instead of failing; only an enabled cache without
        // topic configuration is an error.
        if (!StringUtil.hasLength(config.getCacheJmsURI())) {
            log.info("没有配置缓存的JMS服务地址或者业务系统ID，禁止缓存服务启动");
            config.setIscache(Boolean.FALSE);
        }
        if (config.isIscache()) {
            if (!config.checkCacheJmsTopicConfig()) {
                throw new ISCServiceAgentException("启动了缓存服务但是没有配置监听的业务应用Id");
            }
        }

    }

    /**
     * 检查日志配置
     * 
     * @param agentConfig
     */
    public void checkLogJmsAndInfoConfig(ServiceAgentConfiguration agentConfig) {
        LogConfig config = agentConfig.getLogConfig();

        if (config == null) {
            config = ConfigHolder.getDefaultServiceAgentConfiguration().getLogConfig();
            config.setIslog(Boolean.FALSE);
            agentConfig.setLogConfig(config);
            return;
        }

        if (!StringUtil.hasLength(config.getLogJmsURI())) {
            log.info("没有配置日志的JMS服务地址或者业务系统ID，禁止日志服务启动");
            config.setIslog(Boolean.FALSE);
        }
        if (config.isIslog()) {
            if (!StringUtil.hasLength(config.getInvokeSysId())) {
                throw new ISCServiceAgentException("启动了日志服务但是没有配置业务应用Id");
            }
            // The queue name and log level fall back to the defaults only when logging stays
            // enabled and those fields are empty.
            LogConfig defaultConfig = ConfigHolder.getDefaultServiceAgentConfiguration()
                    .getLogConfig();
            if (!StringUtil.hasLength(config.getLogJmsQueue())) {
                config.setLogJmsQueue(defaultConfig.getLogJmsQueue());
            }
            if (!StringUtil.hasLength(config.getLogLevel())) {
                config.setLogLevel(defaultConfig.getLogLevel());
            }
        }
    }

    /**
     * 检查服务端URI地址
     * 
     * @param agentConfig
     */
    public void checkServiceURI(ServiceAgentConfiguration agentConfig) {
        String serviceURI = agentConfig.getServiceURI();

        // Spring's Assert throws IllegalArgumentException for a null or empty URI, not
        // ISCServiceAgentException.
        Assert.hasLength(serviceURI, "统一权限服务端URI地址不能为空");
    }

    /**
     * 停止缓存服务，取消订阅主题，清理缓存，一般只用于停止缓存服务
     * 
     * @throws ISCServiceAgentException
     */
    public void shutdownCacheJmsService() throws ISCServiceAgentException {
        // startFlag is static, so this clears the flag for every instance.
        startFlag = false;
    }

    /**
     * 启动缓存服务，订阅主题，清理缓存
     * 
     * @throws ISCServiceAgentException
     */
    public void startupCacheJmsService() throws ISCServiceAgentException {
        startFlag = true;
    }

    /**
     * 返回缓存服务标记，如果开启则true，否则为false，默认为false
     * 
     * @return 缓存服务标记
     */
    public boolean getStartFlag() {
        return startFlag;
    }

    /**
     * 启动日志JMS服务，设置日志JMS地址和队列
     */
    public void startupLogJmsService() throws ISCServiceAgentException {
        // Re-runs the log check on the stored configuration, then pushes the URI and queue into
        // ActivemqJmsUtil's static settings.
        checkLogJmsAndInfoConfig(ConfigHolder.getServiceAgentConfiguration());
        ActivemqJmsUtil.setJms_cluster_url(ConfigHolder.getServiceAgentConfiguration()
                .getLogConfig().getLogJmsURI());
        ActivemqJmsUtil.setJms_queue(ConfigHolder.getServiceAgentConfiguration().getLogConfig()
                .getLogJmsQueue());
    }

    /**
     * 关闭日志服务
     */
    public void shutdownLogJmsService() throws ISCServiceAgentException {
        // Only clears the islog flag; the JMS settings given to ActivemqJmsUtil stay as they were.
        ConfigHolder.getServiceAgentConfiguration().getLogConfig().setIslog(false);
    }

    /**
     * 启动组件容器
     */
    public void startupApplicationContext() throws ISCServiceAgentException {
        // Calling a static method of AdapterFactory triggers loading of its Spring context, which
        // is what actually starts the container here.
        AdapterFactory.initApplicationContext();
    }

    /**
     * 刷新组件容器，前置节点不支持
     */
    public void refleshApplicationContext() throws ISCServiceAgentException {
        throw new ISCServiceAgentException("前置节点暂时不支持该方法");
    }

    /**
     * 启动ehcache缓存组件
     */
    public void startupEhcacheService() throws ISCServiceAgentException {
        this.log.info("开始初始化ehcache缓存组件......");
        this.cacheService.startup();

    }

    /**
     * 关闭ehcache缓存组件
     */
    public void shutdownEhcacheService() throws ISCServiceAgentException {
        // Skipping a null service lets shutdown proceed when ObjectFactory supplied none.
        if (this.cacheService != null) {
            this.cacheService.shutdown();
        }
    }

    /**
     * 关闭组件容器
     */
    public void shutdownApplicationContext() throws ISCServiceAgentException {

        ApplicationContext context = AdapterFactory.getApplicationContext();
        // Only a ClassPathXmlApplicationContext is stopped and destroyed; a context of any other
        // type is left running.
        if ((context != null) && (context instanceof ClassPathXmlApplicationContext)) {
            ClassPathXmlApplicationContext clsContext = (ClassPathXmlApplicationContext) context;
            clsContext.stop();
            clsContext.destroy();
        }

    }

    /**
     * 检查鉴权代理与服务端之间的配置状态
     */
    public void checkAgentConfigStatus() throws ISCServiceAgentException {
        // The remote URI check runs first, so an unreachable server stops the method before the
        // application id is looked up.
        String serviceURI = ConfigHolder.getServiceAgentConfiguration().getServiceURI();
        // 首先检查远程服务如果不可用则停止后面的执行
        agentCheckService.checkServiceURI(serviceURI);

        // 检查业务系统配置
        LogConfig logConfig = ConfigHolder.getServiceAgentConfiguration().getLogConfig();
        CacheConfig cacheConfig = ConfigHolder.getServiceAgentConfiguration().getCacheConfig();

        String appId = ConfigHolder.getAppId();
        // An empty or null application id aborts here, before any application lookup on the
        // server.
        if (!StringUtil.hasLength(appId)) {
            throw new ISCServiceAgentException("检查鉴权代理与服务端之间缓存状态失败，业务系统Id为空，请设置业务系统Id");
        }
        // 获得并设置业务系统标识
        BusinessApplication app = agentCheckService.checkApplication(appId);
        // The application returned by the server is stored globally, and its name becomes the
        // caller name in the log configuration.
        ConfigHolder.setApplication(app);
        logConfig.setInvokeSysName(app.getName());
        
        // 检查缓存状态，如果不一致，则抛出异常，使其停止执行
        boolean cacheStatusServer = agentCheckService.getCacheStatus(appId);
        // Example: server cache on and local cache off throws, while both on or both off pass.
        // isIscache may have been forced off by checkCacheJmsConfig when no JMS URI was set, which
        // then fails here if the server cache is on.
        if ((cacheStatusServer == true) && (cacheConfig.isIscache() == false)) {
            throw new ISCServiceAgentException("服务端缓存开启[" + cacheStatusServer + "]，" + "鉴权代理缓存关闭["
                    + cacheConfig.isIscache() + "]，缓存状态不一致，请保持状态一致");
        }
        if ((cacheStatusServer == false) && (cacheConfig.isIscache() == true)) {
            throw new ISCServiceAgentException("服务端缓存关闭[" + cacheStatusServer + "]，" + "鉴权代理缓存开启["
                    + cacheConfig.isIscache() + "]，缓存状态不一致，请保持状态一致");
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        // Injected data sources go to ObjectFactory, where startupAll checks them to decide
        // whether data sync starts.
        ObjectFactory.holdJdbcTemplate(jdbcTemplate);
    }

    /**
     * {@inheritDoc}
     */
    public void setDataSource(DataSource ds) {
        ObjectFactory.holdDataSource(ds);
    }

}

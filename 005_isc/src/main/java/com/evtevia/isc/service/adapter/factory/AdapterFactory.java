/*
 * Holds one Spring application context, built when the class is first initialised from
 * bean-core-config.xml, and hands out service beans from it by fixed bean ids. Each typed getter
 * looks a bean up through getInstance and checks it against the expected interface, turning a
 * mismatch into an ISCServiceAgentException. The context is shared static state:
 * FrontLoadedAgentImpl reads it through getApplicationContext to stop and destroy it on shutdown.
 * initApplicationContext itself only logs; calling it serves to trigger the static initialiser.
 */
package com.evtevia.isc.service.adapter.factory;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.helper.IExternService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.helper.IResourceService;
import com.evtevia.isc.service.adapter.helper.IRoleService;
import com.evtevia.isc.service.adapter.helper.IRunMonitorService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 适配组件工厂类<br>
 * <p>
 * 电网资源管理系统
 */
public final class AdapterFactory {

    /**
     * 日志
     */
    public static Log log = LogFactory.getLog(AdapterFactory.class);

    /**
     * 服务组件类型
     */
    public static final String resourceService = "resourceService";

    /**
     * These constants are bean ids that must match ids in the Spring XML, and each typed getter
     * below uses exactly one of them.
     */
    public static final String organizationService = "organizationService";

    public static final String roleService = "roleService";

    public static final String domainService = "domainService";
    
    public static final String identityService = "identityService";
    
    public static final String runMonitorService = "runMonitorService";
    
    public static final String externService = "externService";

    /**
     * 默认的Spring配置文件.<br>
     * Spring配置文件存放在classpath下
     */
    public static final String defaultSpringContextConfigFileName = "bean-core-config.xml";

    // 应用上下文对象
    private static ApplicationContext ctx = null;

    /**
     * 静态构造方法完成应用上下文的初始化和加载。
     */
    static {
        // The Class argument makes the file name resolve relative to this class's package on the
        // classpath, not the classpath root. Loading runs once, during class initialisation, and
        // if it fails the class fails to initialise, so every later use of AdapterFactory fails
        // too.
        ctx = new ClassPathXmlApplicationContext(defaultSpringContextConfigFileName,
                AdapterFactory.class);
    }

    /**
     * 初始化上下文
     */
    public static void initApplicationContext() {
        // The body only logs, because invoking any static method first runs the static block
        // above, so the context already exists by the time this line executes.
        log.info("启动鉴权代理服务组件容器......");
    }

    /**
     * 根据beanId获取Bean实例
     * 
     * @param beanId
     *            Bean id
     * @return Bean实例
     */
    public static Object getInstance(String beanId) {
        // Delegates to Spring's getBean, which throws its own exception for an unknown id instead
        // of returning null.
        return getApplicationContext().getBean(beanId);
    }

    // 标识接口方法=================================================================================================
    /**
     * 获取资源授权服务组件
     * 
     * @return 资源授权服务组件
     */
    public static IResourceService getResourceService() {
        Object obj = getInstance(resourceService);
        // A bean registered under this id but of another type fails the instanceof test, so a
        // misconfigured XML surfaces here as ISCServiceAgentException rather than as a
        // ClassCastException at the caller.
        if (obj instanceof IResourceService) {
            return (IResourceService) obj;
        } else {
            throw new ISCServiceAgentException("IResourceService 服务接口配置错误，无法获得服务组件");
        }
    }
    /**
     * 获取组织服务组件
     * 
     * @return 组织服务组件
     */
    public static IOrganizationService getOrganizationService() {
        Object obj = getInstance(organizationService);
        if (obj instanceof IOrganizationService) {
            return (IOrganizationService) obj;
        } else {
            throw new ISCServiceAgentException("IOrganizationService 服务接口配置错误，无法获得服务组件");
        }
    }
    /**
     * 获取角色服务组件
     * 
     * @return 角色服务组件
     */
    public static IRoleService getRoleService() {
        Object obj = getInstance(roleService);
        if (obj instanceof IRoleService) {
            return (IRoleService) obj;
        } else {
            throw new ISCServiceAgentException("IRoleService 服务接口配置错误，无法获得服务组件");
        }
    }
    /**
     * 获取域服务组件
     * 
     * @return 域服务组件
     */
    public static IDomainService getDomainService() {
        Object obj = getInstance(domainService);
        if (obj instanceof IDomainService) {
            return (IDomainService) obj;
        } else {
            throw new ISCServiceAgentException("IDomainService 服务接口配置错误，无法获得服务组件");
        }
    }
 
    /**
     * 获取运行监视服务组件
     * 
     * @return 运行监视服务组件
     */
    public static IRunMonitorService getRunMonitorService() {
        Object obj = getInstance(runMonitorService);
        if (obj instanceof IRunMonitorService) {
            return (IRunMonitorService) obj;
        } else {
            throw new ISCServiceAgentException("IRunMonitorService 服务接口配置错误，无法获得服务组件");
        }
    }
    /**
     * 获取用户ID服务组件
     * 
     * @return  用户ID服务组件
     */
    public static IIdentityService getIdentityService() {
    	Object obj = getInstance(identityService);
    	if (obj instanceof IIdentityService) {
    		return (IIdentityService) obj;
    	} else {
    		throw new ISCServiceAgentException("IIdentityService 服务接口配置错误，无法获得服务组件");
    	}
    }
    
    /**
     * 获取扩展服务组件
     * 
     * @return  扩展服务组件
     */
    public static IExternService getExternService() {
    	Object obj = getInstance(externService);
    	if (obj instanceof IExternService) {
    		return (IExternService) obj;
    	} else {
    		throw new ISCServiceAgentException("IExternService 服务接口配置错误，无法获得服务组件");
    	}
    }
    /**
     * 获取启动容器
     * 
     * @return ApplicationContext 容器
     */
    public static ApplicationContext getApplicationContext() {
        // Every caller gets the same instance, also after shutdownApplicationContext has stopped
        // and destroyed it, since nothing here resets ctx.
        return ctx;
    }

}

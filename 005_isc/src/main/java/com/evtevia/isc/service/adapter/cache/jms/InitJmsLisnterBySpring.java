/*
 * Ties the agent's startupAll and shutdownAll to the Spring bean lifecycle: Spring calls
 * afterPropertiesSet once the bean is configured, and destroy when the container closes.
 */
package com.evtevia.isc.service.adapter.cache.jms;

import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

public class InitJmsLisnterBySpring implements InitializingBean, DisposableBean {
    public Log log = LogFactory.getLog(this.getClass());

    private IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();

    public void afterPropertiesSet() throws Exception {
        try {
            // A failure here is only logged, so a startup error does not stop the Spring context
            // from loading.
            agent.startupAll();
        } catch (Exception e) {
            log.error(e.getMessage());
            log.error("前置节点启动失败，可能的原因是：" + e.getMessage());
        }
    }

    public void destroy() throws Exception {
        try {
            // This failure is also only logged, so container shutdown carries on.
            agent.shutdownAll();
        } catch (Exception e) {
            log.error(e.getMessage());
            log.error("前置节点关闭失败，可能的原因是：" + e.getMessage());
        }
    }
}

/*
 * Checks the services AdapterFactory hands out: each has a RestTemplate once unwrapped from any
 * Spring AOP proxy, and a service with @Log methods is proxied and its mapping is found through
 * the LogInfoResolver bean.
 */
package com.evtevia.isc.service.adapter.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.helper.IIdentityService;
import com.evtevia.isc.service.adapter.log.LogInfoResolver;
import com.evtevia.isc.service.adapter.log.LogMaping;

import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.Advised;
import org.springframework.aop.support.AopUtils;

class AdapterFactoryTest {

    @Test
    void handsOutEachServiceWithItsRestTemplate() throws Exception {
        Object[] services = { AdapterFactory.getResourceService(), AdapterFactory.getOrganizationService(),
                AdapterFactory.getRoleService(), AdapterFactory.getDomainService(),
                AdapterFactory.getIdentityService(), AdapterFactory.getRunMonitorService(),
                AdapterFactory.getExternService() };
        for (Object service : services) {
            // A proxy is unwrapped through Advised to reach the BaseService target, since the
            // proxy object itself need not be one.
            Object target = AopUtils.isAopProxy(service) ? ((Advised) service).getTargetSource().getTarget() : service;
            // The target's class name is the failure message, naming the service that lacks a
            // RestTemplate.
            assertNotNull(((BaseService) target).getRestTemplate(), target.getClass().getName());
        }
    }

    @Test
    void servicesWithLogMethodsAreAdvisedAndTheirMappingsLoaded() throws Exception {
        // the identity service's interface carries @Log, the resource service's does not
        assertTrue(AopUtils.isAopProxy(AdapterFactory.getIdentityService()));
        assertFalse(AopUtils.isAopProxy(AdapterFactory.getResourceService()));

        LogInfoResolver resolver = AdapterFactory.getApplicationContext().getBean(LogInfoResolver.class);
        // Lookup by the interface method works because ClassUtil.getMethodSignature leaves out the
        // declaring class.
        LogMaping maping = resolver.getLogMaping(IIdentityService.class.getMethod("getUserByIds", String[].class));
        assertEquals("IDENTITY-001", maping.getMethodCode());
        assertEquals("身份认证", maping.getType());
    }
}

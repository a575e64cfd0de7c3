/*
 * Registers IscLogBeanDefinitionParser for the iscLog element, so Spring XML configuration can
 * declare a LogInfoResolver bean.
 */
package com.evtevia.isc.service.adapter.log;

import org.springframework.beans.factory.xml.NamespaceHandlerSupport;

public class IscLogNamespaceHandler extends NamespaceHandlerSupport{
	public void init(){
		registerBeanDefinitionParser("iscLog", new IscLogBeanDefinitionParser());
	}
}

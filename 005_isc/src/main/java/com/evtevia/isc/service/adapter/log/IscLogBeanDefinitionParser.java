/*
 * Turns an iscLog XML element into a LogInfoResolver bean definition. doParse reads the package
 * attribute and has ClassUtil scan that package's classes into a map keyed by method signature. It
 * then sets that map as the bean's logInfoMap property. Any scan failure is rethrown as a
 * RuntimeException, which stops the Spring context from loading.
 */
package com.evtevia.isc.service.adapter.log;

import com.evtevia.isc.service.adapter.utils.ClassUtil;

import java.util.Map;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.xml.AbstractSingleBeanDefinitionParser;
import org.w3c.dom.Element;

public class IscLogBeanDefinitionParser extends AbstractSingleBeanDefinitionParser{
	protected Class getBeanClass(Element element){
		return LogInfoResolver.class;
	}
	protected void doParse(Element element,BeanDefinitionBuilder bean){
		String packageName=element.getAttribute("package");
		Map<String, LogMaping> logInfoMap=null;
		try {
			logInfoMap=ClassUtil.loadLogInfo(ClassUtil.getAllClassByPackage(packageName));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		bean.addPropertyValue("logInfoMap", logInfoMap);
	}
}

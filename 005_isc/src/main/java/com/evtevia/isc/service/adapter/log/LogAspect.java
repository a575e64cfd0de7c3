/*
 * DefaultPointcutAdvisor subtype that adds only a serialization version id.
 */
package com.evtevia.isc.service.adapter.log;

import org.springframework.aop.support.DefaultPointcutAdvisor;

public class LogAspect extends DefaultPointcutAdvisor{
	private static final long serialVersionUID=1L;
}

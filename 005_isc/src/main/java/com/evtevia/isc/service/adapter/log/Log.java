/*
 * Method annotation kept at runtime so that reflection can read it; it carries a name, a type, a
 * code and a list of parameter labels, each empty when not given.
 */
package com.evtevia.isc.service.adapter.log;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Log {
	String name() default "";
	String[] params() default {};
	String type() default "";
	String code() default "";
	
}

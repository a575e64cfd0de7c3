/*
 * Describes a parameter as a type tag, an operator and a value, with two further DynamicParam
 * fields so that parameters can nest into a tree.
 */
package com.evtevia.isc.core.orm.complex;

public class DynamicParam {
	
	//常量前缀
	public final static String VALUE = "1";
	//表达式前缀
	public final static String EXPRESSION = "0";
	
	/**
	 * A plain string; nothing here checks it against VALUE or EXPRESSION.
	 */
	private String type;
	private String optr;
	private Object value;
	
	private DynamicParam le;
	private DynamicParam re;
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getOptr() {
		return optr;
	}
	public void setOptr(String optr) {
		this.optr = optr;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	public DynamicParam getLe() {
		return le;
	}
	public void setLe(DynamicParam le) {
		this.le = le;
	}
	public DynamicParam getRe() {
		return re;
	}
	public void setRe(DynamicParam re) {
		this.re = re;
	}
	
	
}

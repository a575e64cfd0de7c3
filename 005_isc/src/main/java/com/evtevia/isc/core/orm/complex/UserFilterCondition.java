package com.evtevia.isc.core.orm.complex;

/**
 * 用户信息过滤条件
 *
 */
public enum UserFilterCondition {
	/** 	UF_ID,	*/	ID("id"),
	/** 	UF_PARENTID	*/	baseorgId("baseorgId"), 
	/** 	UF_NAME */	name("name"),
	/** 	UF_STATE */	state("state"), 
	/** 	UF_CODE	*/	code("code"), 
	/** 	UF_TEL	*/	tel("tel"),
	/** 	UF_EMAIL	*/	email("email"),
	/** 	UF_DISPORDER	*/	dispOrder("dispOrder"),
	/** 	UF_STARTTIME	*/	startTime("startUsefullife2"),
	/** 	UF_ENDTIME	*/	endTime("endUsefullife"),
	/**
	 * Here too the mapped field differs from the constant name, so match on the string.
	 */
	hrId("saphrid"),
	/** 	TITLE	*/	title("title"),
	/** 	MARITALSTATUSID	*/	maritalStatusId("maritalStatusId"), 
	/** 	BIRTHDATE	*/	birthDate("birthDate"), 
	/** 	BIRTHPLACE	*/	birthPlace("birthPlace"), 
	/** 	SEXCODE	*/	 sexCode("sexCode"),
	/** 	GIVENNAME	*/	givenName("givenName"), 
	/** 	FORMERNAME	*/	formerName("formerName"), 
	/** 	HOMEPOSTALADDRES	*/	homePostalAddres("homePostalAddres"),
	/** 	HOMEPOSTALCODE	*/	homePostalCode("homePostalCode"),
	/**		HOMEPHONE */	homePhone("homePhone"),
	/** 	POSTALADDRESS	*/	postalAddress("postalAddress"), 
	/** 	POSTALCODE	*/	 postalCode("postalCode"),
	/** 	FAX	*/	 fax("fax"), 
	/** 	TELEPHONENUMBER	*/	 telephoneNumber("telephoneNumber"),
	/** 	PRIVATEIDENTITYID	*/	identityId("privateIdentityId"), 
	/** 	NATIONCODE	*/	 nationCode("nationCode"),
	/** 	NATIVEPLACE	*/	 nativePlace("nativePlace"),
	/** 	无字段，登录名关联用户表的主键id，取用户表的登录名字段	*/	loginName("loginName"),
	/** 	GOTOWORKSTYPEID	*/	 workTypeId("gotoworksTypeId"), 
	/** 	REMARK	*/	 remark("remark");
	
	/**
	 * The field each filter maps to. It may differ from the constant name; for example, startTime
	 * maps to "startUsefullife2" and identityId maps to "privateIdentityId".
	 */
	private String relationField;
	
	private UserFilterCondition(String relationField) {
		this.relationField = relationField;
	}

	public String getRelationField() {
		return relationField;
	}
	
}

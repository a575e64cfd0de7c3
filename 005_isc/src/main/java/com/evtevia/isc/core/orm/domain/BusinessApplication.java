package com.evtevia.isc.core.orm.domain;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * Extending ExtProperty lets extra attributes go into the ext map through setExtValue. toString
 * renders the object as JSON.
 */
public class BusinessApplication extends ExtProperty{

				/**
				 * Every attribute is a plain string, including flags, dates, order and version.
				 * Nothing here parses or validates them.
				 */
				private String id ;
				private String orgTypeId ;
				private String name ;
				private String code ;
				private String singleDeploy ;
				private String orgNatureId ;
				private String singleNode ;
				private String sysSystemVersion ;
				private String pubDate ;
				private String memo ;
				/**
				 * Compared as text, dispOrder "10" sorts before "9", so convert it before any
				 * numeric ordering.
				 */
				private String dispOrder ;
				private String menuMode ;
				/**
				 * The flags are String rather than boolean, so an absent value stays null instead
				 * of defaulting to false.
				 */
				private String isAvaliable ;
				private String isOutter; 
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * @return the orgTypeId
	 */
	public String getOrgTypeId() {
		return orgTypeId;
	}
	
	/**
	 * @param orgTypeId the orgTypeId to set
	 */
	public void setOrgTypeId(String orgTypeId) {
		this.orgTypeId = orgTypeId;
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	
	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}
	
	/**
	 * @return the singleDeploy
	 */
	public String getSingleDeploy() {
		return singleDeploy;
	}
	
	/**
	 * @param singleDeploy the singleDeploy to set
	 */
	public void setSingleDeploy(String singleDeploy) {
		this.singleDeploy = singleDeploy;
	}
	
	/**
	 * @return the orgNatureId
	 */
	public String getOrgNatureId() {
		return orgNatureId;
	}
	
	/**
	 * @param orgNatureId the orgNatureId to set
	 */
	public void setOrgNatureId(String orgNatureId) {
		this.orgNatureId = orgNatureId;
	}
	
	/**
	 * @return the singleNode
	 */
	public String getSingleNode() {
		return singleNode;
	}
	
	/**
	 * @param singleNode the singleNode to set
	 */
	public void setSingleNode(String singleNode) {
		this.singleNode = singleNode;
	}
	
	/**
	 * @return the sysSystemVersion
	 */
	public String getSysSystemVersion() {
		return sysSystemVersion;
	}
	
	/**
	 * @param sysSystemVersion the sysSystemVersion to set
	 */
	public void setSysSystemVersion(String sysSystemVersion) {
		this.sysSystemVersion = sysSystemVersion;
	}
	
	/**
	 * @return the pubDate
	 */
	public String getPubDate() {
		return pubDate;
	}
	
	/**
	 * @param pubDate the pubDate to set
	 */
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	
	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}
	
	/**
	 * @param memo the memo to set
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}
	
	/**
	 * @return the dispOrder
	 */
	public String getDispOrder() {
		return dispOrder;
	}
	
	/**
	 * @param dispOrder the dispOrder to set
	 */
	public void setDispOrder(String dispOrder) {
		this.dispOrder = dispOrder;
	}
	
	/**
	 * @return the menuMode
	 */
	public String getMenuMode() {
		return menuMode;
	}
	
	/**
	 * @param menuMode the menuMode to set
	 */
	public void setMenuMode(String menuMode) {
		this.menuMode = menuMode;
	}
	
	/**
	 * @return the isAvaliable
	 */
	public String getIsAvaliable() {
		return isAvaliable;
	}
	
	/**
	 * @param isAvaliable the isAvaliable to set
	 */
	public void setIsAvaliable(String isAvaliable) {
		this.isAvaliable = isAvaliable;
	}
	
	/**
	 * @return the isOutter
	 */
	public String getIsOutter() {
		return isOutter;
	}
	
	/**
	 * @param isOutter the isOutter to set
	 */
	public void setIsOutter(String isOutter) {
		this.isOutter = isOutter;
	}
	
}

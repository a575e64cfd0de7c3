/*
 * Data holder for a user, extending ExtProperty with identity, organization, contact, personal and
 * account fields plus a nested Department. Every value is a string except department, and no
 * setter checks format or range, so dates, codes and states are kept exactly as given. The bean
 * property names come from the getter/setter pairs, so renaming an accessor changes the field name
 * that filters have to use.
 */
package com.evtevia.isc.core.orm.identity;

import com.evtevia.isc.core.orm.complex.ExtProperty;

/**
 * 用户，字段名与UserFilterCondition的过滤字段一致
 */
public class User extends ExtProperty {

    /**
     * A fixed serial version keeps serialized users readable while the field set stays the same;
     * the nested Department is serialized with the user.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * baseorgId is separate from department, and nothing here keeps it equal to department's id.
     */
    private String baseorgId;

    private String name;

    /**
     * The state is a free string, and this class gives its values no meaning.
     */
    private String state;

    private String code;

    /**
     * tel, telephoneNumber, homePhone and fax are independent fields, and none is filled from
     * another.
     */
    private String tel;

    private String email;

    /**
     * The display order is a string, so ordering on it directly puts "10" before "9".
     */
    private String dispOrder;

    /**
     * The start of the useful life is stored under the name startUsefullife2 and the end under
     * endUsefullife; both are unparsed strings, so the class does not check that start comes
     * before end.
     */
    private String startUsefullife2;

    private String endUsefullife;

    private String saphrid;

    private String title;

    private String maritalStatusId;

    /**
     * birthDate is an unparsed string, so any format passes through.
     */
    private String birthDate;

    private String birthPlace;

    private String sexCode;

    private String givenName;

    private String formerName;

    /**
     * The property name keeps this spelling, homePostalAddres, in the getter and the setter.
     */
    private String homePostalAddres;

    private String homePostalCode;

    private String homePhone;

    private String postalAddress;

    private String postalCode;

    private String fax;

    private String telephoneNumber;

    private String privateIdentityId;

    private String nationCode;

    private String nativePlace;

    /**
     * loginName is separate from id and code; nothing links the three.
     */
    private String loginName;

    private String gotoworksTypeId;

    private String remark;

    /** 所属基准组织，过滤字段以"department."开头 */
    private Department department;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBaseorgId() {
        return baseorgId;
    }

    public void setBaseorgId(String baseorgId) {
        this.baseorgId = baseorgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDispOrder() {
        return dispOrder;
    }

    public void setDispOrder(String dispOrder) {
        this.dispOrder = dispOrder;
    }

    public String getStartUsefullife2() {
        return startUsefullife2;
    }

    public void setStartUsefullife2(String startUsefullife2) {
        this.startUsefullife2 = startUsefullife2;
    }

    public String getEndUsefullife() {
        return endUsefullife;
    }

    public void setEndUsefullife(String endUsefullife) {
        this.endUsefullife = endUsefullife;
    }

    public String getSaphrid() {
        return saphrid;
    }

    public void setSaphrid(String saphrid) {
        this.saphrid = saphrid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaritalStatusId() {
        return maritalStatusId;
    }

    public void setMaritalStatusId(String maritalStatusId) {
        this.maritalStatusId = maritalStatusId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getFormerName() {
        return formerName;
    }

    public void setFormerName(String formerName) {
        this.formerName = formerName;
    }

    public String getHomePostalAddres() {
        return homePostalAddres;
    }

    public void setHomePostalAddres(String homePostalAddres) {
        this.homePostalAddres = homePostalAddres;
    }

    public String getHomePostalCode() {
        return homePostalCode;
    }

    public void setHomePostalCode(String homePostalCode) {
        this.homePostalCode = homePostalCode;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getPrivateIdentityId() {
        return privateIdentityId;
    }

    public void setPrivateIdentityId(String privateIdentityId) {
        this.privateIdentityId = privateIdentityId;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getGotoworksTypeId() {
        return gotoworksTypeId;
    }

    public void setGotoworksTypeId(String gotoworksTypeId) {
        this.gotoworksTypeId = gotoworksTypeId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null until setDepartment is called, so callers reading department fields must check
     * for it.
     */
    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }
}

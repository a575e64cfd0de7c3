/*
 * Models a function or menu resource with identity, naming, system and category fields, plus
 * display properties backed by the inherited extension map. The getters for url, help URL,
 * availability, outer, app-show, other-info and leaf read the matching RES_MENU_EXT entry only
 * when the field is null, and then keep what they find. Most of the matching setters write the
 * field and the ext entry together. funcType and funcCategory fill each other in the same lazy
 * way, and getCode always answers with the id.
 */
package com.evtevia.isc.core.orm.resource;

import com.evtevia.isc.core.orm.complex.ExtProperty;

public class Function extends ExtProperty {

    private static final long serialVersionUID = 1L;

    private String id;

    private String code;

    private String name;

    private String busiCode;

    private String url;

    private String systemId;

    private String funcId;

    private String isLeaf;

    private String nodeId;

    private String funcType;

    private String helpUrl;

    private String isAvaliable;

    private String isOutter;

    private String isAppShow;

    private String funcOtherInfo;

    private String funcCategory;

    public Function() {

    }

    /**
     * Leaves funcType null, but getFuncType later copies funcCategory into it, so new
     * Function("n", "b", "s", "MENU").getFuncType() returns "MENU".
     */
    public Function(String name, String busiCode, String systemId, String funcCategory) {
        this.name = name;
        this.busiCode = busiCode;
        this.systemId = systemId;
        this.funcCategory = funcCategory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        // code is overwritten with id on every read, so a value given to setCode is never
        // returned: after setCode("A") with id "7", getCode() returns "7".
        code = getId();
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusiCode() {
        return busiCode;
    }

    public void setBusiCode(String busiCode) {
        this.busiCode = busiCode;
    }

    public String getUrl() {
        // The ext value is cast to String, so a non-String entry under FUNC_URL throws
        // ClassCastException. Once the field is non-null, later changes made directly to the ext
        // map are no longer seen.
        if (this.url == null) {
            this.url = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_URL);
        }
        return url;
    }

    public void setUrl(String url) {
        // Field and ext entry are written together so both lookups agree; a null url is passed on
        // to setExtValue as well.
        this.url = url;
        this.setExtValue(EntityExtFieldName.RES_MENU_EXT_URL, url);
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getFuncId() {
        return funcId;
    }

    public void setFuncId(String funcId) {
        this.funcId = funcId;
    }

    public String getIsLeaf() {

        // setIsLeaf writes only the field, unlike the other ext-backed setters, so a leaf flag set
        // there never reaches the ISLEAF ext entry.
        if (this.isLeaf == null) {
            this.isLeaf = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_ISLEAF);
        }
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getFuncType() {
        // funcType and funcCategory mirror each other: whichever is read while empty takes the
        // other's value and keeps it, so after that first read the two no longer follow each
        // other's changes.
        if (funcType == null && this.funcCategory != null) {
            funcType = this.funcCategory;
        }
        return funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public String getHelpUrl() {
        if (this.helpUrl == null) {
            this.helpUrl = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_HELPURL);
        }
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
        this.setExtValue(EntityExtFieldName.RES_MENU_EXT_HELPURL, helpUrl);
    }

    public String getIsAvaliable() {
        if (this.isAvaliable == null) {
            // Availability is stored under the FUNC_STATUS key rather than a key named after the
            // field.
            this.isAvaliable = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_STATUS);
        }

        return isAvaliable;
    }

    public void setIsAvaliable(String isAvaliable) {
        this.isAvaliable = isAvaliable;
        this.setExtValue(EntityExtFieldName.RES_MENU_EXT_STATUS, isAvaliable);
    }

    public String getIsOutter() {
        if (this.isOutter == null) {
            this.isOutter = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_ISOUTTER);
        }
        return isOutter;
    }

    public void setIsOutter(String isOutter) {
        this.isOutter = isOutter;
        // A null argument clears only the field and leaves any ISOUTTER ext entry in place, so the
        // next getIsOutter call loads that old value back.
        if (isOutter != null)
            this.setExtValue(EntityExtFieldName.RES_MENU_EXT_ISOUTTER, isOutter);
    }

    public String getIsAppShow() {
        if (this.isAppShow == null) {
            this.isAppShow = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_ISAPPSHOW);
        }
        return isAppShow;
    }

    public void setIsAppShow(String isAppShow) {
        this.isAppShow = isAppShow;

        // The same null rule as setIsOutter applies: clearing the field keeps the ISAPPSHOW ext
        // entry, which getIsAppShow then reloads.
        if (isAppShow != null)
            this.setExtValue(EntityExtFieldName.RES_MENU_EXT_ISAPPSHOW, isAppShow);
    }

    public String getFuncOtherInfo() {
        if (this.funcOtherInfo == null) {
            // Other information maps to the PS ext key.
            this.funcOtherInfo = (String) this.getExtValue(EntityExtFieldName.RES_MENU_EXT_PS);
        }
        return funcOtherInfo;
    }

    public void setFuncOtherInfo(String funcOtherInfo) {
        this.funcOtherInfo = funcOtherInfo;
        this.setExtValue(EntityExtFieldName.RES_MENU_EXT_PS, funcOtherInfo);
    }

    public String getFuncCategory() {
        if (this.funcCategory == null && this.funcType != null) {
            this.funcCategory = this.funcType;
        }
        return funcCategory;
    }

    public void setFuncCategory(String funcCategory) {
        this.funcCategory = funcCategory;
    }
}

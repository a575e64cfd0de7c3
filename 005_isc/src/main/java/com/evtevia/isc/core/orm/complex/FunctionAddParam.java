/*
 * Bundles what is needed to add a function: the requesting user, the parent function id, the
 * function itself, its permission objects, a function subtree and the calling system's identity.
 * The constructor fills in that identity from configuration, and toJson turns the whole bundle
 * into a URL-encoded JSON string.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.core.orm.resource.Function;
import com.evtevia.isc.core.orm.resource.PermissionObject;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

public class FunctionAddParam implements Serializable {

    private static final long serialVersionUID = -8562035808396278602L;

    //用户id
    private String userId;
    //父级功能id
    private String parentId;
    //功能
    private Function func;

    private List<PermissionObject> permOjects;
    
    private FunctionNode funcNode;
    
    private InterfaceSource interfaceSource;

    /**
     * Reads the log configuration on every construction, so a FunctionAddParam can only be built
     * once ConfigHolder holds a configuration.
     */
    public FunctionAddParam(){
        setInterfaceSource(InterfaceSource.createDefaultInterfaceSource());
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Function getFunc() {
        return func;
    }

    public void setFunc(Function func) {
        this.func = func;
    }

    public List<PermissionObject> getPermOjects() {
        return permOjects;
    }

    public void setPermOjects(List<PermissionObject> permOjects) {
        this.permOjects = permOjects;
    }

    public FunctionNode getFuncNode() {
        return funcNode;
    }

    public void setFuncNode(FunctionNode funcNode) {
        this.funcNode = funcNode;
    }

    public String toJson() throws Exception{

        // Serialization errors reach the caller; URLEncoder turns spaces into '+' and escapes
        // braces and quotes, so the result fits a form field or query string.
        return URLEncoder.encode(JsonUtil.toJson(this),"UTF-8");
    }

    public InterfaceSource getInterfaceSource() {
        return interfaceSource;
    }

    public void setInterfaceSource(InterfaceSource interfaceSource) {
        this.interfaceSource = interfaceSource;
    }

}

/*
 * Identifies the calling system: its id and name are copied from the log configuration when the
 * object is built, and the caller sets the source name.
 */
package com.evtevia.isc.core.orm.complex;

import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.factory.agent.config.LogConfig;

public class InterfaceSource {

    public  InterfaceSource(){
        // The values are copied once, so later configuration changes do not reach existing
        // instances; the setters can override them per call.
        LogConfig logConfig = ConfigHolder.getServiceAgentConfiguration().getLogConfig();
        this.invokeSysId = logConfig.getInvokeSysId();
        this.invokeSysName = logConfig.getInvokeSysName();
    }


    private String sourceName;
    private String invokeSysName;
    private String invokeSysId;

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getInvokeSysName() {
        return invokeSysName;
    }

    public void setInvokeSysName(String invokeSysName) {
        this.invokeSysName = invokeSysName;
    }

    public String getInvokeSysId() {
        return invokeSysId;
    }

    public void setInvokeSysId(String invokeSysId) {
        this.invokeSysId = invokeSysId;
    }

    public static InterfaceSource createDefaultInterfaceSource(){
        return new InterfaceSource();
    }
}

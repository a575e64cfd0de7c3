/*
 * Abstract base for stores that apply synchronized records through a Spring JdbcTemplate:
 * subclasses implement add, update and delete for an application id, entity name and data map, and
 * DataSyncService injects the template.
 */
package com.evtevia.isc.datasync;

import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

public abstract class AgentRepository {
    
    protected JdbcTemplate jdbcTemplate;
    
    protected String uniqueFieldName = "ID";

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    public abstract void dataAdd(String appId, String entityName, Map data);
    
    public abstract void dataUpdate(String appId, String entityName, Map data);
    
    public abstract void dataDelete(String appId, String entityName, Map data);
}

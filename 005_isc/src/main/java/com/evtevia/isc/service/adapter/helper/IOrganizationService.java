/*
 * Declares lookups for business organizations and their dimensions, natures and extension
 * properties: by id, name, user or unified code, and as child lists, paths, trees or pages. Every
 * method throws Exception, so each call must handle checked failures.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.BusiOrgTree;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.organization.Dimensionality;
import com.evtevia.isc.core.orm.organization.OrgExtenProp;
import com.evtevia.isc.core.orm.organization.OrganizationNature;
import com.evtevia.isc.framework.common.entity.Paging;

import java.util.List;
import java.util.Map;

/**
 * 业务组织服务接口
 */
public interface IOrganizationService {

    List<Dimensionality> getDimensionality(String systemId) throws Exception;

    /**
     * Overloaded: this form takes one nature id, while the next takes a system id and a free
     * parameter map; getOrgExtenProperty splits the same way.
     */
    List<OrganizationNature> getOrgProperty(String orgPropId) throws Exception;

    List<OrganizationNature> getOrgProperty(String systemId, Map<String, Object> param) throws Exception;

    List<OrgExtenProp> getOrgExtenProperty(String orgExtenPropId) throws Exception;

    List<OrgExtenProp> getOrgExtenProperty(String systemId, Map<String, Object> param) throws Exception;

    BusiOrgTree getMatchedOrgsByOrgName(String systemId, String orgName) throws Exception;

    List<BusinessOrganization> getChildBusiOrgsById(String busiOrgId, Map<String, Object> param) throws Exception;

    BusiOrgNode getAllBusiOrgsById(String busiOrgId) throws Exception;

    List<BusinessOrganization> getOrgPathByOrgId(String busiOrgId) throws Exception;

    /**
     * Returns raw Paging, so this signature does not fix the element type of the page data;
     * pageSize and pageNo pick the page, and isCalculate goes along with them.
     */
    Paging getBussOrgs(String systemId, Map<String, Object> filterStr, String[] orderStr, int pageSize, int pageNo, boolean isCalculate) throws Exception;

    Paging getSubBussOrgs(String busiOrgId, Map<String, Object> filterStr, String[] orderStr, int pageSize, int pageNo, boolean isCalculate) throws Exception;

    /**
     * Returns nested lists, so one name can yield several paths, each a list of organizations.
     */
    List<List<BusinessOrganization>> getOrgsPathByOrgName(String systemId, String orgName) throws Exception;

    List<BusinessOrganization> getBusiOrgsByIds(String[] busiOrgIds) throws Exception;

    List<BusinessOrganization> getBusiOrgsByOrgName(String systemId, String orgName) throws Exception;

    List<BusinessOrganization> getOrgByUnifiedCode(String applicationId, String unifiedCode) throws Exception;

    List<BusinessOrganization> getBusiOrgByUserId(String userId, String systemId) throws Exception;

    /**
     * Same parameters as getBusiOrgByUserId; the names differ only by the plural s, so pick
     * carefully.
     */
    List<BusinessOrganization> getBusiOrgsByUserId(String userId, String systemId) throws Exception;

    List<BusinessOrganization> getSuperCorrespondOrg(String orgId) throws Exception;

    List<BusinessOrganization> getChildOrgsBySystemId(String systemId, Map<String, Object> param, String[] orderStr) throws Exception;

    BusinessOrganization getUpperOrgBySystemIdAndUserId(String systemId, String userId, String orgType) throws Exception;
}

/*
 * Turns organization queries into remote calls. Each method builds a request body from its
 * arguments and passes it to the inherited getResponce, along with the endpoint path, a decode
 * target and a boolean flag, then returns whatever comes back. Some methods first run
 * ParameterUtil.check or checkPageArgs, so bad input stops the call before any body is built.
 * Bodies take two forms. One is a LinkedHashMap that adds caller identity from the default
 * InterfaceSource and is serialized to a JSON string first. The other is an OrganizationParams
 * object, or in one case a raw HashMap, passed as is. No state is kept between calls beyond the
 * shared TypeReference fields, and no call order is required.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.BusiOrgNode;
import com.evtevia.isc.core.orm.complex.BusiOrgTree;
import com.evtevia.isc.core.orm.complex.InterfaceSource;
import com.evtevia.isc.core.orm.complex.OrganizationParams;
import com.evtevia.isc.core.orm.organization.BusinessOrganization;
import com.evtevia.isc.core.orm.organization.Dimensionality;
import com.evtevia.isc.core.orm.organization.OrgExtenProp;
import com.evtevia.isc.core.orm.organization.OrganizationNature;
import com.evtevia.isc.framework.common.constant.Constants;
import com.evtevia.isc.framework.common.entity.Paging;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.common.LogMsgUtil;
import com.evtevia.isc.service.adapter.helper.IOrganizationService;
import com.evtevia.isc.service.adapter.utils.JsonUtil;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

public class OrganizationService extends BaseService implements
		IOrganizationService {
	
	/**
	 * Anonymous subclasses keep the full generic type, which erasure would otherwise drop, so
	 * getResponce can decode into typed lists. Each field is built once per service instance and
	 * reused by every method returning that type.
	 */
	private TypeReference<List<BusinessOrganization>> busiorgListTypeRef=new TypeReference<List<BusinessOrganization>>(){};
	/**
	 * Decode target for the paged results of getBussOrgs and getSubBussOrgs, although both methods
	 * declare the raw Paging type as their return.
	 */
	private TypeReference<Paging<List<BusinessOrganization>>> pagingBusiorgListTypeRef=new TypeReference<Paging<List<BusinessOrganization>>>(){};
	private TypeReference<List<Dimensionality>> dimListTypeRef=new TypeReference<List<Dimensionality>>() {};
	private TypeReference<List<OrganizationNature>> orgNatureListTypeRef=new TypeReference<List<OrganizationNature>>() {};
	private TypeReference<List<OrgExtenProp>> orgExtProListTypeRef=new TypeReference<List<OrgExtenProp>>(){};

	@Override
	public List<Dimensionality> getDimensionality(String systemId)
			throws Exception {
		// LinkedHashMap keeps insertion order, so the serialized JSON lists its keys as systemId,
		// invokeSysId, invokeSysName.
		Map<String, Object> params=new LinkedHashMap<String, Object>();
		params.put("systemId", systemId);
		InterfaceSource is=InterfaceSource.createDefaultInterfaceSource();
		params.put("invokeSysId", is.getInvokeSysId());
		// Only the caller name is URL-encoded as UTF-8 before it goes into the JSON; the id is
		// sent unchanged. For example, a space in the name is sent as a plus sign.
		params.put("invokeSysName", URLEncoder.encode(is.getInvokeSysName(), "utf-8"));
		String method = "organizationCategory/getDimensionalityBySystemIdUAPService";
		// The body reaches getResponce as an already serialized JSON string, unlike the
		// OrganizationParams-based methods, which pass the object itself.
		List<Dimensionality> dims=this.<List<Dimensionality>>getResponce(method, JsonUtil.toJson(params), dimListTypeRef, false);
		return dims;
	}
	@Override
	public List<OrganizationNature> getOrgProperty(String orgPropId)
			throws Exception {
		String url = "organizationCategory/getAttributeById";
		Map<String, Object> params=new LinkedHashMap<String, Object>();
		// The id is sent under the key attrbutId, spelled exactly as written here.
		params.put("attrbutId", orgPropId);
		InterfaceSource is=InterfaceSource.createDefaultInterfaceSource();
		params.put("invokeSysId", is.getInvokeSysId());
		params.put("invokeSysName", URLEncoder.encode(is.getInvokeSysName(), "utf-8"));
		List<OrganizationNature> orgNatures=this.<List<OrganizationNature>>getResponce(url, JsonUtil.toJson(params), orgNatureListTypeRef, false);
		return orgNatures;
	}
	@Override
	public List<OrganizationNature> getOrgProperty(String systemId,
			Map<String, Object>  param) throws Exception {
		String url = "organizationCategory/getAttributes";
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		// A null map leaves name and type unset, so only systemId scopes the query. An absent key
		// gives a null field, and a non-String value makes the cast throw ClassCastException.
		if(param!=null){
			orgParams.setName((String) param.get(Constants.PARAM_ORG_PRO_NAME));
			orgParams.setType((String) param.get(Constants.PARAM_ORG_PRO_TYPE));
		}
		List<OrganizationNature> orgNatures=this.<List<OrganizationNature>>getResponce(url, orgParams, orgNatureListTypeRef, false);
		return orgNatures;
	}
	@Override
	public List<OrgExtenProp> getOrgExtenProperty(String orgExtenPropId)
			throws Exception {
		String url = "organizationCategory/getOrgExtenProperty";
		Map<String, Object> params=new LinkedHashMap<String, Object>();
		params.put("orgExtenPropId", orgExtenPropId);
		InterfaceSource is=InterfaceSource.createDefaultInterfaceSource();
		params.put("invokeSysId", is.getInvokeSysId());
		params.put("invokeSysName", URLEncoder.encode(is.getInvokeSysName(), "utf-8"));
		// Unlike the two property lookups above, this call passes true as the final getResponce
		// argument.
		List<OrgExtenProp> orgExtPros=this.<List<OrgExtenProp>>getResponce(url, JsonUtil.toJson(params), orgExtProListTypeRef, true);
		return orgExtPros;
	}
	@Override
	public List<OrgExtenProp> getOrgExtenProperty(String systemId,
			Map<String,Object> param) throws Exception {
		String url="organizationCategory/getAttributeExtenProp";
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		if(param!=null){
			// Reads its filters through the PARAM_ORG_EXTPROP constants, not the PARAM_ORG_PRO
			// keys used by getOrgProperty, so the same map filled for one method does not filter
			// the other.
			orgParams.setName((String) param.get(Constants.PARAM_ORG_EXTPROP_PRO_NAME));
			orgParams.setType((String) param.get(Constants.PARAM_ORG_EXTPROP_PRO_TYPE));
		}
		List<OrgExtenProp> orgExtPros=this.<List<OrgExtenProp>>getResponce(url, orgParams, orgExtProListTypeRef, false);
		return orgExtPros;
	}
	@Override
	public BusiOrgTree getMatchedOrgsByOrgName(String systemId, String orgName)
			throws Exception {
		String url = "organization/getMatchedOrgsByOrgName";
		// Checks run in order before any body is built, so a rejected systemId fails before
		// orgName is looked at.
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("业务组织名称", orgName);
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		orgParams.setName(orgName);
		// The response decodes into a single tree through its class, since BusiOrgTree needs no
		// generic type information.
		BusiOrgTree busiOrgTree=this.<BusiOrgTree>getResponce(url, orgParams, BusiOrgTree.class, false);
		return busiOrgTree;
	}
	@Override
	public List<BusinessOrganization> getChildBusiOrgsById(String busiOrgId,
			Map<String,Object> param) throws Exception {
		String url ="organization/getChildBusiOrgsById";
		ParameterUtil.check("业务组织ID", busiOrgId);
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setId(busiOrgId);
		if(param!=null){
			orgParams.setName((String) param.get(Constants.PARAM_ORG_NAME));
			orgParams.setNatureId((String) param.get(Constants.PARAM_ORG_PROPERTY));
			orgParams.setDimId((String) param.get(Constants.PARAM_ORG_DIMENSION));
		}
		// This overload also forwards the raw param map to getResponce alongside the filled
		// OrganizationParams; a null map is forwarded as null.
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(url, orgParams, busiorgListTypeRef, param, false);
		return orgs;
	}
	@Override
	public BusiOrgNode getAllBusiOrgsById(String busiOrgId) throws Exception {
		String url = "organization/getAllBusiOrgsById";
		ParameterUtil.check("业务组织ID", busiOrgId);
		Map<String, Object> params=new LinkedHashMap<String, Object>();
		params.put("busiOrgId", busiOrgId);
		InterfaceSource is=InterfaceSource.createDefaultInterfaceSource();
		params.put("invokeSysId", is.getInvokeSysId());
		params.put("invokeSysName", URLEncoder.encode(is.getInvokeSysName(), "utf-8"));
		// A single node is decoded by class, and the final flag is true, matching
		// getOrgPathByOrgId below.
		BusiOrgNode busiOrgNode=this.<BusiOrgNode>getResponce(url, JsonUtil.toJson(params), BusiOrgNode.class, true);
		return busiOrgNode;
	}
	@Override
	public List<BusinessOrganization> getOrgPathByOrgId(String busiOrgId)
			throws Exception {
		String url="organization/getOrgPathByOrgId";
		ParameterUtil.check("业务组织ID", busiOrgId);
		Map<String, Object> params=new LinkedHashMap<String, Object>();
		params.put("busiOrgId", busiOrgId);
		InterfaceSource is=InterfaceSource.createDefaultInterfaceSource();
		params.put("invokeSysId", is.getInvokeSysId());
		params.put("invokeSysName", URLEncoder.encode(is.getInvokeSysName(), "utf-8"));
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(url, JsonUtil.toJson(params), busiorgListTypeRef, true);
		return orgs;
	}
	@Override
	public Paging getBussOrgs(String systemId,
			Map<String, Object>  filterStr, String[] orderStr,
			int pageSize, int pageNo, boolean isCalculate)
			throws Exception {
		String url = "organization/getBussOrgs";
		// Paging arguments are checked before systemId, so invalid paging values fail first
		// whatever the id.
		checkPageArgs(pageSize,  pageNo);
		ParameterUtil.check("业务系统ID", systemId);
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		if(filterStr!=null){
			orgParams.setName((String) filterStr.get(Constants.PARAM_ORG_NAME));
			orgParams.setNatureId((String) filterStr.get(Constants.PARAM_ORG_PROPERTY));
			orgParams.setDimId((String) filterStr.get(Constants.PARAM_ORG_DIMENSION));
		}
		// Ordering, page size, page number and isCalculate are copied unchanged, so pageSize 20
		// and pageNo 3 are sent as 20 and 3; no offset is computed here.
		orgParams.setOrderStr(orderStr);
		orgParams.setPageSize(pageSize);
		orgParams.setPageNo(pageNo);
		orgParams.setCalculate(isCalculate);
		Paging page=this.getResponce(url, orgParams, pagingBusiorgListTypeRef, false);
		return page;
	}
	@Override
	public Paging getSubBussOrgs(
			String busiOrgId, Map<String, Object>  filterStr, String[] orderStr,
			int pageSize, int pageNo, boolean isCalculate)
			throws Exception {
		String url = "organization/getSubBussOrgs";
		checkPageArgs(pageSize,  pageNo);
		ParameterUtil.check("业务组织ID", busiOrgId);
		OrganizationParams orgParams=new OrganizationParams();
		// The parent organization id goes into the id field rather than systemId, which is what
		// sets this request apart from getBussOrgs.
		orgParams.setId(busiOrgId);
		if(filterStr!=null){
			orgParams.setName((String) filterStr.get(Constants.PARAM_ORG_NAME));
			orgParams.setNatureId((String) filterStr.get(Constants.PARAM_ORG_PROPERTY));
			orgParams.setDimId((String) filterStr.get(Constants.PARAM_ORG_DIMENSION));
		}
		orgParams.setOrderStr(orderStr);
		orgParams.setPageSize(pageSize);
		orgParams.setPageNo(pageNo);
		orgParams.setCalculate(isCalculate);
		Paging page=this.getResponce(url, orgParams, pagingBusiorgListTypeRef, false);
		return page;
	}
	@Override
	public List<List<BusinessOrganization>> getOrgsPathByOrgName(
			String systemId, String orgName) throws Exception {
		String url = "organization/getOrgsPathByOrgName";
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("业务组织名称", orgName);
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		orgParams.setName(orgName);
		// A fresh TypeReference is built on each call because no field holds this nested-list
		// type.
		List<List<BusinessOrganization>> orgPaths = this.<List<List<BusinessOrganization>>>getResponce(url, orgParams, new TypeReference<List<List<BusinessOrganization>>>(){},  false);
		return orgPaths;
	}
	@Override
	public List<BusinessOrganization> getBusiOrgsByIds(String[] busiOrgIds)
			throws Exception {
		// The id array is checked as a whole, then sent in OrganizationParams as given.
		ParameterUtil.check("业务组织ID集合", busiOrgIds);
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setIds(busiOrgIds);
		String method = "organization/getBusiOrgsByIds";
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, true);
		return orgs;
	}	
	@Override
	public List<BusinessOrganization> getBusiOrgsByOrgName(String systemId,
			String orgName) throws Exception {
		// No checks run here, so a null systemId or orgName is sent as a null field.
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		orgParams.setName(orgName);
		String method = "organization/getBusiOrgsByOrgName";
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, false);
		return orgs;
	}
	@Override
	public List<BusinessOrganization> getOrgByUnifiedCode(
			String applicationId, String unifiedCode) throws Exception {
		OrganizationParams orgParams=new OrganizationParams();
		// Caller identity comes from LogMsgUtil and is set on the params object unencoded, instead
		// of coming from the default InterfaceSource as in the map-based methods.
		orgParams.setInvokeSysId(LogMsgUtil.getAppId());
		orgParams.setInvokeSysName(LogMsgUtil.getAppName());
		orgParams.setSystemId(applicationId);
		orgParams.setUnicode(unifiedCode);
		String method = "organization/getOrgByUnifiedCode";
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, true);
		return orgs;
	}
	@Override
	public List<BusinessOrganization> getBusiOrgByUserId(String userId,
			String systemId) throws Exception {
		OrganizationParams orgParams=new OrganizationParams();
		// The user id travels in the generic id field, whereas getUpperOrgBySystemIdAndUserId uses
		// setUserId.
		orgParams.setId(userId);
		orgParams.setSystemId(systemId);
		String method = "organization/getBusiOrgByUserId";
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, false);
		return orgs;
	}
	@Override
	public List<BusinessOrganization> getBusiOrgsByUserId(String userId,
			String systemId) throws Exception {
		// A raw HashMap with the keys userId and systemId is the body here instead of
		// OrganizationParams. HashMap gives no guaranteed key order.
		HashMap orgParams=new HashMap();
		orgParams.put("userId", userId);
		orgParams.put("systemId", systemId);
		String method = "organization/getBusiOrgsByUserId";
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, false);
		return orgs;
	}
	@Override
	public List<BusinessOrganization> getSuperCorrespondOrg(String orgId)
			throws Exception {
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setId(orgId);
		String method = "organization/getSuperCorrespondOrg";
		// Passes true as the final flag, like getBusiOrgsByIds and getOrgByUnifiedCode.
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, true);
		return orgs;
	}
	@Override
	public List<BusinessOrganization> getChildOrgsBySystemId(String systemId,
			Map<String, Object>  param, String[] orderStr) throws Exception {
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		if(param!=null){
			orgParams.setName((String) param.get(Constants.PARAM_ORG_NAME));
			orgParams.setNatureId((String) param.get(Constants.PARAM_ORG_PROPERTY));
			orgParams.setDimId((String) param.get(Constants.PARAM_ORG_DIMENSION));
		}
		orgParams.setOrderStr(orderStr);
		// Calls the getFirstOrgBySystem endpoint. Like getChildBusiOrgsById, it also forwards the
		// raw param map to getResponce.
		String method = "organization/getFirstOrgBySystem";
		List<BusinessOrganization> orgs=this.<List<BusinessOrganization>>getResponce(method, orgParams, busiorgListTypeRef, param, false);
		return orgs;
	}
	@Override
	public BusinessOrganization getUpperOrgBySystemIdAndUserId(
			String systemId, String userId,String orgType) throws Exception {
		String url="organization/getUpperOrgBySystemIdAndUserId";
		// All three arguments must pass their checks in order. The result is decoded as one
		// BusinessOrganization, not a list.
		ParameterUtil.check("业务系统ID", systemId);
		ParameterUtil.check("用户Id", userId);
		ParameterUtil.check("组织性质", orgType);
		OrganizationParams orgParams=new OrganizationParams();
		orgParams.setSystemId(systemId);
		orgParams.setUserId(userId);
		orgParams.setOrgType(orgType);
		BusinessOrganization org=this.<BusinessOrganization>getResponce(url, orgParams, BusinessOrganization.class, false);
		return org;
	}

}

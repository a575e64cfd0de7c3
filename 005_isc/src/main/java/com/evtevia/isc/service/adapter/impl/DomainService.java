/*
 * Looks up business applications through a remote service: each method fills a DomainParams
 * object, names a service path and passes both to the inherited getResponce, which deserializes
 * the reply as a list of BusinessApplication. All four methods share one type reference and pass
 * false as the last argument.
 */
package com.evtevia.isc.service.adapter.impl;

import com.evtevia.isc.core.orm.complex.DomainParams;
import com.evtevia.isc.core.orm.domain.BusinessApplication;
import com.evtevia.isc.service.adapter.common.BaseService;
import com.evtevia.isc.service.adapter.helper.IDomainService;
import com.evtevia.isc.service.adapter.utils.ParameterUtil;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class DomainService extends BaseService implements IDomainService {

	/**
	 * Shared by every method so that each reply decodes as a list of BusinessApplication rather
	 * than untyped maps.
	 */
	private TypeReference<List<BusinessApplication>> busiAppListTypeRef = new TypeReference<List<BusinessApplication>>() {
	};

	public List<BusinessApplication> getBusinessApplication(String busiId,
			String busiCode, String busiName) throws Exception {
		// Each filter is optional: it is set, trimmed, only when ParameterUtil.notNullAndTrim
		// accepts it, so for example busiCode " ABC " is sent as "ABC" and a null busiName is
		// simply left out of the request.
		DomainParams doParam = new DomainParams();
		if(ParameterUtil.notNullAndTrim(busiId)){
			doParam.setBusiId(busiId.trim());
		}
		if(ParameterUtil.notNullAndTrim(busiCode)){
			doParam.setBusiCode(busiCode.trim());
		}
		if(ParameterUtil.notNullAndTrim(busiName)){
			doParam.setBusiName(busiName.trim());
		}
		String method = "application/getBusinessSystemBySystem";
		List<BusinessApplication> busiApps=getResponce(method,doParam, busiAppListTypeRef,false);
		return busiApps;
	}

	public List<BusinessApplication> getBusinessApplication()
			throws Exception {
		// Sends empty parameters to a separate path instead of reusing the filtered method with
		// all filters absent.
		DomainParams doParam = new DomainParams();
		String method = "application/getBusinessSystemBySystemAll";
		List<BusinessApplication> busiApps=getResponce(method,doParam, busiAppListTypeRef,false);
		return busiApps;
	}

	public List<BusinessApplication> getBusiAppByUserId(String userId)
			throws Exception {
		// The user ID goes through ParameterUtil.check before any request is built, and it is sent
		// as given, not trimmed like the filters above.
		ParameterUtil.check("用户ID", userId);
		DomainParams doParam = new DomainParams();
		doParam.setUserId(userId);

		String method = "application/getBusiAppByUserId";
		
		List<BusinessApplication> busiApps = 
				getResponce(method, doParam, busiAppListTypeRef,false);
		
		return busiApps;
	}

	public List<BusinessApplication> getBusiAppByUserIdAndRoleCode(
			String userId, String roleCode) throws Exception {
		String url="application/getBusiAppByUserIdAndRoleCode";
		ParameterUtil.check("用户ID", userId);
		ParameterUtil.check("业务角色编码", roleCode);
		DomainParams doParam = new DomainParams();
		doParam.setUserId(userId);
		doParam.setRoleCode(roleCode);
		List<BusinessApplication> busiApps=
				getResponce(url, doParam, busiAppListTypeRef,false);
		
		return busiApps;
	}

}

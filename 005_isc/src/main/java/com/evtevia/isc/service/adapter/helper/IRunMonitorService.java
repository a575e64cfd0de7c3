/*
 * Contract for run-monitoring queries about a business system over a date range given as start and
 * end strings; three calls return a figure as a String and one returns a list of users.
 */
package com.evtevia.isc.service.adapter.helper;

import com.evtevia.isc.core.orm.identity.User;

import java.util.List;

public interface IRunMonitorService {

	String getBusinessUserRegNum(String busiId, String startDate,String endDate) throws Exception;

	String getBusinessDayLoginNum(String busiCode, String startDate, String endDate) throws Exception;

	String getBusinessVisitCount(String busiCode, String startDate, String endDate) throws Exception;

	/**
	 * Unlike the counting calls, this one returns User records rather than a single figure for the
	 * same code and date range.
	 */
	List<User> getBusinessSystemLoginRoll(String busiCode, String startDate, String endDate) throws Exception;

}

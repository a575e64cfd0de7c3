/*
 * Contract for sending one LogInfo record and for reading the logging on/off switch.
 */
package com.evtevia.isc.service.adapter.log;

public interface ILogService {
	void send(LogInfo info);
	boolean isLog();
}

/*
 * Log level names; LogConfig uses the name of info as its default level.
 */
package com.evtevia.isc.service.adapter.factory.agent.config;

/**
 * 日志等级
 */
public enum LogLevel {

	info,waring,error,debug;
}

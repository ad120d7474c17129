package com.zoho.wms.common;

import java.util.logging.Logger;

/**
 *  To log the errors, warnings and information
 */
public class WmsLog {
	/**
	 * A null logger means logging is off. Each method copies the field into a local first so that
	 * a concurrent disable() cannot null it between the check and the call.
	 */
	private static Logger logger;

	/**
	 * To Disable the logger
	 */
	public static void disable() {
		logger = null;
	}

	/**
	 * To Enable the logger
	 * 
	 * @param className
	 *            class name
	 */
	public static void enable(String className) {
		// This replaces any earlier logger; java.util.logging returns the same Logger for the same
		// name.
		logger = Logger.getLogger(className);
	}

	/**
	 * To log the error info
	 * 
	 * @param msg
	 *            Message
	 */
	public static void error(String msg) {
		Logger logger = WmsLog.logger;
		if (logger != null) {
			logger.severe(msg);
		}
	}

	/**
	 * To log the fine info
	 * 
	 * @param msg
	 *            Message
	 */
	public static void fine(String msg) {
		Logger logger = WmsLog.logger;
		if (logger != null) {
			logger.fine(msg);
		}
	}

	/**
	 * To log the finer info
	 * 
	 * @param msg
	 *            Message
	 */
	public static void finer(String msg) {
		Logger logger = WmsLog.logger;
		if (logger != null) {
			logger.finer(msg);
		}
	}

	/**
	 * To log the finest info
	 * 
	 * @param msg
	 *            Message
	 */
	public static void finest(String msg) {
		Logger logger = WmsLog.logger;
		if (logger != null) {
			logger.finest(msg);
		}
	}

	/**
	 * To log the info
	 * 
	 * @param msg
	 *            Message
	 */
	public static void info(String msg) {
		Logger logger = WmsLog.logger;
		if (logger != null) {
			logger.info(msg);
		}
	}

	/**
	 * To log the warning info
	 * 
	 * @param msg
	 *            Message
	 */
	public static void warning(String msg) {
		Logger logger = WmsLog.logger;
		if (logger != null) {
			logger.warning(msg);
		}
	}

}

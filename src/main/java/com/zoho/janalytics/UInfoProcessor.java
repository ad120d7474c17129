/*
 * Caches the current UInfo in static fields, loaded through DataWrapper. loadInfo sets loaded only
 * when it finds one. After that, getInfo and getRetryCountString reload whenever the cache is
 * null, and the retry count reads "-1" without info.
 */
package com.zoho.janalytics;

/**
 *  Holder for the cached UInfo
 */
class UInfoProcessor {

	static UInfo cachedInfo = null;
	static boolean loaded = false;
	private static final Object lock = new Object();

	static void loadInfo() {
		cachedInfo = DataWrapper.getCurrentUserInfo();
		if (cachedInfo != null) {
			loaded = true;
		}
	}

	static UInfo getInfo() {
		if (loaded && cachedInfo == null) {
			cachedInfo = DataWrapper.getCurrentUserInfo();
		}
		return cachedInfo;
	}

	static String getRetryCountString() {
		if (loaded && cachedInfo == null) {
			cachedInfo = DataWrapper.getCurrentUserInfo();
		}
		return cachedInfo == null ? "-1" : "" + cachedInfo.getRetryCount();
	}

}

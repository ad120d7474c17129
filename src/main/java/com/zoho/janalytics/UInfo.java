/*
 * A mutable record of one user's session data: a token, session and device ids, a user agent, an
 * app version, a logged-in flag and a retry count. Each field has a package-private getter and
 * setter with no checks, so the strings can be null and the flag and count default to false and
 * zero.
 */
package com.zoho.janalytics;

/**
 * Holds the data object for UInfos
 */
class UInfo {

	private String token;

	private String sessionId;

	private String deviceId;

	private String userAgent;

	private String appVersion;

	private boolean loggedIn;

	private int retryCount;

	String getToken() {
		return token;
	}

	void setToken(String token) {
		this.token = token;
	}

	String getSessionId() {
		return sessionId;
	}

	void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	boolean isLoggedIn() {
		return loggedIn;
	}

	void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	String getDeviceId() {
		return deviceId;
	}

	void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	String getUserAgent() {
		return userAgent;
	}

	void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	String getAppVersion() {
		return appVersion;
	}

	void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	int getRetryCount() {
		return retryCount;
	}

	void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
}

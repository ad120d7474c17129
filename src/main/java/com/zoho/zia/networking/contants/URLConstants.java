/*
 * Builds Zia and contacts service URLs from API path templates. The domain comes from the
 * ziasdk_basedomain and ziasdk_domainprefix system properties, which default to zoho.com and zia
 * and are read again on every call.
 */
package com.zoho.zia.networking.contants;

public final class URLConstants {

	public static final String GET_CLIENT_CONTRACT = "api/v1/clientcontract";
	public static final String KEY_CLIENT_CONTRACT = "clientcontract";

	public static final String GET_SESSION = "api/v1/sessions";

	/**
	 * %1$s is filled by getResolvedUrl from its first argument, as in the other templates that
	 * carry it.
	 */
	public static final String DELETE_SESSION = "api/v1/sessions/%1$s";

	public static final String POST_MESSAGE = "api/v1/sessions/%1$s/transcript";

	public static final String GET_MESSAGES = "api/v1/transcript";

	public static final String GET_SENTENCES_INVOCATIONS = "api/v1/sample_sentences";

	public static final String GET_USER_SEARCH = "api/v1/integrations/%1$s/users";

	// Params
	public static final String PARAM_SEARCH = "search";
	public static final String PARAM_SKILL = "skill";
	public static final String PARAM_FROM_TIME = "from_time";
	public static final String PARAM_TO_TIME = "to_time";
	public static final String PARAM_LIMIT = "limit";

	// Response Keys
	public static final String KEY_INTEG_SERVICE_NAME = "integration_service_name";


	private static String getAppUrl() {
		// A base domain that carries its scheme is a whole origin (a server on this machine), as the
		// app's API kit takes it.
		if (getBaseDomain().contains("://")) {
			return getBaseDomain();
		}
		return "https://" + getDomainPrefix() + "." + getBaseDomain();
	}

	private static String getBaseDomain() {
		String val = System.getProperty("ziasdk_basedomain");
		if (val == null) {
			val = "zoho.com";
		}
		return val;
	}

	public static String getContactsUrl(String userId) {
		StringBuilder sb = new StringBuilder();
		// The user id is appended as given, without URL encoding.
		sb.append("https://contacts.").append(getBaseDomain()).append("/file/download?t=user&fs=thumb&ID=").append(userId);
		return sb.toString();
	}

	private static String getDomainPrefix() {
		String val = System.getProperty("ziasdk_domainprefix");
		if (val == null) {
			val = "zia";
		}
		return val;
	}

	public static String getResolvedUrl(String apiURL, Object... objects) {
		return String.format(getAppUrl() + "/" + apiURL, objects);
	}
}

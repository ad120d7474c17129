package com.zoho.zia_sdk.networking.contants;

public final class URLConstants {

    public static final String GET_SESSION = "api/v1/sessions";
    public static final String GET_USER_SEARCH = "api/v1/integrations/%1$s/users";
    public static final String DELETE_SESSION = "api/v1/sessions/%1$s";
    public static final String GET_SENTENCES_INVOCATIONS = "api/v1/sample_sentences";
    public static final String GET_MESSAGES = "api/v1/transcript";
    public static final String POST_MESSAGE = "api/v1/sessions/%1$s/transcript";
    public static final String GET_CLIENT_CONTRACT = "api/v1/clientcontract";
    public static final String PARAM_LIMIT = "limit";
    public static final String PARAM_SKILL = "skill";
    public static final String PARAM_FROM_TIME = "from_time";
    public static final String PARAM_TO_TIME = "to_time";
    public static final String PARAM_SEARCH = "search";
    public static final String KEY_CLIENT_CONTRACT =  "clientcontract";
    public static final String KEY_INTEG_SERVICE_NAME = "integration_service_name";

    public static String getDomainPrefix() {
        // Default prefix is "zia" when the property is unset.
        String appPrefix = System.getProperty("ziasdk_domainprefix");
        if (appPrefix == null) {
            appPrefix = "zia";
        }
        return appPrefix;
    }

    public static String getBaseDomain() {
        String baseDomain = System.getProperty("ziasdk_basedomain");
        if (baseDomain == null) {
            baseDomain = "vendor.example";
        }
        return baseDomain;
    }

    public static String getAppUrl() {
        return "https://" + getDomainPrefix() + "." + getBaseDomain();
    }

    public static String getContactsUrl(String userId) {
        return "https://contacts." + getBaseDomain() + "/file/download?t=user&fs=thumb&ID=" + userId;
    }

    public static String getResolvedUrl(String url, Object... params) {
        return String.format(getAppUrl() + "/" + url, params);
    }
}

/*
 * Builds the endpoint URLs the library calls. The base URL comes from the configured build type
 * and, optionally, from a UInfo. A fixed API path and query parameters taken from Singleton.engine
 * are then appended. Getters without a UInfo fall back to the one UInfoProcessor supplies, and
 * every getter returns null instead of throwing when any step fails, so callers must check the
 * result.
 */
package com.zoho.janalytics;

class ApiBuilder {
    /**
     * Uses whatever UInfoProcessor currently holds; if that is null, buildBaseUrl takes its plain
     * proxy-plus-dns branch.
     */
    private static String getDefaultBaseUrl() {
        return buildBaseUrl(UInfoProcessor.getInfo());
    }

    private static String getBaseUrl(UInfo info) {
        return buildBaseUrl(info);
    }

    /**
     * Maps the build type, matched case-insensitively against 'pre', 'local', 'localv2' and
     * 'live', to a proxy host prefix and a domain part.
     */
    private static String buildBaseUrl(UInfo uInfo) {
        String proxy = null;
        String dns = null;

        String buildType = ConfigLoaders.getBuildType();
        try {
            if (buildType.equalsIgnoreCase("pre")) {
                proxy = "prejproxy.";
                dns = "service.example/";
            }
            else if (buildType.equalsIgnoreCase("local")) {
                proxy = "jproxy.";
                dns = "localservice.example/";
            }
            else if (buildType.equalsIgnoreCase("localv2")) {
                proxy = "jproxyv2.";
                dns = "localservice.example/";
            }
            else if (buildType.equalsIgnoreCase("live")) {
                proxy = "jproxy.";
                dns = "service.example/";
            }
        }
        catch (Exception e) {
            // Reading or comparing the build type can throw, for example when the resource is
            // missing and equalsIgnoreCase runs on null; that case falls back to the same pair as
            // 'live'.
            proxy = "jproxy.";
            dns = "service.example/";
        }

        String url;
        if (uInfo != null && uInfo.getDeviceId() != null && !uInfo.getDeviceId().equals("")) {
            if (uInfo.getDeviceId().equals("true"))
                url = "https://" + uInfo.getUserAgent() + '-' + proxy;
            else
                url = "https://" + proxy;
            if (uInfo.getSessionId() == null || uInfo.getSessionId().equals(""))
                url += dns;
            else
                url += (uInfo.getSessionId() + '/');
        }
        else {
            url = "https://" + proxy + dns;
        }
        return url;
    }

    static String getAddSessionsUrl() {
        return getAddSessionsUrl(null);
    }

    /**
     * Appends the add-sessions path, the engine's API token and its mode to the base URL; a null
     * uInfo uses the default base. Any exception, such as Singleton.engine being null, is
     * swallowed and leaves the result null. The add* getters below follow this same pattern with a
     * different path.
     */
    static String getAddSessionsUrl(UInfo uInfo) {
        String url = null;
        try {
            url = (uInfo == null ? getDefaultBaseUrl() : getBaseUrl(uInfo)) + "api/janalytic/v2/addsessions?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    static String getAddEventsUrl() {
        return getAddEventsUrl(null);
    }

    static String getAddEventsUrl(UInfo uInfo) {
        String url = null;
        try {
            url = (uInfo == null ? getDefaultBaseUrl() : getBaseUrl(uInfo)) + "api/janalytic/v2/addevents?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    static String getAddScreenViewsUrl() {
        return getAddScreenViewsUrl(null);
    }

    static String getAddScreenViewsUrl(UInfo uInfo) {
        String url = null;
        try {
            url = (uInfo == null ? getDefaultBaseUrl() : getBaseUrl(uInfo)) + "api/janalytic/v2/addscreenviews?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    static String getAddApiStatsUrl() {
        return getAddApiStatsUrl(null);
    }

    static String getAddApiStatsUrl(UInfo uInfo) {
        String url = null;
        try {
            url = (uInfo == null ? getDefaultBaseUrl() : getBaseUrl(uInfo)) + "api/janalytic/v2/addapistats?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    static String getAddAndroidCrashReportUrl(UInfo uInfo) {
        String url = null;
        try {
            url = (uInfo == null ? getDefaultBaseUrl() : getBaseUrl(uInfo)) + "api/janalytic/v2/addandroidcrashreport?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    static String getAddAndroidNonFatalUrl(UInfo uInfo) {
        String url = null;
        try {
            url = (uInfo == null ? getDefaultBaseUrl() : getBaseUrl(uInfo)) + "api/janalytic/v2/addandroidnonfatal?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    /**
     * Unlike the add* getters above, takes no UInfo and always builds on the default base.
     */
    static String getAddFeedbackUrl() {
        String url = null;
        try {
            url = getDefaultBaseUrl() + "api/janalytic/v2/addfeedback?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode();
        }
        catch (Exception e){}
        return url;
    }

    static String getUpdateInfoUrl() {
        String url = null;
        try {
            // The version parameter is Utils.getDeviceKey(), the same value DInfoProcessor stores
            // as appVersion.
            url = getDefaultBaseUrl() + "api/janalytic/getupdateinfo?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode() + "&version=" + Utils.getDeviceKey();
        }
        catch (Exception e){}
        return url;
    }

    static String getAppUpdateStatUrl(String action, String updateId) {
        String url = null;
        try {
            // action and updateId are appended exactly as passed in.
            url = getDefaultBaseUrl() + "api/janalytic/appupdatestat?apitoken=" + Singleton.engine.getApiToken() + "&mode=" + Singleton.engine.getMode() + "&action=" + action + "&updateId=" + updateId;
        }
        catch (Exception e){}
        return url;
    }
}

/*
 * Provides Apptics configuration as fixed string values, one per AppticsDataProcessor getter. No
 * method reads state or parameters, so each call returns the same literal, and booleans and
 * numeric codes are also returned as strings. Any code that needs these settings reads them
 * through the AppticsDataProcessor methods.
 */
package com.zoho.apptics.core;

public class AppticsResourceProcessor implements AppticsDataProcessor {
    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsAnonymityType() {
        return "1";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsAppId() {
        return "com.zoho.notebook";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsAppVersionId() {
        return "YOUR_APP_VERSION_ID";
    }

    /**
     * Boolean settings such as this one and getAppticsShowLogs come back as the text "true" or
     * "false" rather than as boolean values.
     */
    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsBgSync() {
        return "true";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsDefaultState() {
        return "1";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsMapId() {
        return "YOUR_MAP_ID";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsMode() {
        return "1";
    }

    /**
     * Numeric codes here and in the other getters are returned as text, so callers must parse them
     * to get numbers.
     */
    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsPlatformId() {
        return "4";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsPortalId() {
        return "YOUR_PORTAL_ID";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsShowLogs() {
        return "false";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsFrameworkId() {
        return "5858";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsProjectId() {
        return "YOUR_PROJECT_ID";
    }

    /**
     * The base URL is returned exactly as written, with no trailing slash, so callers must add
     * their own separator before appending a path.
     */
    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsBaseUrl() {
        return "https://apptics.zoho.in";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsZak() {
        return "YOUR_APPTICS_ZAK";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsAaid() {
        return "YOUR_AAID";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsApid() {
        return "YOUR_APID";
    }

    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsAppReleaseVersionId() {
        return "YOUR_APP_RELEASE_VERSION_ID";
    }

    /**
     * The key is returned as a literal string, and no loading, decoding or checking happens in
     * this method.
     */
    @Override // com.zoho.apptics.core.AppticsDataProcessor
    public String getAppticsRsaKey() {
        return "YOUR_APPTICS_RSA_KEY";
    }
}

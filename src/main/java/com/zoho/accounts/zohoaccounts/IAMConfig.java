/*
 * Holds the SDK settings in one static instance whose package-private fields are written by the
 * nested Builder and read through getters. The Builder is itself a single static object. Each
 * setter changes the shared configuration at once and returns the same builder for chaining, so
 * there is no build step and every later reader sees the change. initConfig sets the client id,
 * app name, base URL, redirect URL and initial scopes together.
 */
package com.zoho.accounts.zohoaccounts;

import com.zoho.accounts.zohoaccounts.constants.IAMConstants;

/**
 * The SDK's configuration, set by init and through the Builder; one shared instance.
 */
public class IAMConfig {
    /**
     * Created when the class loads; the fields are package-private so code in this package can
     * write them directly.
     */
    static IAMConfig instance = new IAMConfig();

    String cid;
    String appName;
    String baseUrl;
    String redirectUrl;
    String initScopes;
    /**
     * Defaults to the SDK's SSO package name.
     */
    String ssoPackageName = IAMConstants.SSO_PACKAGE_NAME;
    /**
     * -1 marks that no colour has been set.
     */
    int chromeTabColor = -1;
    boolean isFR;
    boolean isCNSetup;
    boolean isCNSupported;
    boolean showCNFlag;
    boolean showCustomWebView;
    boolean showFeedbackFlag;
    boolean migratedFromV2;
    boolean skipRootedDeviceDialog;
    boolean seamlessEnhanceScope;
    boolean forceOpenUnconfirmedUser;

    private IAMConfig() {
    }

    public static IAMConfig getInstance() {
        return instance;
    }

    public String getCid() {
        return cid;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getInitScopes() {
        return initScopes;
    }

    public String getSsoPackageName() {
        return ssoPackageName;
    }

    public int getChromeTabColor() {
        return chromeTabColor;
    }

    /**
     * Forces every token read to refresh from the server.
     */
    public boolean isFR() {
        return isFR;
    }

    public boolean isCNSetup() {
        return isCNSetup;
    }

    public boolean shouldShowFeedbackFlag() {
        return showFeedbackFlag;
    }

    public boolean shouldSeamlessEnhanceScope() {
        return seamlessEnhanceScope;
    }

    public boolean shouldForceOpenUnconfirmedUser() {
        return forceOpenUnconfirmedUser;
    }

    /**
     * Each setter writes straight into the shared configuration.
     */
    public static class Builder {
        /**
         * One shared builder, so chains started by different callers all write to the same
         * configuration.
         */
        static Builder builder = new Builder();

        public static Builder getBuilder() {
            return builder;
        }

        /**
         * Package-private, so only code in this package sets the client identity; each call
         * overwrites all five values, including with nulls.
         */
        Builder initConfig(String cid, String appName, String baseUrl, String redirectUrl, String scopes) {
            instance.cid = cid;
            instance.appName = appName;
            instance.baseUrl = baseUrl;
            instance.redirectUrl = redirectUrl;
            instance.initScopes = scopes;
            return this;
        }

        public Builder setIsCNSetup(boolean isCNSetup) {
            instance.isCNSetup = isCNSetup;
            return this;
        }

        public Builder setCNSupport(boolean isCNSupported, boolean showCNFlag) {
            instance.isCNSupported = isCNSupported;
            instance.showCNFlag = showCNFlag;
            return this;
        }

        public Builder shouldShowCustomWebView(boolean showCustomWebView) {
            instance.showCustomWebView = showCustomWebView;
            return this;
        }

        public Builder showFeedbackFlagInToolBar(boolean showFeedbackFlag) {
            instance.showFeedbackFlag = showFeedbackFlag;
            return this;
        }

        public Builder isMigratedFromV2(boolean migratedFromV2) {
            instance.migratedFromV2 = migratedFromV2;
            return this;
        }

        public Builder skipRootedDeviceDialog(boolean skipRootedDeviceDialog) {
            instance.skipRootedDeviceDialog = skipRootedDeviceDialog;
            return this;
        }

    }
}

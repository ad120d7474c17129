package com.zoho.livechat.android.messaging.wms.common.pex.credentials;

/**
 * Credentials of an app connecting with its access key; the bundle id names the app.
 */
public class PEXAuthToken extends PEXCredentials {

    public static final int TYPE = 5;

    private String bundleId;

    public PEXAuthToken(String accessKey) {
        super(accessKey, TYPE);
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
        addInfo("bundleid", bundleId);
    }
}

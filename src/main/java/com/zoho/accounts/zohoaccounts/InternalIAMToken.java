package com.zoho.accounts.zohoaccounts;

import com.zoho.accounts.zohoaccounts.constants.IAMConstants;

/**
 * A token as stored: expiry is an absolute time in epoch milliseconds. Missing tokens are held as
 * a null token with expiry -1.
 */
public class InternalIAMToken {
    private final String token;
    private final long expiry;
    private final String scopes;
    private String type;
    private String zuid;
    private String apiDomain;

    public InternalIAMToken(String token, long expiry, String scopes) {
        this.token = token;
        this.expiry = expiry;
        this.scopes = scopes;
    }

    public InternalIAMToken(String token, long expiry, String scopes, String type) {
        this(token, expiry, scopes);
        this.type = type;
    }

    public InternalIAMToken(String token, long expiry, String scopes, String type, String zuid, String apiDomain) {
        this(token, expiry, scopes, type);
        this.zuid = zuid;
        this.apiDomain = apiDomain;
    }

    public String getToken() {
        return token;
    }

    public long getExpiry() {
        return expiry;
    }

    public String getScopes() {
        return scopes;
    }

    public String getType() {
        return type;
    }

    public String getZuid() {
        return zuid;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public long getMillisRemaining() {
        return expiry - System.currentTimeMillis();
    }

    /**
     * Counts as expired one minute before expiry, or seven minutes before for WMS.
     */
    public boolean hasExpired(boolean forWMS) {
        long margin = forWMS ? IAMConstants.OFFSET_FOR_WMS : IAMConstants.ONE_MINUTE_IN_MILLIS;
        return token == null || getMillisRemaining() < margin;
    }
}

package com.zoho.accounts.zohoaccounts;

import java.util.HashMap;

/**
 * Token handed to the app. expiresIn is the time left in milliseconds; the status is OK unless an
 * error is given.
 */
public class IAMToken {
    private final String token;
    private final long expiresIn;
    private final IAMErrorCodes status;
    private String zuid;
    private String apiDomain;
    private final HashMap<String, Object> requiredHeaderTokens = new HashMap<>();

    public IAMToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = IAMErrorCodes.OK;
    }

    public IAMToken(String token, long expiresIn, String zuid) {
        this(token, expiresIn);
        this.zuid = zuid;
    }

    public IAMToken(IAMErrorCodes status) {
        this(null, status);
    }

    /**
     * An error that still carries a token, such as the unc_token of an unconfirmed user.
     */
    public IAMToken(String token, IAMErrorCodes status) {
        this.token = token;
        this.expiresIn = -1;
        this.status = status;
    }

    public IAMToken(InternalIAMToken internalIAMToken) {
        this(internalIAMToken.getToken(), internalIAMToken.getMillisRemaining(), internalIAMToken.getZuid());
        this.apiDomain = internalIAMToken.getApiDomain();
    }

    /**
     * For WMS the 7 minute margin is taken off the time left.
     */
    public IAMToken(InternalIAMToken internalIAMToken, boolean forWMS, String zuid) {
        this(internalIAMToken.getToken(), TokenUtil.offSetIfNeeded(internalIAMToken.getMillisRemaining(), forWMS), zuid);
        this.apiDomain = internalIAMToken.getApiDomain();
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    public String getZuid() {
        return zuid;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    /**
     * Headers the APIs require along with the token, such as the MDM token of a managed device.
     */
    public HashMap<String, Object> getRequiredHeaderTokens() {
        return requiredHeaderTokens;
    }

    @Override
    public String toString() {
        return "token='" + token + ", expiresIn=" + expiresIn + ", status=" + status;
    }
}

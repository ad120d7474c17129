package com.zoho.accounts.zohoaccounts;

/**
 * Receives the outcome of a token request. onTokenFetchInitiated is optional to override.
 */
public abstract class IAMTokenCallback {

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes iamErrorCodes);

    public void onTokenFetchInitiated() {
    }

    /**
     * Delivers a fetched token.
     */
    public void setCalledAndTokenComplete(IAMToken iamToken) {
        onTokenFetchComplete(iamToken);
    }
}

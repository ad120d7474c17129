package com.zoho.accounts.clientframework;

/**
 * Receives the outcome of a token request of the client SDK.
 */
public abstract class IAMTokenCallback {

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMErrorCodes iamErrorCodes);

    public abstract void onTokenFetchInitiated();
}

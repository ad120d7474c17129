package com.zoho.accounts.zohoaccounts;

/**
 * Receives the outcome of a scope enhancement; a failure comes as a token carrying the error
 * status.
 */
public abstract class EnhanceTokenCallback {

    public abstract void onTokenFetchComplete(IAMToken iamToken);

    public abstract void onTokenFetchFailed(IAMToken errorToken);

    public void onTokenFetchInitiated() {
    }
}

package com.zoho.accounts.zohoaccounts.networking;

/**
 * Receives a successful response of an asynchronous request.
 */
public interface SuccessListener {
    void onSuccess(IAMResponse response);
}

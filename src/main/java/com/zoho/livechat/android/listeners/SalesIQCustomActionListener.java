package com.zoho.livechat.android.listeners;

/**
 * Tells the SDK how a custom action of a bot card ended.
 */
public interface SalesIQCustomActionListener {
    void onSuccess();

    void onSuccess(String successMessage);

    void onFailure();

    void onFailure(String errorMessage);
}

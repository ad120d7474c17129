/*
 * Reports a registration's success, or its error code and message.
 */
package com.zoho.livechat.android.listeners;

public interface RegisterListener {
    void onSuccess();

    void onFailure(int code, String message);
}

/*
 * Reports an unregistration's success, or its error code and message.
 */
package com.zoho.livechat.android.listeners;

public interface UnRegisterListener {
    void onSuccess();

    void onFailure(int code, String message);
}

/*
 * Reports whether initialisation succeeded, or its error code and message.
 */
package com.zoho.livechat.android.listeners;

public interface InitListener {
    void onInitSuccess();

    void onInitError(int errorCode, String errorMessage);
}

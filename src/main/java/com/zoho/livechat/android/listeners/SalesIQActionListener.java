package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.SalesIQCustomAction;

/**
 * Handles the custom actions the app registered through ZohoLiveChat.ChatActions.
 */
public interface SalesIQActionListener {
    void handleCustomAction(SalesIQCustomAction customAction, SalesIQCustomActionListener listener);
}

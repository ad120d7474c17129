/*
 * Receives the listed conversations, or an error code and message on failure.
 */
package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.VisitorChat;

import java.util.ArrayList;

public interface ConversationListener {
    void onSuccess(ArrayList<VisitorChat> conversations);

    void onFailure(int code, String message);
}

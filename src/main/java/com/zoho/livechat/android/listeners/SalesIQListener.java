package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.SIQVisitor;

/**
 * Events of the SDK the app can follow.
 */
public interface SalesIQListener {
    void handleTrigger(String triggerID, SIQVisitor visitor);

    void handleSupportOpen();

    void handleSupportClose();

    void handleOperatorsOnline();

    void handleOperatorsOffline();

    void handleIPBlock();
}

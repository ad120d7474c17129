package com.zoho.notebook.nb_sync.sync;

/**
 * Callback for a sync request: onSuccess carries a message string, onFailure carries none.
 */
public interface APIHandler {
    void onSuccess(String message);
    void onFailure();
}

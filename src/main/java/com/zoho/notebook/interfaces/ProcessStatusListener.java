package com.zoho.notebook.interfaces;

/**
 * Result of a background process: what it produced, or why it failed.
 */
public interface ProcessStatusListener {
    void onProcessFinished(Object object);

    void onError(String error);
}

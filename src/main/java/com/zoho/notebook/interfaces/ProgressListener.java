/*
 * Callback pair marking when a long-running step begins and when it ends.
 */
package com.zoho.notebook.interfaces;

public interface ProgressListener {
    void onProgressStart();

    void onProgressEnd();
}

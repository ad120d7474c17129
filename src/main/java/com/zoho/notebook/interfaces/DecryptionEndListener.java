/*
 * Callback pair reporting whether a decryption finished or failed.
 */
package com.zoho.notebook.interfaces;

public interface DecryptionEndListener {

    void onDecryptionEnd();

    void onDecryptionFailed();
}

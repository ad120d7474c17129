package com.zoho.livechat.android.ui.listener;

/**
 * Hears a file's upload: the step reached out of the steps the upload is counted in.
 */
public interface FileUploadingListener {
    void onProgressUpdate(int progress, int steps);
}

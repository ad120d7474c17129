/*
 * Told when a recording is done and when the activity should finish.
 */
package com.zoho.notebook.interfaces;

public interface AudioRecordListener {
    void onFinishActivity();

    void onRecorded();
}

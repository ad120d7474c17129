/*
 * Dialog button handler that tries to start a crash-sending thread and ignores any exception
 * raised while building or starting it.
 */
package com.zoho.zanalytics;

import android.content.DialogInterface;

import org.json.JSONObject;

class ZAnalytics$4 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            new SyncManager.CrashSendThread(null, new JSONObject((String) null)).start();
        } catch (Exception ignored) {
        }
    }
}

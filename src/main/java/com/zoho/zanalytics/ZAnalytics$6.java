/*
 * Dialog button handler that records in preferences that crash consent should not be asked again.
 */
package com.zoho.zanalytics;

import android.content.DialogInterface;

class ZAnalytics$6 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefWrapper.setData(true, "dont_ask_crash_consent");
    }
}

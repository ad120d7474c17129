/*
 * Dialog button handler that takes no action when clicked.
 */
package com.zoho.zanalytics;

import android.content.DialogInterface;

class ZAnalytics$5 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

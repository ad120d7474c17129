/*
 * Dialog button handler that opens the ZAnalyticsSettings screen from the held activity with a
 * theme extra of 0; activity must be set before any click.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ZAnalytics$User$3$1 implements DialogInterface.OnClickListener {
    public ZAnalytics$User$3 parent;
    public Activity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity1 = activity;
        Intent intent = new Intent(activity, ZAnalyticsSettings.class);
        intent.putExtra("theme", 0);
        activity1.startActivity(intent);
    }
}

/*
 * Keeps the current user's crash reporting in step with a compound button: checking it turns
 * reporting on, unchecking it turns reporting off.
 */
package com.zoho.zanalytics;

import android.widget.CompoundButton;

class CrashReportCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(b){
            ZAnalytics.reportCrashForCurrentUser();
        }
        else{
            ZAnalytics.dontReportCrashForCurrentUser();
        }
    }
}

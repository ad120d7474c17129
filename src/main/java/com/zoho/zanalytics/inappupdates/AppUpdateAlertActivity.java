/*
 * Hosts an AppUpdateAlert and forwards the activity's lifecycle events to it: the alert is built
 * in onCreate with the saved state, then receives results, resumes, state saves and destruction.
 */
package com.zoho.zanalytics.inappupdates;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppUpdateAlertActivity extends AppCompatActivity {

    public AppUpdateAlert appUpdateAlert = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request and result codes are forwarded; the result Intent goes only to super.
        appUpdateAlert.doOnActivityResult(requestCode, resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateAlert = new AppUpdateAlert(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appUpdateAlert.doOnActivityDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        appUpdateAlert.doOnActivityResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        appUpdateAlert.doOnActivitySavedInstanceState(outState);
    }
}

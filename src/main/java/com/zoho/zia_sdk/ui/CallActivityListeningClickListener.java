/*
 * Toggles listening: ZIA_STATE 2 resumes it, and every other state pauses it through the activity.
 */
package com.zoho.zia_sdk.ui;

import android.view.View;

class CallActivityListeningClickListener implements View.OnClickListener {

    private final CallActivity callActivity;

    CallActivityListeningClickListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onClick(View view) {
        if (callActivity.ZIA_STATE == 2) {
            callActivity.resumeZiaListening();
        } else {
            callActivity.pauseZiaListening();
        }
    }
}

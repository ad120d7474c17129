/*
 * Chooses the loudspeaker action from ZIA_SPEAKER_STATE: 0 turns it on and any other value turns
 * it off, leaving the switch itself to the activity's methods.
 */
package com.zoho.zia_sdk.ui;

import android.view.View;

/**
 * Toggles the loud speaker.
 * 0 - Speaker OFF state
 */
class CallActivitySpeakerClickListener implements View.OnClickListener {

    private final CallActivity callActivity;

    CallActivitySpeakerClickListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onClick(View view) {
        if (callActivity.ZIA_SPEAKER_STATE == 0) {
            callActivity.onLoudSpeaker();
        } else {
            callActivity.offLoudSpeaker();
        }
    }
}

/*
 * Click handler that ends the call through disconnectCall, which is the same call made when
 * ZIA_STATE is 3 after playback or speech ends.
 */
package com.zoho.zia_sdk.ui;

import android.view.View;

class CallActivityDisconnectClickListener implements View.OnClickListener {

    private final CallActivity callActivity;
    CallActivityDisconnectClickListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onClick(View v) {
        callActivity.disconnectCall();
    }
}

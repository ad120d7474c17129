/*
 * Reacts to phone call state changes. When a call rings or is answered, it pauses Zia listening on
 * the call screen and sets that screen's ZIA_STATE to 2; other states are ignored. The callback
 * object passed to the constructor must be a CallActivity, because it is cast to one.
 */
package com.zoho.zia_sdk.handlers;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zoho.zia_sdk.ui.CallActivity;

public final class SystemCallHandler extends PhoneStateListener {

    public NonZiaCallBacks nonZiaCallBacks;

    public SystemCallHandler(NonZiaCallBacks nonZiaCallBacks) {
        this.nonZiaCallBacks = nonZiaCallBacks;
    }

    @Override
    public void onCallStateChanged(int state, String arg1) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                // We're in Call.
                CallActivity callActivity = (CallActivity) nonZiaCallBacks;
                callActivity.pauseZiaListening();
                callActivity.ZIA_STATE = 2;
                break;
            }
        }
    }

    public interface NonZiaCallBacks {

    }
}

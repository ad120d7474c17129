/*
 * PhoneStateListener that invokes the supplied callMade callback each time the call state changes
 * to ringing or off-hook, so both an incoming ring and an active call trigger it, while a return
 * to idle does not.
 */
package com.zoho.zia_sdk.handlers;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class NonZiaCallHandler extends PhoneStateListener {

    public interface NonZiaCallBacks {
        void callMade();
    }

    NonZiaCallBacks nonZiaCallBacks;

    public NonZiaCallHandler(NonZiaCallBacks nonZiaCallBacks) {
        this.nonZiaCallBacks = nonZiaCallBacks;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            nonZiaCallBacks.callMade();
        }

    }

}

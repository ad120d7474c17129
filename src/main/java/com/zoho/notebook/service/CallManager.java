/*
 * Watches the phone's call state and tells an IncomingCallListener when a call starts ringing. The
 * constructor registers the listener with TelephonyManager right away, and stopCallListener
 * unregisters it.
 */
package com.zoho.notebook.service;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.zoho.notebook.interfaces.IncomingCallListener;

public class CallManager {
    public TelephonyManager telephonyManager;
    public MyPhoneStateListener mPhoneListener;

    public IncomingCallListener callListener;
    public CallManager(Context context, IncomingCallListener incomingCallListener) {
        callListener = incomingCallListener;
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneListener = new MyPhoneStateListener();
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Stops the call-state callbacks and drops the listener reference.
     */
    public void stopCallListener(){
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        mPhoneListener = null;
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        private MyPhoneStateListener() {}

        @Override
        public void onCallStateChanged(int state,String incomingNumber){
            switch(state){
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    callListener.onReceiveCall();
                    break;
                default:
                    break;
            }
        }
    }
}

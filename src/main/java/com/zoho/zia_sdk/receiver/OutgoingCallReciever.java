/*
 * Broadcast receiver that watches phone state broadcasts for the number 0000000000. When such a
 * call goes off-hook it tries to end the call through reflection on TelephonyManager and, only if
 * that succeeds, opens CallActivity in a new task.
 */
package com.zoho.zia_sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.zoho.zia_sdk.ui.CallActivity;
import com.zoho.zia_sdk.utils.ZiaSdkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class OutgoingCallReciever extends BroadcastReceiver {

    public OutgoingCallReciever() {
    }

    /**
     * Looks up the getITelephony method declared on the runtime TelephonyManager class, makes it
     * accessible and invokes it, then looks up and invokes endCall on the returned object's class.
     * Returns true only when every step completed; any failure is printed and yields false.
     */
    public boolean disconnectCall(Context context) {
        try {
            // Get the TelephonyManager.
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Get the getITelephony() method.
            Class<?> classTelephony = Class.forName(telephonyManager.getClass().getName());
            Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");
            // Ignore that the method is supposed to be private.
            methodGetITelephony.setAccessible(true);
            // Invoke getITelephony() to get the ITelephony interface.
            Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);
            // Get the endCall method from ITelephony.
            Class<?> telephonyInterfaceClass =
                    Class.forName(telephonyInterface.getClass().getName());
            Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");
            // Invoke endCall.
            methodEndCall.invoke(telephonyInterface);
        } catch (InvocationTargetException e) {
            // For a failure inside an invoked method, the underlying cause is logged as well.
            ZiaSdkLog.e(e.getCause() + "");
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // A call to the placeholder number is ended and continued in CallActivity
        if ("0000000000".equals(phoneNumber) && state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            if (disconnectCall(context)) {
                Intent callActivityIntent = new Intent(context, CallActivity.class);
                // A receiver context is not an activity, so the new-task flag is needed to start
                // one.
                callActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callActivityIntent);
            }
        }
    }
}

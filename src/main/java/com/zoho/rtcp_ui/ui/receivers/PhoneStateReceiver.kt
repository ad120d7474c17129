/*
 * Broadcast receiver that invokes a callback supplied by the caller when a telephony state
 * broadcast reports the off-hook state.
 */
package com.zoho.rtcp_ui.ui.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

internal class PhoneStateReceiver(private val disconnectMeeting:()->Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, a missing state extra, or the ringing and idle states all skip the
        // callback.
        intent?.getStringExtra(TelephonyManager.EXTRA_STATE)?.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)?.let {status->
            if(status){
                disconnectMeeting.invoke()
            }
        }
    }

}

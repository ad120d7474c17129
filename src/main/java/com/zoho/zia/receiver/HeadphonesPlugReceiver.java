/*
 * Turns the system headset-plug broadcast into one of two app-local broadcasts. The system intent
 * carries an integer "state" extra: 0 is sent on as HEADPHONES_PLUGGED_OUT and 1 as
 * HEADPHONES_PLUGGED_IN, through LocalBroadcastManager so only receivers in this process hear
 * them. getIntentFilter supplies the filter to register this receiver with.
 */
package com.zoho.zia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.annotation.RestrictTo;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.zia.utils.ZiaLog;

/**
 * A BroadcastReceiver which receives the headphones plugged in or out intent.
 *
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class HeadphonesPlugReceiver extends BroadcastReceiver {

    private static final String TAG = "HeadphonesPlugReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The action is checked again, so an intent delivered under some other filter is ignored.
        if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {

            // -1 is returned when the extra is missing; it matches neither branch, so nothing is
            // broadcast.
            int state = intent.getIntExtra("state", -1);

            if (state == 0) {

                //Headphones are disconnected

                ZiaLog.i(TAG, "Headphones plugged out intent received.");

                LocalBroadcastManager broadcastManager = LocalBroadcastManager
                        .getInstance(context);

                broadcastManager.sendBroadcast(new Intent("HEADPHONES_PLUGGED_OUT"));

            } else if (state == 1) {

                //Headphones are connected

                ZiaLog.i(TAG, "Headphones plugged in intent received.");

                LocalBroadcastManager broadcastManager = LocalBroadcastManager
                        .getInstance(context);

                broadcastManager.sendBroadcast(new Intent("HEADPHONES_PLUGGED_IN"));

            }
        }

    }

    public static IntentFilter getIntentFilter(){

        return new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);

    }

}

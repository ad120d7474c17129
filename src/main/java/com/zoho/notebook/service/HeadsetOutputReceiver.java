/*
 * Routes headset plug changes and headset button presses to a HeadsetOutputListener. The
 * constructor stores the listener in a static field that the nested MediaButtonIntentReceiver
 * reads, so the most recently built instance decides the listener for every receiver. Call
 * registerReceiver before events are expected and unregisterReceiver to undo it. The receiver
 * checks each broadcast's action and calls either headsetPlugged or headsetBtnClick.
 */
package com.zoho.notebook.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import com.zoho.notebook.interfaces.HeadsetOutputListener;

public class HeadsetOutputReceiver {

    private Context mContext;
    private AudioManager mAudioManager = null;
    private ComponentName mReceiverComponent = null;
    /**
     * Static so that MediaButtonIntentReceiver, which holds no reference to this object, can reach
     * the listener. The value stays set after unregisterReceiver.
     */
    public static HeadsetOutputListener headsetOutputListener;
    private MediaButtonIntentReceiver myHeadsetReceiver = null;

    public HeadsetOutputReceiver(Context context, HeadsetOutputListener mHeadsetOutputListener) {
        this.mContext = context;
        headsetOutputListener = mHeadsetOutputListener;
    }

    public void registerReceiver() {
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        mReceiverComponent = new ComponentName(mContext, MediaButtonIntentReceiver.class);
        mAudioManager.registerMediaButtonEventReceiver(mReceiverComponent);
        IntentFilter headSetIntentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        headSetIntentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        MediaButtonIntentReceiver myHeadsetReceiver = new MediaButtonIntentReceiver();
        this.myHeadsetReceiver = myHeadsetReceiver;
        // The dynamic receiver for plug and button broadcasts is registered only on Android O and
        // later. Below that, only the media button component registration above is in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later require an exported or not-exported flag on this call, and
                // this receiver is registered as exported.
                mContext.registerReceiver(myHeadsetReceiver, headSetIntentFilter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(myHeadsetReceiver, headSetIntentFilter);
            }

        }
    }

    public void unregisterReceiver() {
        // Any exception is printed and swallowed. A second call, which would remove an already
        // removed receiver, therefore does not throw.
        try {
            if(mReceiverComponent!=null){
                mAudioManager.unregisterMediaButtonEventReceiver(mReceiverComponent);
            }
            if(myHeadsetReceiver!=null){
                mContext.unregisterReceiver(myHeadsetReceiver);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class MediaButtonIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", -1);
                // The extra is 1 for plugged and 0 for unplugged, and both report headsetPlugged.
                // A missing extra reads as -1 and reports nothing.
                if (state == 1 || state == 0) {
                    if (headsetOutputListener != null) {
                        headsetOutputListener.headsetPlugged();
                    }
                }
            } else {
                if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
                    KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event == null)
                        return;
                    // Only the key release counts, so one press gives a single headsetBtnClick
                    // instead of one for down and one for up.
                    if (event.getAction() ==   KeyEvent.ACTION_UP) {
                        if (headsetOutputListener != null) {
                            headsetOutputListener.headsetBtnClick();
                        }
                    }
                }
            }
        }
    }
}

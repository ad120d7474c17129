/*
 * Once text-to-speech reports success, sets its language, rate and pitch and starts the call ring.
 * It builds a media player on the voice call stream for the bundled ring resource, prepares it
 * asynchronously and attaches the prepared and completion listeners, which carry the setup
 * forward. On any other status nothing is created.
 */
package com.zoho.zia_sdk.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import java.io.IOException;
import java.util.Locale;

class CallActivityInitListener implements TextToSpeech.OnInitListener {

    /**
     * Package-visible so the prepared and completion listeners reach the activity through it.
     */
    final CallActivity callActivity;

    CallActivityInitListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            callActivity.textToSpeech.setLanguage(Locale.UK);
            callActivity.textToSpeech.setSpeechRate(1.0f);
            callActivity.textToSpeech.setPitch(1.0f);

            callActivity.mediaPlayer = new MediaPlayer();
            callActivity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            try {
                callActivity.mediaPlayer.setDataSource(callActivity, Uri.parse("android.resource://"
                        + callActivity.getPackageName() + "/raw/ziasdk_ring"));
            } catch (IOException e) {
                // An unreadable ring resource is only logged.
                e.printStackTrace();
            }
            callActivity.mediaPlayer.prepareAsync();
            // onPrepared starts the ring and, when no user data is cached, the contract request.
            callActivity.mediaPlayer.setOnPreparedListener(new CallActivityPreparedListener(this));
            callActivity.mediaPlayer.setOnCompletionListener(new CallActivityCompletionListener(this));
        }
    }
}

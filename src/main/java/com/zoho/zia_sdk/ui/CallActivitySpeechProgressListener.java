package com.zoho.zia_sdk.ui;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;

/**
 * This class has implementation in the methods when Speech synthesis happens.
 * <p>
 * onStart is called when the speech synthesis starts, so it's better to stop the speech recognition.
 * onDone is called after the synthesis ends.
 * onError method is not actually used.
 */
class CallActivitySpeechProgressListener extends UtteranceProgressListener {

    final CallActivity callActivity;

    CallActivitySpeechProgressListener(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void onStart(String utteranceId) {
        // Recognition stops while Zia speaks so it does not hear its own voice.
        callActivity.runOnUiThread(new CallActivityStopListeningRunnable(this));
    }

    @Override
    public void onDone(String utteranceId) {
        // Synthesis callbacks arrive off the main thread, so follow-up work is posted to the main
        // looper.
        new Handler(callActivity.context.getMainLooper()).post(new CallActivityDoneRunnable(this));
    }

    @Override
    public void onError(String utteranceId) {
    }
}

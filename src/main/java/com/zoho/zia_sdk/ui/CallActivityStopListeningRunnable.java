/*
 * Posted to the UI thread when an utterance starts, it stops the speech recognizer so that it does
 * not run while speech plays.
 */
package com.zoho.zia_sdk.ui;

class CallActivityStopListeningRunnable implements Runnable {

    private final CallActivitySpeechProgressListener progressListener;

    CallActivityStopListeningRunnable(CallActivitySpeechProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        progressListener.callActivity.speechRecognizer.stopListening();
    }
}

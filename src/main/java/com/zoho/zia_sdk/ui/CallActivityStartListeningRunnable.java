/*
 * Posted by the done runnable on the main looper, it records listenStartTime just before starting
 * the speech recognizer with the activity's recognizer intent.
 */
package com.zoho.zia_sdk.ui;

class CallActivityStartListeningRunnable implements Runnable {

    private final CallActivityDoneRunnable doneRunnable;

    CallActivityStartListeningRunnable(CallActivityDoneRunnable doneRunnable) {
        this.doneRunnable = doneRunnable;
    }

    @Override
    public void run() {
        doneRunnable.progressListener.callActivity.listenStartTime = System.currentTimeMillis();
        doneRunnable.progressListener.callActivity.speechRecognizer.startListening(doneRunnable.progressListener.callActivity.recognizerIntent);
    }
}

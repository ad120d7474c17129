/*
 * Runs on the main looper after an utterance finishes and decides what comes next. With ZIA_STATE
 * 3 it ends the call. With ZIA_STATE 0 it may add a listening line for the newest message and then
 * restarts recognition, unless mShouldStartListening was cleared; in that case it only sets the
 * flag back. Other states do nothing.
 */
package com.zoho.zia_sdk.ui;

import android.os.Handler;

import com.zoho.zia_sdk.model.CurrentSessionMessage;

class CallActivityDoneRunnable implements Runnable {

    final CallActivitySpeechProgressListener progressListener;

    CallActivityDoneRunnable(CallActivitySpeechProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        if (progressListener.callActivity.ZIA_STATE == 3) {
            progressListener.callActivity.disconnectCall();
        } else if (progressListener.callActivity.ZIA_STATE == 0) {
            if (progressListener.callActivity.chatMessageAdapter != null) {
                boolean isInputRequested = false;
                // Reads the newest session message, so sessionData must hold at least one entry
                // here.
                CurrentSessionMessage singleData = progressListener.callActivity.chatMessageAdapter.sessionData.
                        get(progressListener.callActivity.chatMessageAdapter.sessionData.size() - 1);
                // Any of these three statuses sets isInputRequested.
                switch (singleData.replyStatus) {
                    case "param_prompt":
                    case "action_resolution":
                    case "param_reprompt":
                        isInputRequested = true;
                        break;
                }

                boolean isRequestAction = singleData.card != null && isInputRequested;
                // The line is skipped when the message has a card and requests input, or when its
                // status is action_listening; for example, a param_prompt with a card adds
                // nothing, while the same status without a card adds the line.
                if (!isRequestAction && !"action_listening".equals(singleData.replyStatus)) {
                    if (progressListener.callActivity.mIsHelpTextSelected) {
                        progressListener.callActivity.mIsHelpTextSelected = false;
                    }
                    progressListener.callActivity.addListeningText();
                }
            }
            if (progressListener.callActivity.mShouldStartListening) {
                // Restarting is posted as its own task on the main looper, and that task records
                // the start time before it listens.
                new Handler(progressListener.callActivity.context.getMainLooper()).post(new CallActivityStartListeningRunnable(this));
            } else {
                // A cleared flag skips exactly one restart and is reset, so the next utterance
                // listens again.
                progressListener.callActivity.mShouldStartListening = true;
            }
        }
    }
}

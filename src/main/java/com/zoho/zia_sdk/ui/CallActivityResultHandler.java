/*
 * Copies each onboarding sentence's mActualSentence in order into a string list and passes it to
 * the invocations runnable on the UI thread, along with itself, so the runnable can reach the
 * activity and the help-item click listener.
 */
package com.zoho.zia_sdk.ui;

import com.zoho.zia_sdk.Zia;
import com.zoho.zia_sdk.handlers.OnHelpItemClickListener;
import com.zoho.zia_sdk.model.ZiaOnBoardingSentence;

import java.util.ArrayList;

class CallActivityResultHandler implements Zia.ResultHandler {

    final CallActivity callActivity;
    final OnHelpItemClickListener listener;

    CallActivityResultHandler(CallActivity callActivity, OnHelpItemClickListener listener) {
        this.callActivity = callActivity;
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        // The result must be an ArrayList of ZiaOnBoardingSentence for this unchecked cast and the
        // loop below.
        ArrayList<ZiaOnBoardingSentence> onBoardingSentenceArrayList = (ArrayList<ZiaOnBoardingSentence>) result;
        ArrayList<String> displaySentences = new ArrayList<>();

        for (ZiaOnBoardingSentence onBoardingSentence : onBoardingSentenceArrayList) {
            String displaySentence = onBoardingSentence.mActualSentence;
            displaySentences.add(displaySentence);
        }
        callActivity.runOnUiThread(new CallActivityInvocationsRunnable(this, displaySentences));
    }
}

/*
 * Shows the invocation sentences built by the result handler and runs on the UI thread. A
 * non-empty list gets a new adapter, the loaded state (103) and the help-item click listener. An
 * empty list gets the empty state (102). In both cases isInvocationsLoaded is set.
 */
package com.zoho.zia_sdk.ui;

import com.zoho.zia_sdk.ui.adapter.CallInvocationsAdapter;

import java.util.ArrayList;

class CallActivityInvocationsRunnable implements Runnable {

    private final CallActivityResultHandler resultHandler;
    /**
     * Display strings built in CallActivityResultHandler.onResult.
     */
    private final ArrayList displaySentences;

    CallActivityInvocationsRunnable(CallActivityResultHandler resultHandler, ArrayList displaySentences) {
        this.resultHandler = resultHandler;
        this.displaySentences = displaySentences;
    }

    @Override
    public void run() {
        if (displaySentences.size() > 0) {
            resultHandler.callActivity.callInvocationsAdapter = new CallInvocationsAdapter(displaySentences);
            // 103 - invocations loaded
            resultHandler.callActivity.runOnUiThread(new CallActivityCallStateRunnable(resultHandler.callActivity, 103));
            if (resultHandler.callActivity.callInvocationsAdapter != null) {
                resultHandler.callActivity.callInvocationsRecyclerview.setAdapter(resultHandler.callActivity.callInvocationsAdapter);
                resultHandler.callActivity.callInvocationsAdapter.mItemClickListener = resultHandler.listener;
            }
        } else {
            // 102 - no invocations
            resultHandler.callActivity.updateCallInvocationsState(102);
        }
        resultHandler.callActivity.isInvocationsLoaded = true;
    }
}

/*
 * Scrolls the reply list to its newest item; the keyboard toggle posts it 500 ms after opening
 * text input, so chatMessageAdapter must be set by then.
 */
package com.zoho.zia_sdk.ui;

class CallActivityScrollToLatestRunnable implements Runnable {

    private final CallActivity callActivity;

    CallActivityScrollToLatestRunnable(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void run() {
        callActivity.reply_recyclerview.smoothScrollToPosition(callActivity.chatMessageAdapter.getItemCount() - 1);
    }
}

/*
 * Smoothly scrolls the reply list to its last adapter item; with an empty adapter the target index
 * is -1.
 */
package com.zoho.zia_sdk.ui;

class CallActivityScrollToBottomRunnable implements Runnable {

    private final CallActivity callActivity;

    CallActivityScrollToBottomRunnable(CallActivity callActivity) {
        this.callActivity = callActivity;
    }

    @Override
    public void run() {
        callActivity.reply_recyclerview.smoothScrollToPosition(callActivity.chatMessageAdapter.getItemCount() - 1);
    }
}

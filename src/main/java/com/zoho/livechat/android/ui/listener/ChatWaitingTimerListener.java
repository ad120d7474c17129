package com.zoho.livechat.android.ui.listener;

/**
 * Hears a chat's waiting timer: each tick with the time left, and its end.
 */
public interface ChatWaitingTimerListener {
    void onWaitingTimerFinish();

    void onWaitingTimerTick(long millisUntilFinished);
}

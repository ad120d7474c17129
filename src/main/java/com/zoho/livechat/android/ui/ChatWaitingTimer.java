/*
 * A CountDownTimer that passes each tick, and the finish, to every listener added to it. It also
 * records chat IDs in one static list shared by all instances, so callers can ask whether a timer
 * was ever created for a chat. Each ID is added at most once, and it stays in the list until
 * removeChatId is called; finishing does not remove it.
 */
package com.zoho.livechat.android.ui;

import android.os.CountDownTimer;

import com.zoho.livechat.android.ui.listener.ChatWaitingTimerListener;

import java.util.ArrayList;

public class ChatWaitingTimer extends CountDownTimer {
    private static final ArrayList<String> CHAT_IDS = new ArrayList<>();
    ArrayList<ChatWaitingTimerListener> listeners = new ArrayList<>();

    public ChatWaitingTimer(String ChatID, long totalTime, long interval) {
        super(totalTime, interval);
        if (!CHAT_IDS.contains(ChatID)) {
            CHAT_IDS.add(ChatID);
        }
    }

    public static boolean containsChat(String ChatID) {
        return CHAT_IDS.contains(ChatID);
    }

    public static void removeChatId(String ChatID) {
        CHAT_IDS.remove(ChatID);
    }

    public void addListener(ChatWaitingTimerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onFinish() {
        for (ChatWaitingTimerListener listener : listeners) {
            listener.onWaitingTimerFinish();
        }
    }

    @Override
    public void onTick(long time) {
        for (ChatWaitingTimerListener listener : listeners) {
            listener.onWaitingTimerTick(time);
        }
    }
}

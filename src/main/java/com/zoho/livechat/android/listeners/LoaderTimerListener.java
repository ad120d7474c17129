/*
 * Receives a duration on each tick and a custom action on finish.
 */
package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.CustomAction;

public interface LoaderTimerListener {
    void onTick(int duration);

    void onFinish(CustomAction customAction);
}

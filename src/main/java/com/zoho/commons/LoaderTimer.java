/*
 * A CountDownTimer that passes each tick to its registered listeners as whole seconds left and,
 * when time runs out, hands them the custom action it was built with.
 */
package com.zoho.commons;

import android.os.CountDownTimer;

import com.zoho.livechat.android.CustomAction;
import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;

/**
 * Counts down the time a custom action may take and tells its listeners each second and at the
 * end.
 */
public class LoaderTimer extends CountDownTimer {
    private final CustomAction customAction;
    private final ArrayList<LoaderTimerListener> listeners = new ArrayList<>();

    public LoaderTimer(long millisInFuture, long countDownInterval, CustomAction customAction) {
        super(millisInFuture, countDownInterval);
        this.customAction = customAction;
    }

    public void addListener(LoaderTimerListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per tick.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Iterating over a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException.
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            // Integer division rounds down: 2999 ms left is reported as 2.
            listener.onTick((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onFinish(customAction);
        }
    }
}

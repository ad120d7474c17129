package com.zoho.zia.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the SDK screen in front (chat or call), which asks for permissions; held weakly so a closed
 * screen is not kept.
 */
public final class ContextHelper {

    private static final ContextHelper INSTANCE = new ContextHelper();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ContextHelper getInstance() {
        return INSTANCE;
    }

    private ContextHelper() {
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void clearCurrentActivity() {
        currentActivity = new WeakReference<>(null);
    }
}

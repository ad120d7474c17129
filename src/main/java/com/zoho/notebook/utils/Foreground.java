/*
 * Keeps a single instance, registered with the Application, that follows activity resumes and
 * pauses to decide whether the app is visible. A resume cancels any pending background check and
 * reports foreground only when coming from the background. A pause tells listeners and posts a
 * check that reports background after CHECK_DELAY if no activity resumed meanwhile.
 * get(Application) must run before get(). A listener that got onBecameBackground can call
 * validateBecameBackground to pass on a confirmed background event.
 */
package com.zoho.notebook.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zoho.notebook.nb_core.log.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is resumed and tells the listeners when the app comes to
 * the foreground or goes to the background. Going to the background is reported after a short
 * delay, so moving between the app's own activities does not count.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "Foreground";
    public static final long CHECK_DELAY = 500;

    public interface Listener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);

        void onBecameBackgroundAfterValidation(Activity activity);

        void onApplicationGoPause(Activity activity);
    }

    private static Foreground instance;

    /**
     * foreground is the last reported state. paused is true between an activity's pause and the
     * next resume. The app starts out counted as background and paused.
     */
    private boolean foreground = false;
    private boolean paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so a listener added during a callback does not disturb the loop that is
     * running.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Runnable check;

    /**
     * Creates and registers the instance on the first call only. Later calls return it and do not
     * register again.
     */
    public static Foreground get(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised, call get(Application) first");
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Called by the listener that got onBecameBackground; passes the event on once the app is still
     * in the background.
     */
    public void validateBecameBackground(Activity activity, boolean appLockSessionStatus) {
        // If an activity resumed since the background report, foreground is true again and the
        // event is dropped.
        if (foreground) {
            return;
        }
        for (Listener listener : listeners) {
            try {
                listener.onBecameBackgroundAfterValidation(activity);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        // Removing the pending check keeps a switch between the app's own activities silent. For
        // example, A pauses and B resumes within 500 ms, the check never runs, and foreground
        // stays true.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            Log.d(TAG, "went foreground");
            for (Listener listener : listeners) {
                // Each listener call is caught separately, so one throwing listener does not keep
                // the rest from hearing the event.
                try {
                    listener.onBecameForeground(activity);
                } catch (Exception e) {
                    Log.logException(e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        paused = true;
        for (Listener listener : listeners) {
            try {
                listener.onApplicationGoPause(activity);
            } catch (Exception e) {
                Log.logException(e);
            }
        }
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // The check is stored so the next pause or resume can cancel it, leaving only the latest
        // pause's check pending. It reports background only if the app is still counted as
        // foreground and no resume has cleared paused within the delay.
        handler.postDelayed(check = () -> {
            if (foreground && paused) {
                foreground = false;
                Log.d(TAG, "went background");
                for (Listener listener : listeners) {
                    try {
                        listener.onBecameBackground(activity);
                    } catch (Exception e) {
                        Log.logException(e);
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

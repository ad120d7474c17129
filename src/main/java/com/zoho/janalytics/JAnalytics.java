/*
 * Static public switches over Singleton.engine; each call does nothing while the engine has not
 * been created. init re-enables the engine only if it is currently disabled. The crash and
 * event-tracking toggles set flags that EngineImpl stores. startNewSession sets the settings'
 * enabled flag.
 */
package com.zoho.janalytics;

import android.app.Application;

public class JAnalytics {

    public static void init(Application application) {

        // enabled starts as true, so init on a fresh engine changes nothing; it acts only after
        // the engine was disabled.
        if (Singleton.engine != null && !Singleton.engine.isEnabled()) {

            Singleton.engine.setEnabled(application, true);
        }
    }

    public static void disableCrashReporting() {

        if (Singleton.engine != null && Singleton.engine.crashReportingEnabled) {

            Singleton.engine.crashReportingEnabled = false;
        }
    }

    public static void enableCrashReporting() {

        if (Singleton.engine != null && !Singleton.engine.crashReportingEnabled) {

            Singleton.engine.crashReportingEnabled = true;
        }
    }

    public static void disableEventTracking() {

        if (Singleton.engine != null) {

            if (Singleton.engine.eventTrackingEnabled) {

                Singleton.engine.eventTrackingEnabled = false;
            }
        }
    }

    public static void startNewSession() {

        if (Singleton.engine != null) {

            // Only the engine is null-checked; Singleton.settings is assumed to exist.
            Singleton.settings.enabled = true;
        }
    }

    /**
     * Only a private constructor and a private flag, so code outside this class cannot create one
     * or read the flag.
     */
    public static class User {
        private User() {
        }

        private boolean enabled = true;
    }
}

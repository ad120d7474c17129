/*
 * Engine singleton built on BaseEngine. Every start creates a new network stack. Only the first
 * start launches a worker thread and installs a process-wide uncaught exception handler that
 * records a crash and then passes the exception to the previous handler. The enabled and
 * crashReportingEnabled flags gate that handler, and enabled also gates EventProcessor. setEnabled
 * stops or restarts the engine together with Sync. Messages go to the worker thread's handler and
 * are dropped silently until start has created it.
 */
package com.zoho.janalytics;

import android.app.AlertDialog;
import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.os.Process;

import com.zoho.core.BaseEngine;
import com.zoho.core.EngineSettings;

class EngineImpl extends BaseEngine {


    /**
     * Master switch. When false, no crash is recorded and addEvent drops events.
     */
    boolean enabled = true;
    boolean crashReportingEnabled = true;
    boolean eventTrackingEnabled = true;
    /**
     * The handler that was in place before the first start. The crash handler delegates to it, or
     * kills the process when it is null.
     */
    Thread.UncaughtExceptionHandler defaultExceptionHandler;
    String screenName = "";
    static SensorManager sensorManager;
    static Sensor accelerometer;
    static ShakeDetector shakeDetector;
    static AlertDialog.Builder shakeDialogBuilder;
    static AlertDialog shakeDialog;
    LPThread workerThread = null;
    NetworkStack networkStack;

    static void createInstance() {

        // Each call replaces Singleton.engine with a fresh instance, so flags and the worker
        // thread of a previous instance are not carried over.
        Singleton.engine = new EngineImpl();
    }

    @Override
    protected void start(Application application, EngineSettings settings) throws Exception {

        super.start(application, settings);

        // Runs before the early return, so a restart also gets a new HUrlStack.
        this.networkStack = new HUrlStack();

        if (workerThread != null) {
            // Already started once: the worker thread and the crash handler are still in place.
            return;
        }
        workerThread = new LPThread("janalyticsThread", 1);
        workerThread.start();

        // Captured before replacement so the new handler can chain to it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // The handler is installed on the first start only, and wraps whatever handler was there
        // before.
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {

                    @Override
                    public void uncaughtException(Thread thread, Throwable e) {

                        try {

                            // With either flag off, nothing is recorded, but the exception is
                            // still passed on below.
                            if (enabled && crashReportingEnabled) {

                                Crash crash = new Crash();

                                // The full stack trace becomes the custom data, and the same
                                // string is saved as lastCrashTrace.
                                crash.setCustomData(StackTraceBuilder.buildStackTrace(e));

                                // Canonical class name of the current activity, or empty when
                                // there is none.
                                crash.setScreenName(getCurrentActivity() != null ? getCurrentActivity().getClass().getCanonicalName() : "");
                                crash.setHappenedAt(Utils.getCurrentTimeMillis());
                                crash.setIssueName(e.getMessage() != null ? e.getMessage() : "");
                                crash.setBatteryStatus(Utils.getActivity() == null ? "" : Utils.getBatteryLevel(Utils.getActivity()));
                                crash.setOrientation(Utils.getOrientation());
                                crash.setEdge(Utils.getNetworkGeneration());
                                crash.setBundle(getApplication() != null ? getApplication().getPackageName() : "");

                                // The session is closed and settings flushed before the exception
                                // leaves this handler.
                                SessionProcessor.closeSession(getCurrentActivity());

                                Singleton.settings.flush();

                                if (getApplication() != null) {
                                    // Both entries are written only when an Application is known,
                                    // using the keys and store name exactly as given.
                                    PrefWrapper.saveString(getApplication(), "lastCrashInfo", crash.toString(), "JProxyHandsetId");
                                    PrefWrapper.saveString(getApplication(), "lastCrashTrace", crash.getCustomData(), "JProxyHandsetId");
                                }

                                // Hands the crash object to a separately started background
                                // thread.
                                new AppBgJobThread(crash).start();
                            }

                        } catch (Exception e1) {

                            // Failures while recording are printed and swallowed so the original
                            // exception still reaches the chain below.
                            e1.printStackTrace();
                        }

                        if (defaultExceptionHandler != null) {

                            defaultExceptionHandler.uncaughtException(thread, e);

                        } else {

                            Process.killProcess(Process.myPid());
                        }
                    }
                }
        );
    }

    boolean isEnabled() {

        return enabled;
    }

    /**
     * The flag is stored before acting. Passing true while already enabled still runs enable,
     * which restarts the engine and re-enables Sync.
     */
    void setEnabled(Application application, boolean enabled) {

        this.enabled = enabled;

        if (!enabled) {

            disable();
            Sync.disableSync();

        } else {

            enable(application);
            Sync.enableSync();
        }
    }

    void sendMessage(Message message) {

        // No queueing: a message sent before start has created the worker thread is lost.
        if (workerThread != null) {

            workerThread.handler.sendMessage(message);
        }
    }

    void sendMessageAtFrontOfQueue(Message message) {

        if (workerThread != null) {

            workerThread.handler.sendMessageAtFrontOfQueue(message);
        }
    }

    /**
     * Stops whatever Singleton.engine currently holds. Exceptions are swallowed, so a failed stop
     * is neither logged nor undone.
     */
    private void disable() {

        try {

            Singleton.engine.stop(Singleton.settings);

            Utils.logDebug("JAnalytics Disabled.");

        } catch (Exception e) {
        }
    }

    private void enable(Application application) {

        try {

            // StrokesImpl.init runs before start. Because of the early return in start, a restart
            // reuses the first worker thread and crash handler.
            StrokesImpl.init();

           Singleton.engine.start(application, Singleton.settings);

            Utils.logDebug("JAnalytics Enabled.");

        } catch (Exception e) {
        }
    }

}

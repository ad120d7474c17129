/*
 * Drives analytics from activity lifecycle callbacks. On the app's first start, and on a resume
 * that follows backgrounding with one activity counted, it opens a session, calls
 * ZAnalytics.isEnabled and starts a single-thread scheduler that runs TimelyTask repeatedly. When
 * the activity count drops to zero on stop, it flags the app as backgrounded, shuts the scheduler
 * down, ends the session and starts an AppBgJobThread. Screen entry is recorded on start even when
 * isStrokesRunning is off, while every other step needs that flag. The schedulerService field is
 * shared by these paths, and setupScheduler creates a scheduler only when the field is null.
 */
package com.zoho.zanalytics;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.notebook.R;
import com.zoho.zanalytics.corePackage.Engine;
import com.zoho.zanalytics.corePackage.Valves;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class StrokesImpl implements Valves {

    /**
     * Null whenever no periodic sync is running: setupScheduler fills it, and stopped shuts it
     * down and clears it so a later resume can create a fresh one.
     */
    public ScheduledExecutorService schedulerService;


    @Override
    public void started(final Activity activity) {
        try {
            // Runs before the isStrokesRunning check, so screen entry is recorded even when the
            // rest of tracking is off.
            if (Singleton.engine.screenTrackingEnabled) {
                ScreenProcessor.inScreen(activity);
            }
            if (!Singleton.engine.isStrokesRunning) return;
            // Only the very first start runs this block; clearing the flag at once keeps later
            // starts of other activities from opening another session or scheduler.
            if (Engine.isAppFirstStarted()) {
                Engine.setAppFirstStartedFlag(false);
                if (Singleton.engine.sessionTrackingEnabled) {
                    SessionProcessor.startSession(activity);
                }
                ZAnalytics.isEnabled();
                setupScheduler();
                // Created on the calling thread, so the mode notice posted 500 ms later and its
                // cancel both run on that thread's looper.
                final Handler handler = new Handler();
                // Shows a toast telling which mode (development/testing) the app runs in
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String mode = null;
                            // Mode 0 gives the development notice and mode 2 the testing notice;
                            // any other mode leaves mode null and no toast is shown.
                            if (Singleton.engine.getAppMode() == 0) {
                                mode = "Development Mode";
                            } else if (Singleton.engine.getAppMode() == 2) {
                                mode = "Testing Mode";
                            }

                            if (mode != null) {
                                LayoutInflater inflater = LayoutInflater.from(activity);
                                View notifierView = inflater.inflate(R.layout.janal_mode_notifier, null);
                                TextView modeText = notifierView.findViewById(R.id.mode);
                                modeText.setText(mode);
                                final Toast toast = new Toast(activity);
                                if(mode.equals("Development Mode")) {
                                    notifierView.setBackgroundResource(R.drawable.notifier_red_bg);
                                    modeText.setTextColor(activity.getResources().getColor(R.color.janalytics_wite));
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    // The development toast is cancelled after 1000 ms, shorter
                                    // than LENGTH_SHORT, while the testing toast below stays for
                                    // LENGTH_LONG.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            toast.cancel();
                                        }
                                    }, 1000);
                                }else{
                                    notifierView.setBackgroundResource(R.drawable.notifier_yellow_bg);
                                    modeText.setTextColor(activity.getResources().getColor(R.color.janalytics_black));
                                    toast.setDuration(Toast.LENGTH_LONG);
                                }
                                toast.setView(notifierView);
                                toast.show();
                            }
                        } catch (Exception e) {
                            Utils.printErrorLog(e);
                        }
                    }
                }, 500);
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }

    @Override
    public void stopped(Activity activity) {
        try {
            if (!Singleton.engine.isStrokesRunning) return;
            if (Singleton.engine.screenTrackingEnabled) {
                ScreenProcessor.outScreen(activity);
            }
            // Runs only when no activities remain counted; shutting down and nulling the scheduler
            // stops TimelyTask until resumed sets it up again.
            if (Engine.getTotalActivityCount() <= 0) {
                Engine.setAppBackgroundFlag(true);
                if (schedulerService != null) {
                    schedulerService.shutdown();
                    schedulerService = null;
                }
                if (Singleton.engine.sessionTrackingEnabled) {
                    SessionProcessor.endSession(activity);
                }
                AppBgJobThread job = new AppBgJobThread();
                job.start();
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }


    /**
     * The first TimelyTask run comes 10000 ms after setup, then one every inappsyncinterval
     * milliseconds from preferences, 30000 if unset. Because of the null check, calling this while
     * a scheduler exists changes nothing, so a new interval only applies after stopped clears the
     * field.
     */
    public void setupScheduler() {
        if (schedulerService == null) {
            schedulerService = Executors.newSingleThreadScheduledExecutor();
            schedulerService.scheduleAtFixedRate(new TimelyTask(), 10000, PrefWrapper.getPreference().getLong("inappsyncinterval", 30000L), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void paused(Activity activity) {


    }

    @Override
    public void resumed(Activity activity) {
        if (!Singleton.engine.isStrokesRunning) return;
        // Reopens the session only when the app was flagged as backgrounded and this is the single
        // counted activity, matching the first-start block in started; any other resume does
        // nothing here.
        if (Engine.isAppBackground() && Engine.getTotalActivityCount() == 1) {
            Engine.setAppBackgroundFlag(false);
            if (Singleton.engine.sessionTrackingEnabled) {
                SessionProcessor.startSession(activity);
            }
            ZAnalytics.isEnabled();
            setupScheduler();
        }
    }

}

/*
 * Lifecycle listener that drives sessions, the shake sensor and periodic in-app stats; init
 * installs one instance as Singleton.lifecycleListener. Start and resume register the shake
 * listener when the "shake_to_feedback_new" pref is set, and pause unregisters it. A session opens
 * and the timer starts on the first start after launch, or on a resume that returns from
 * background with one activity counted. Stop clears the shared feedback dialog. When the activity
 * count is zero or less, stop also ends the session, stops the timer and starts an AppBgJobThread.
 */
package com.zoho.janalytics;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zoho.lifecycle.ActivityLifecycleListener;

import java.util.Timer;

class StrokesImpl implements ActivityLifecycleListener {

    boolean modeShown;
    /**
     * Replaced on every startTimer call.
     */
    private Timer timer;

    static void init(){

        Singleton.lifecycleListener = new StrokesImpl();
    }

    @Override
    public void onActivityStarted(Activity activity) {

        try {

            // Start registers at SENSOR_DELAY_UI, and the onActivityResumed that follows registers
            // again at SENSOR_DELAY_NORMAL.
            if (EngineImpl.shakeListener != null && PrefWrapper.getBooleanPref("shake_to_feedback_new")) {
                EngineImpl.sensorManager.registerListener(EngineImpl.shakeListener, EngineImpl.accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (EngineImpl.isNewLaunch()) {
                // The launch flag is cleared first, so later activity starts in the same launch do
                // not open another session. A message with what = 5 then goes to the engine.
                EngineImpl.setNewLaunch(false);

                SessionProcessor.startSession(activity);
                startTimer();
                showModeNotifier(activity);
                Message message = new Message();
                message.what = 5;

                Singleton.engine.sendMessage(message);

            }
            // Screen recording only happens when trackScreens is on. Any exception in this method
            // is swallowed, which also skips the steps after it.
            if(Singleton.engine.trackScreens) {
                ScreenProcessor.startActivityRecord(activity);
            }
        }catch (Exception noEx){
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (EngineImpl.shakeListener != null && PrefWrapper.getBooleanPref("shake_to_feedback_new")) {
            EngineImpl.sensorManager.registerListener(EngineImpl.shakeListener, EngineImpl.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Requires both the background flag and exactly one counted activity.
        if (EngineImpl.isInBackground() && EngineImpl.getActivityCount() == 1) {
            EngineImpl.setInBackground(false);

            SessionProcessor.startSession(activity);
            startTimer();

        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        try {
            // The guard on sensorManager covers the case where shake setup never ran.
            if (EngineImpl.sensorManager != null) {
                EngineImpl.sensorManager.unregisterListener(EngineImpl.shakeListener);
            }
        }catch(Exception ex){
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            if(Singleton.engine.trackScreens) {
                ScreenProcessor.endActivityRecord(activity);
            }
            // The dialog belongs to the stopping activity, so it is closed and both references are
            // dropped. The next showFeedbackDialog then builds a new one.
            if (EngineImpl.feedbackDialog != null ) {
                if(EngineImpl.feedbackDialog.isShowing()){
                    EngineImpl.feedbackDialog.dismiss();
                }
                EngineImpl.feedbackDialog = null;
                EngineImpl.feedbackDialogBuilder = null;
            }
            // A count of zero or less is treated as the app going to background.
            if (EngineImpl.getActivityCount() <= 0) {
                EngineImpl.setInBackground(true);

                SessionProcessor.endSession(activity);
                stopTimer();
                AppBgJobThread appBgJobThread = new AppBgJobThread();
                appBgJobThread.start();
            }
        }catch (Exception ex){}
    }


    void startTimer() {
        // The timer runs only when the engine is enabled and the "janal_config_inapp_stat" flag is
        // set. The sync interval serves as both the first delay and the period in milliseconds:
        // 60000 gives a first TimelyTask after one minute and then one every minute.
        if (Singleton.engine.isEnabled() && ConfigLoaders.isFlagEnabled("janal_config_inapp_stat")) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimelyTask(), PrefWrapper.getInAppSyncInterval(), PrefWrapper.getInAppSyncInterval());
        }
    }

    void stopTimer() {
        // The timer is cancelled and purged, but the field keeps the old reference.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    private void showModeNotifier(final Context context){

        if(!modeShown){
            // The Handler belongs to the calling thread's looper. The notice appears 500 ms later.
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        String mode=null;
                        // Mode 0 shows a red "Development Mode" toast that is cancelled after 1000
                        // ms. Mode 2 shows a yellow "Testing Mode" toast for LENGTH_LONG. Any
                        // other mode shows nothing.
                        if(Singleton.engine.getMode() == 0){
                            mode="Development Mode";
                        }else if(Singleton.engine.getMode() == 2) {
                            mode="Testing Mode";
                        }

                        if(mode!=null) {
                            final Context ctx = context;
                            LayoutInflater vi = LayoutInflater.from(ctx);
                            View view = vi.inflate(R.layout.janal_mode_notifier, null );
                            TextView textView = (TextView) view.findViewById(R.id.mode);
                            textView.setText(mode);
                            final Toast toast = new Toast(ctx);
                            if (mode.equals("Development Mode")) {
                                view.setBackgroundResource(R.drawable.notifier_red_bg);
                                textView.setTextColor(ctx.getResources().getColor(R.color.janalytics_wite));
                                toast.setDuration(Toast.LENGTH_SHORT);
                                h.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        toast.cancel();
                                    }
                                }, 1000);
                            }

                            else {
                                view.setBackgroundResource(R.drawable.notifier_yellow_bg);
                                textView.setTextColor(ctx.getResources().getColor(R.color.janalytics_black));
                                toast.setDuration(Toast.LENGTH_LONG);
                            }

                            toast.setView(view);
                            toast.show();
                        }
                    } catch(Exception ex) {
                    }

                }

            }, 500);

        }

    }
}

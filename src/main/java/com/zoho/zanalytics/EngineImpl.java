/*
 * Holds the runtime switches and services of the analytics engine and sets them up once.
 * startEngine calls the base engine first. Then, only until one call has completed, it builds the
 * user agent string, creates two single-thread executors, installs the crash handler and schedules
 * background sync. isRunning is set at the end, so later calls return early. setEnabled flips the
 * stroke and status flags.
 */
package com.zoho.zanalytics;

import android.app.Application;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zoho.zanalytics.corePackage.Engine;
import com.zoho.zanalytics.corePackage.Valves;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

class EngineImpl extends Engine {

    public NetworkStack networkStack;
    public boolean isRunning = false;
    public boolean status = true;
    public boolean isStrokesRunning = true;
    public boolean screenTrackingEnabled=true;
    public boolean sessionTrackingEnabled=true;
    public boolean crashTrackingEnabled=true;
    public String overridedUserAgent="";
    /**
     * Single-thread executor created once; its first task is the app init runner, so anything
     * submitted later runs after it, in order.
     */
    public ExecutorService lpService = null;
    public ExecutorService utilityService =null;
    public Future<?> lpFuture=null;



    public int userConsentImageDrawable=-1;
    public int logoImage = -1;

    public ZAExceptionHandler exceptionHandler=new ZAExceptionHandler();
    public Thread.UncaughtExceptionHandler defaultHandler;



    public EngineImpl() {}


    /**
     * Both the stroke flag and status follow the argument; only the log calls sit inside the try
     * blocks, and any exception from them is caught.
     */
    public void setEnabled(boolean enable) {
        if (enable == false) {
            try {
                isStrokesRunning = false;
                Utils.printLog("ZAnalytics Disabled.");
            } catch (Exception e) {
                Utils.printErrorLog(e);
            }
        } else {
            try {
                isStrokesRunning = true;
                Utils.printLog("ZAnalytics Enabled.");
            } catch (Exception e) {
                Utils.printErrorLog(e);
            }
        }
        status = enable;
    }






    @Override
    public void startEngine(Application application, Valves valves) throws Exception {
        // Base startup runs on every call, even when the engine is already running, because it
        // comes before the isRunning guard.
        super.startEngine(application, valves);

        if(isRunning){
            return;
        }
        networkStack =new HUrlStack();
        // Built as AppName/VersionName (Android OSVersion; DeviceName), for example Notes/2.1
        // (Android 11; ModelX).
        overridedUserAgent= Singleton.engine.getAppName()+"/"+ Utils.getAppVersionName()+" (Android "+Utils.getAndroidVersion()+"; "+ Utils.getDeviceName()+")";

        if (lpService == null) {
            lpService = Executors.newSingleThreadExecutor();
            lpService.submit(LPRunner.INIT_APP);
        }

        if (utilityService == null) {
            utilityService = Executors.newSingleThreadExecutor();
        }

        defaultHandler=Thread.getDefaultUncaughtExceptionHandler();

        // The handler is not installed when the current default is already a ZAExceptionHandler,
        // so it is not set over one of its own kind, or when crash tracking is off.
        if (!(defaultHandler instanceof ZAExceptionHandler) && crashTrackingEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        }


        Utils.printLog("Sync Enabled.");
        try {
            if (Singleton.engine.allowBgSync()) {
                // The periodic job may run only while a network is connected and the battery is
                // not low.
                Constraints constaints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(true)
                        .build();

                WorkManager.getInstance(). cancelUniqueWork("syncWork");
                WorkManager.getInstance(). cancelAllWorkByTag("syncWorkTag");
                PeriodicWorkRequest periodicWork =
                        new PeriodicWorkRequest.Builder(SyncWork.class, 12, TimeUnit.HOURS).setConstraints(constaints).addTag("syncWorkTag").build();
                // With KEEP, a pending "syncWorker" job stays and this request is dropped, so
                // the 12-hour job is not duplicated across starts.
                WorkManager.getInstance().enqueueUniquePeriodicWork("syncWorker", ExistingPeriodicWorkPolicy.KEEP, periodicWork);
            }
        }catch (Exception e){
            Utils.printErrorLog(e);
        }

        // Set last; if super.startEngine throws, the flag stays false and the next call repeats
        // the setup, though executors that already exist are kept.
        isRunning = true;

    }



}

/*
 * Handles uncaught exceptions by building a Crash record from the throwable plus screen, battery,
 * orientation, edge and package state. It then ends the session and stops the strokes scheduler.
 * Next it saves the crash summary and trace in preferences and, when crash reporting is on for the
 * user, stores the crash and starts a background job with it. Crashes within 3 seconds of the last
 * recorded one are not saved. Control always ends by forwarding the exception to the engine's
 * default handler, or by killing the process if there is none.
 */
package com.zoho.zanalytics;

import android.util.Log;

class ZAExceptionHandler implements Thread.UncaughtExceptionHandler
{
    /**
     * Milliseconds of the last recorded crash; -1 means none yet, so the first crash is never
     * throttled.
     */
    public long lastAddedTime = -1;

    public ZAExceptionHandler()
    {
    }

    public void uncaughtException(Thread thread, Throwable ex)
    {
        try
        {
            Crash crash = new Crash();
            crash.stackTrace = Log.getStackTraceString(ex);
            crash.screenname = Singleton.engine.getActivity() != null ? Singleton.engine.getActivity().getClass().getCanonicalName() : "";
            crash.happendat = System.currentTimeMillis();
            crash.issue = ex.getMessage() != null ? ex.getMessage() : "";
            crash.battery = Utils.getCurrentActivity() == null ? "" : Utils.getBatteryLevel(Utils.getCurrentActivity());
            crash.orientation = Utils.getOrientation();
            crash.edge = Utils.getEdgeStatus();
            crash.packagename = Utils.getContext() != null ? Utils.getContext().getPackageName() : "";

            // Runs before the throttle check, so even a skipped crash closes the session and stops
            // the scheduler.
            SessionProcessor.endSession(Singleton.engine.getActivity());

            if (Singleton.strokes.schedulerService != null)
            {
                Singleton.strokes.schedulerService.shutdown();
                Singleton.strokes.schedulerService = null;
            }

            // Skip recording a crash raised within 3 seconds of the previous one; the finally block still forwards it
            if(lastAddedTime!=-1){
                if(System.currentTimeMillis()-lastAddedTime<3000){
                    return;
                }
            }

            // Updated only for crashes that pass the throttle: crashes at 0s, 2s and 4s record the
            // first, skip the second, and record the third, since 4 minus 0 is at least 3.
            lastAddedTime = System.currentTimeMillis();

            if (Utils.getContext() != null)
            {
                PrefWrapper.setStringPreferences(Utils.getContext(), "lastCrashInfo", crash.toString(), "JProxyHandsetId");
                PrefWrapper.setStringPreferences(Utils.getContext(), "lastCrashTrace", crash.stackTrace, "JProxyHandsetId");
            }

            // The isLastCrashReported flag records whether this crash was queued for reporting.
            if(ZAnalytics.getCrashReportingStatusForCurrentUser()){
                int count = DataWrapper.addCrash(crash.stackTrace, crash.toString());
                Thread thread1 = new AppBgJobThread(crash,count);
                thread1.start();
                if (Utils.getContext() != null)
                {
                    PrefWrapper.setBooleanPreferences(Utils.getContext(), "isLastCrashReported", true, "JProxyHandsetId");
                }
            }else{
                if (Utils.getContext() != null)
                {
                    PrefWrapper.setBooleanPreferences(Utils.getContext(), "isLastCrashReported", false, "JProxyHandsetId");
                }
            }

        }
        catch (Exception e)
        {
            Utils.printErrorLog(e);
        }
        finally
        {
            // Also runs after the early return or a caught exception, so the exception is always
            // passed on.
            if (Singleton.engine.defaultHandler != null)
            {
                Singleton.engine.defaultHandler.uncaughtException(thread, ex);
            }
            else
            {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

}

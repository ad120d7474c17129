/*
 * Keeps a single static Session that is reused across sessions and never replaced. startSession
 * fills its start-side fields and endSession its end time and outgoing battery level, each
 * swallowing any exception. getCurrentSession returns that same object while holding SESSIONLOCK;
 * the start and end methods write to it without taking the lock.
 */
package com.zoho.zanalytics;

import android.app.Activity;

import java.util.HashMap;

/**
 * This is a private class for this package.
 * This class maintains Session
 */
class SessionProcessor {
    /**
     * Fields are overwritten in place, so endTime and batteryOut keep the previous session's
     * values until endSession runs again.
     */
    public static Session liveSession =new Session();
    public static final Object SESSIONLOCK = new Object();

    /**
     * Ends the live session, recording its end time and battery level.
     */
    @SuppressWarnings("all")
    public static void endSession(Activity activity){
        try {
            liveSession.endTime = System.currentTimeMillis();
            liveSession.batteryOut=Utils.getBatteryLevel(activity.getApplicationContext());
            HashMap<String,Integer> sessionsCriteria =ZRateUs.currentSessionsCriteria;
        }
        catch (Exception e){}
    }

    public static Session getCurrentSession(){
        synchronized (SESSIONLOCK){
            // Returns the shared instance itself, so the caller sees any later writes made by
            // startSession or endSession.
            return liveSession;
        }
    }

    public static void startSession(Activity activity){
        try {
            liveSession.batteryIn = Utils.getBatteryLevel(activity.getApplicationContext());
            liveSession.edge =Utils.getEdgeStatus();
            liveSession.orientation=Utils.getOrientation();
            // Set last, so if an earlier lookup throws, startTime keeps the previous session's
            // value.
            liveSession.startTime = System.currentTimeMillis();
        }catch (Exception e){}
    }
}

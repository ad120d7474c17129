/*
 * Times how long each Activity is shown. inScreen stores a Screen with a start time, keyed by the
 * Activity's class name. outScreen stamps the end time and appends that screen's JSON to
 * liveScreens. Both run under one lock, and a record is emitted only when outScreen follows an
 * inScreen for the same class.
 */
package com.zoho.zanalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class ScreenProcessor {

    private static final Object SCREENSLOCK = new Object();

    static ConcurrentHashMap<Integer, String> zVisits = new ConcurrentHashMap<>();
    static ArrayList<JSONObject> liveScreens = new ArrayList<>();
    /**
     * There is one entry per Activity class, so a second inScreen for the same class replaces the
     * earlier record.
     */
    static HashMap<String, Screen> screenRecords = new HashMap<>();

    static void inScreen(Activity activity) {
        synchronized (SCREENSLOCK) {
            if(activity == null){
                return;
            }
            HashMap<String, Integer> criteria = ZRateUs.currentSessionsCriteria;
            // Recording is skipped only when the engine exists and analytics is disabled; with no
            // engine, screens are still recorded.
            if (Singleton.engine != null && !ZAnalytics.isEnabled()){
                return;
            }
            Screen screen = new Screen();
            screen.screenName = activity.getClass().getCanonicalName();
            screen.startTime = System.currentTimeMillis();
            screenRecords.put(activity.getClass().getCanonicalName(), screen);
            Utils.printLog("Inside new Activity recorded.");
        }
    }

    static void outScreen(Activity activity) {
        synchronized (SCREENSLOCK) {
            if(activity == null){
                return;
            }
            // An outScreen with no earlier inScreen for that class does nothing. The record stays
            // in the map after it is emitted, so a repeated outScreen appends another entry with a
            // newer end time.
            Screen screen = screenRecords.get(activity.getClass().getCanonicalName());
            if (screen == null){
                return;
            }
            screen.endTime = System.currentTimeMillis();
            liveScreens.add(screen.getJson());
            Utils.printLog("End of Activity Recorded.");
        }
    }
}

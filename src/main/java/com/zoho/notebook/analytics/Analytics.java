/*
 * Reports screens and events to two backends, the Google Analytics tracker in
 * NoteBookApplication.tracker and the JAnalytics SDK, and writes each call to logcat under
 * analyticsLog. All methods except logScreenOut do nothing unless the user allows usage reports.
 * Each tracker hit is preceded by setScreenName, so the hit carries the caller's screen. The
 * logEvent overloads map their arguments onto both backends: category, action, label or value for
 * the tracker, and event name, group and a one-entry property map for JAnalytics.
 */
package com.zoho.notebook.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.janalytics.JAnalyticsScreenTracker;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.UserPreferences;

import java.util.HashMap;

public class Analytics {

    /**
     * Sends a screen-view hit and starts JAnalytics screen tracking under the same name;
     * logScreenOut passes the name on to end it.
     */
    public static void logScreen(String sceenName) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", "in " + sceenName);
            NoteBookApplication.tracker.setScreenName(sceenName);
            NoteBookApplication.tracker.send(new HitBuilders.ScreenViewBuilder().build());
            JAnalyticsScreenTracker.trackScreenStart(sceenName);
        }
    }

    /**
     * Runs whatever the usage-report setting is, unlike logScreen.
     */
    public static void logScreenOut(String sceenName) {
        Log.d("analyticsLog", "out " + sceenName);
        JAnalyticsScreenTracker.trackScreenEnd(sceenName);
    }

    /**
     * The event string becomes the tracker category with no action, and the JAnalytics event name
     * with no group.
     */
    public static void logEvent(String sceenName, String event) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", sceenName + " : " + event);
            NoteBookApplication.tracker.setScreenName(sceenName);
            NoteBookApplication.tracker.send(new HitBuilders.EventBuilder().setCategory(event).build());
            JAnalyticsEvents.logEvent(event);
        }
    }

    /**
     * Debug output only; the map must be non-null because it is iterated directly.
     */
    private static void printHaspMap(HashMap<String, String> hashMap) {
        for (String key : hashMap.keySet()) {
            Log.d("analyticsLog", key + " " + hashMap.get(key));
        }
    }

    /**
     * Sends nothing to the Google tracker: sceenName appears only in the log, eventTitle is the
     * JAnalytics name and category is its group.
     */
    public static void logEvent(String sceenName, String eventTitle, String category, HashMap<String, String> hashMap) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", sceenName + " : " + eventTitle + ", " + category);
            printHaspMap(hashMap);
            JAnalyticsEvents.logEventWithProperties(eventTitle, category, hashMap);
        }
    }

    /**
     * event is both the tracker action and the JAnalytics name; eventCat is both the category and
     * the group.
     */
    public static void logEvent(String sceenName, String eventCat, String event) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", sceenName + " : " + eventCat + " , " + event);
            NoteBookApplication.tracker.setScreenName(sceenName);
            NoteBookApplication.tracker.send(new HitBuilders.EventBuilder().setCategory(eventCat)
                    .setAction(event)
                    .build());
            JAnalyticsEvents.logEventWithGroup(event, eventCat);
        }
    }

    public static void logEvent(String sceenName, String eventCat, String event, String lable) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", sceenName + " : " + eventCat + " , " + event + " , " + lable);
            NoteBookApplication.tracker.setScreenName(sceenName);
            NoteBookApplication.tracker.send(new HitBuilders.EventBuilder().setCategory(eventCat)
                    .setAction(event)
                    .setLabel(lable)
                    .build());
            // For the label "x", JAnalytics receives the properties {label=x}.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("label",lable);
            JAnalyticsEvents.logEventWithProperties(event, eventCat, hashMap);
        }
    }

    /**
     * count widens to long for setValue and goes to JAnalytics as text: 3 gives {value=3}.
     */
    public static void logEvent(String sceenName, String eventCat, String event, int count) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", sceenName + " : " + eventCat + " , " + event + " , " + count);
            NoteBookApplication.tracker.setScreenName(sceenName);
            NoteBookApplication.tracker.send(new HitBuilders.EventBuilder().setCategory(eventCat)
                    .setAction(event)
                    .setValue(count)
                    .build());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("value",String.valueOf(count));
            JAnalyticsEvents.logEventWithProperties(event, eventCat, hashMap);
        }
    }

    /**
     * Same as the int overload, except the long passes to setValue unchanged.
     */
    public static void logEvent(String sceenName, String eventCat, String event, long count) {
        if (UserPreferences.getInstance().getPreferredSendUsageReports()) {
            Log.d("analyticsLog", sceenName + " : " + eventCat + " , " + event + " , " + count);
            NoteBookApplication.tracker.setScreenName(sceenName);
            NoteBookApplication.tracker.send(new HitBuilders.EventBuilder().setCategory(eventCat)
                    .setAction(event)
                    .setValue(count)
                    .build());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("value", String.valueOf(count));
            JAnalyticsEvents.logEventWithProperties(event, eventCat, hashMap);
        }
    }
}

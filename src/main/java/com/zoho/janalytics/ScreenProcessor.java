/*
 * Records screen visits as Screen objects, keyed by activity class name or by a given screen name.
 * A start call puts a timed entry in screenMap. The matching end call stamps its end time and
 * appends it to screens, which is read and cleared later. One static lock guards both collections,
 * so these calls run one at a time across threads.
 */
package com.zoho.janalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

class ScreenProcessor {

    private static ArrayList<Screen> screens = new ArrayList<Screen>();

    private static HashMap<String, Screen> screenMap = new HashMap<String, Screen>();

    private static final Object lock = new Object();

    static ArrayList<Screen> getScreens() {
        synchronized (lock) {
            // Returns the same list object that later end calls append to, not a copy. The lock
            // covers only this read.
            return screens;
        }
    }

    static void clearScreens() {
        synchronized (lock) {
            screens.clear();
        }
    }

    static void startActivityRecord(Activity activity) {

        synchronized (lock) {
            if(activity != null) {
                Screen screen = new Screen();
                screen.setScreenName(activity.getClass().getCanonicalName());
                screen.setStartTime(Utils.getCurrentTimeMillis());
                // Starting the same class again replaces the waiting entry, so only the latest
                // start can be ended.
                screenMap.put(activity.getClass().getCanonicalName(), screen);
                Utils.logDebug("Inside new Activity recorded.");
            }
        }
    }

    static void startScreenRecord(String screenName) {

        synchronized (lock) {

            // A null engine lets recording go ahead here, whereas endScreenRecord returns when the
            // engine is null.
            if (Singleton.engine != null && !Singleton.engine.enabled)
                return;


            if (screenName == null || screenName.trim().equals(""))
                return;

            Screen screen = new Screen();
            screen.setScreenName(screenName);
            screen.setStartTime(Utils.getCurrentTimeMillis());
            // The fields are filled from UInfoProcessor as written: orientation from
            // getRetryCountString, email from the token and zuid from the session id.
            screen.setOrientation(UInfoProcessor.getRetryCountString());
            if (UInfoProcessor.getInfo() != null) {
                screen.setEmail(UInfoProcessor.getInfo().getToken());
                screen.setZuid(UInfoProcessor.getInfo().getSessionId());
            }

            screenMap.put(screenName, screen);

            Utils.logDebug("InScreen Recorded.");
        }
    }

    static void endActivityRecord(Activity activity) {

        synchronized (lock) {
            if(activity != null) {
                Screen screen = screenMap.get(activity.getClass().getCanonicalName());
                if(screen != null) {
                    screen.setEndTime(Utils.getCurrentTimeMillis());
                    screens.add(screen);
                    Utils.logDebug("End of Activity Recorded.");
                }
            }
        }

    }

    static void endScreenRecord(String screenName) {

        synchronized (lock) {

            if (Singleton.engine == null || !Singleton.engine.enabled)
                return;

            if (screenName == null || screenName.trim().equals(""))
                return;


            // Entries stay in screenMap after ending. A second end for the same name therefore
            // appends the same object again with a later end time, which also changes the copy
            // already listed.
            Screen savedScreen = screenMap.get(screenName);
            if(savedScreen != null) {
                savedScreen.setEndTime(Utils.getCurrentTimeMillis());
                screens.add(savedScreen);
                Utils.logDebug("End of screen recorded.");
            }
        }

    }
}

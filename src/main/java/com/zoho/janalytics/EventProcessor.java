/*
 * Buffers events in a static list guarded by one lock. addEvent builds an Event only while the
 * engine exists and is enabled, stamping times, screen name, id and user info. startTimes keeps
 * the latest start per event name so a later end event with that name gets a duration. getEvents
 * hands out the live list, so reading it outside the lock can overlap later additions.
 */
package com.zoho.janalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

class EventProcessor {

    private static ArrayList<Event> events = new ArrayList<>();
    /**
     * Keyed by event name. A later start overwrites the earlier one, and this class never removes
     * entries.
     */
    private static ConcurrentHashMap<String, Long> startTimes = new ConcurrentHashMap<>();
    private static final Object lock = new Object();

    static ArrayList<Event> getEvents(){

        synchronized(lock) {

            // Returns the list itself, not a copy; the lock covers only reading the reference.
            return events;
        }
    }
    static void clearEvents(){

        synchronized(lock) {

            events.clear();
        }
    }


    static void addEvent(String eventName, String eventGroup, HashMap<String, String> customProperties, boolean endEvent) {

        synchronized(lock) {

            // With no engine or a disabled engine the call does nothing; eventTrackingEnabled is
            // not consulted.
            if (Singleton.engine != null && Singleton.engine.enabled) {

                Event event = new Event();

                if (endEvent){
                    // The start time is looked up by event name; end events without a matching
                    // start event keep a start and end time of 0.
                    if (startTimes.containsKey(eventName)) {
                        event.setStartTime(startTimes.get(eventName));
                        event.setEndTime(Utils.getCurrentTimeMillis());
                    }
                }
                else{
                    long startTime = Utils.getCurrentTimeMillis();
                    event.setStartTime(startTime);
                    startTimes.put(eventName, startTime);
                }

                event.setEventName(eventName);
                // A blank group stays null, and toJson then writes "j_default".
                if (eventGroup != null && !eventGroup.trim().isEmpty()) event.setEventGroup(eventGroup);
                if (customProperties != null && customProperties.size() > 0) event.setCustomProperties(customProperties);

                Activity activity = Utils.getActivity();
                event.setScreenName(activity == null ? "" : activity.getClass().getCanonicalName());

                // The id comes from UInfoProcessor.getRetryCountString.
                event.setId(UInfoProcessor.getRetryCountString());

                if (UInfoProcessor.getInfo() != null) {
                    // The token goes into the email field and the session id into the zuid field.
                    event.setEmailId(UInfoProcessor.getInfo().getToken());
                    event.setZuid(UInfoProcessor.getInfo().getSessionId());
                }

                events.add(event);

                Utils.logDebug("Event Added to memory.");
            }
        }
    }
}

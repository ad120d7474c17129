/*
 * Turns a tracked event call into a JSON record in the static liveEvents buffer. addToList
 * resolves an id through the installed EventsIdMapping and validates the name and group only when
 * no id exists. It then fills in times, props and the current screen and appends the JSON. This
 * all runs under EVENTSLOCK, which EventsIdMapping.setUpMapping also takes when it swaps the
 * mapping.
 */
package com.zoho.zanalytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class EventProcessor {

    public static ArrayList<JSONObject> liveEvents=new ArrayList<>();
    /**
     * Start times in milliseconds keyed by event name, read here to close timed events.
     */
    public static ConcurrentHashMap<String,Long> timedHash=new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Long,Long> eventIdTimedHash=new ConcurrentHashMap<>();
    public static EventsIdMapping eventsIdMapping =null;
    public static final Object EVENTSLOCK = new Object();


    public EventProcessor() {

    }

    @SuppressWarnings("ConstantConditions")
    public static void addToList(String event, String eventgroup, HashMap<String, String> customProps, boolean isTimed) {
        synchronized(EVENTSLOCK) {
            long time = System.currentTimeMillis();
            eventgroup = (eventgroup == null || eventgroup.trim().isEmpty()) ? "j_default" : eventgroup;
            // Lookup by name alone comes first; the name plus group lookup runs only when that
            // returns 0. The id stays 0 when no mapping is installed.
            long id = eventsIdMapping !=null?eventsIdMapping.getIdForEvent(event):0;

            if(id==0 && eventsIdMapping !=null){
                id=eventsIdMapping.getIdForEvent(event,eventgroup);
            }
            HashMap<String, Integer> rateUsCriterias = ZRateUs.currentSessionsCriteria;
            if (Singleton.engine != null && ZAnalytics.isEnabled()) {

                Event eventObject = new Event();

                if(id!=0){

                    eventObject.eventId=id;
                }
                else {
                    HashMap<String, String> eventDetails = new HashMap<>();
                    eventDetails.put("event", event);
                    eventDetails.put("eventgroup", eventgroup);
                    if(Validator.INSTANCE.validate(eventDetails)){
                        eventObject.event=event;
                        eventObject.eventGroup=eventgroup;
                    }
                    else{
                        // An unmapped event that fails validation is dropped without adding a
                        // record.
                        return;
                    }
                }

                if (isTimed) {

                    // With no recorded start, a timed event keeps both times at 0; the recorded
                    // start is read here, not removed.
                    if (timedHash.containsKey(event)) {
                        Long startTime = timedHash.get(event);
                        if (startTime != null) {
                            eventObject.startTime = startTime;
                            eventObject.endTime = time;

                        }
                    }
                } else {
                    // A plain event gets only a start time; its end time stays 0, so getJson
                    // writes endtime as 0.
                    eventObject.startTime = time;
                }


                if(customProps!=null && customProps.size()>0){
                    eventObject.customProps=customProps;
                }
                Activity last = Utils.getCurrentActivity();
                eventObject.activityName = (last == null) ? "" : last.getClass().getCanonicalName();
                liveEvents.add(eventObject.getJson());
                Utils.printLog("Event Added to memory.");
            }

        }

    }


}

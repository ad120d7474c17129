package com.zoho.zanalytics;

import java.util.concurrent.ConcurrentHashMap;

/**
 An abstract class to supply ze analytics id for given event
 */

public abstract class EventsIdMapping {
   /**
    * Static map shared by all subclasses, independent of the instance set up below.
    */
   public static ConcurrentHashMap<String,Long> eventIdStringMapping=new ConcurrentHashMap<>();

    /**
     * An abstract method to return the zeanalytics event id for given event string and event group
     * @param event String event
     * @param eventGroup String event group
     * @return long zeanalytics id for event
     */
    public abstract long getIdForEvent(String event, String eventGroup);

    /**
     * An abstract method to return the zeanalytics event id for given event string
     * @param event String event
     * @return long zeanalytics id for event
     */
    public abstract long getIdForEvent(String event);

    /**
     * A method to make your class the Singleton for supplying ID
     */
    public void setUpMapping(){
        // Set under the same lock addToList holds, so a running lookup never sees the mapping
        // change mid-event.
        synchronized (EventProcessor.EVENTSLOCK){
           EventProcessor.eventsIdMapping=this;
        }
    }

}

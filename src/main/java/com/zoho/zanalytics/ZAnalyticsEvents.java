package com.zoho.zanalytics;

import android.app.Activity;

import java.util.HashMap;

/**<p>
 *     This class contains all the base line methods used for event tracking.
 * </p>
 * */
@SuppressWarnings("unused")
public class ZAnalyticsEvents
{

    /**
     * <p>
     * Method to track an event.
     * </p>
     * @param eventName - Name of the event/screen
     * @param eventVal  - Description for event
     */
    public static void addEvent(String eventName,String eventVal)
    {
        EventProcessor.addToList(eventName,eventVal,null,false);
    }

    /**
     * <p>
     * Method to track an event.
     * </p>
     * @param eventName - Name of the event/screen
     * @param eventVal  - Description for event
     * @param customProperties - Map of custom properties; events whose properties exceed the size limit are dropped.
     */
    public static void addEvent(String eventName, String eventVal, HashMap<String, String> customProperties)
    {
        // An event is dropped when the map's toString exceeds 10000 characters. A null map throws
        // before the event is added.
        if(customProperties.toString().length() > 10000)
        {
            Utils.printLog("Custom Property limit exceeded, event eliminated");
            return;
        }
        EventProcessor.addToList(eventName,eventVal,customProperties,false);
    }

    /**
     * <p>
     *     Method to track an event identified by the value of the given protocol.
     * </p>
     * @param eventProtocol  - Instance of the class from which required details are to be extracted
     */
    public static void addEvent(ZAEventProtocol eventProtocol)
    {
        // The protocol value is read before the lock, so a slow getValue does not hold EVENTSLOCK.
        long eventId = eventProtocol.getValue();
        synchronized (EventProcessor.EVENTSLOCK)
        {
            // The timestamp is taken inside the lock, so events are stamped in the order they are
            // added to liveEvents.
            long timeStamp = System.currentTimeMillis();
            // Without an engine, or while tracking is disabled, the event is discarded.
            if(Singleton.engine!=null&&ZAnalytics.isEnabled())
            {
                Event event = new Event();
                event.startTime = timeStamp;
                Activity activity = Utils.getCurrentActivity();
                event.eventId = eventId;
                // With no current activity, an empty name is stored instead of null.
                event.activityName = activity == null?"":activity.getClass().getCanonicalName();
                EventProcessor.liveEvents.add(event.getJson());
                Utils.printLog("Event Added to memory.");
            }
        }
    }

    /**
     * <p>Method to track an event. This method allows pass just a attribute name.</p>*/
    public static void addEvent(String eventName){
        EventProcessor.addToList(eventName,null,null,false);
    }
}

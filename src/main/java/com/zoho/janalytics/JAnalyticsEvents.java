/*
 * Public entry points that log start events by calling EventProcessor.addEvent with endEvent
 * false. The properties variant drops maps whose text form exceeds 10000 characters.
 */
package com.zoho.janalytics;

import java.util.HashMap;

public class JAnalyticsEvents {

    public static void logEvent(String eventName) {

        EventProcessor.addEvent(eventName, null, null, false);
    }

    public static void logEventWithGroup(String eventName, String groupName) {

        EventProcessor.addEvent(eventName, groupName, null, false);
    }

    public static void logEventWithProperties(String eventName, String groupName, HashMap<String, String> customProperties) {

        // The length is measured on the map's toString, so braces, '=' and ", " separators count.
        // A null map throws NullPointerException here.
        if (customProperties.toString().length() > 10000) {

            Utils.logDebug("Custom Property limit exceeded, event eliminated");
        } else {

            EventProcessor.addEvent(eventName, groupName, customProperties, false);
        }
    }

}

/*
 * Holds one event's screen, timing, name, group, custom properties and user identifiers, filled by
 * EventProcessor through its setters. toJson serialises it into a JSONObject and toString returns
 * that text, or null when serialisation fails. The id is stored and read back but never written
 * into the JSON.
 */
package com.zoho.janalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class Event extends BasicInfo {

    /**
     * Stays "-1" until setId is called.
     */
    private String id = "-1";
    private String screenName;
    private String emailId;
    private String zuid;
    private long startTime;
    private long endTime;
    private String eventName;
    private String eventGroup;
    private HashMap<String, String> customProperties;


    JSONObject toJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();

            json.put("screenname", this.screenName);
            // The session start time comes from BasicInfo.
            json.put("sessionstarttime", getSessionStartTime());
            json.put("starttime", this.startTime);
            // endtime is always present and is 0 for an event that has not ended.
            json.put("endtime", this.endTime);
            json.put("event", this.eventName);
            // A null or blank group becomes "j_default"; for example "  " trims to empty and is
            // replaced.
            json.put("eventgroup", this.eventGroup != null && !eventGroup.trim().isEmpty() ? this.eventGroup : "j_default");

            // customprop appears only for a non-empty map, with each entry copied as a string.
            if (customProperties != null && !customProperties.isEmpty()) {

                JSONObject jObject = new JSONObject();
                for (Map.Entry<String, String> entry : customProperties.entrySet()) {
                    jObject.put(entry.getKey(), entry.getValue());
                }

                json.put("customprop", jObject);
            }

            if (this.endTime != 0) {

                json.put("endtime", this.endTime);
            }

            json.put("emailid", emailId == null ? "" : emailId);
            // A missing email becomes "" and a missing zuid becomes "0".
            json.put("zuid", zuid == null ? "0" : zuid);

        } catch (Exception e) {

            // Any failure yields null, so toString and other callers must handle null.
            json = null;
        }

        return json;
    }

    @Override
    public String toString() {

        JSONObject json = toJson();

        return json != null ? json.toString() : null;
    }


    void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    void setEventName(String eventName)
    {
        this.eventName = eventName;
    }

    void setEventGroup(String eventGroup)
    {
        this.eventGroup = eventGroup;
    }

    void setCustomProperties(HashMap<String, String> customProperties) {this.customProperties = customProperties;}


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setZuid(String zuid) {
        this.zuid = zuid;
    }
}

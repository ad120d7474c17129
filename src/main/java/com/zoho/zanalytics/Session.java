/*
 * Holds the start and end times, battery readings, edge status and orientation of one session, and
 * turns them into a flat JSON object. getJson returns null if building it throws, and toString
 * passes that null on.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class Session {
    public long startTime;
    public long endTime;
    public String batteryIn;
    public String batteryOut;
    public String edge;
    public String orientation;

    /**
     * Returns this session as a JSONObject, or null if it can't be built.
     */
    public JSONObject getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            // Always written as -1; no field feeds this key.
            jsonObject.put("wifistatus", -1);
            jsonObject.put("edge", edge);
            jsonObject.put("orientation", orientation);
            jsonObject.put("batterystatus_in",batteryIn);
            jsonObject.put("batterystatus_out",batteryOut);
            return jsonObject;
        }
        catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Calls getJson twice, so two separate JSON objects are built whenever the first call
        // succeeds.
        return getJson() == null ? null : getJson().toString();
    }
}

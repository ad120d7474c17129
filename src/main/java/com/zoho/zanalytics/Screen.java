/*
 * One visited screen as JSON: the session start time from BasicInfo plus the screen's own start
 * time, end time and name.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class Screen extends BasicInfo{
    long startTime;
    long endTime;
    String screenName;

    public JSONObject getJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sessionstarttime", getSessionStartTime());
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("screenname", screenName);
            return jsonObject;
        } catch (Exception e) {
            // Any failure while building the JSON gives null, and toString then returns null as
            // well.
            return null;
        }
    }

    public String toString() {
        JSONObject jsonObject = getJson();
        return jsonObject == null ? null : jsonObject.toString();
    }
}

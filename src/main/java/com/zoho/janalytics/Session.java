/*
 * Holds one session's times, edge, orientation and battery states and turns them into JSON, adding
 * the user's email and zuid from BasicInfo. Any exception while building gives null.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

public class Session {

    private long startTime, endTime;
    private String edge;
    private String orientation;
    private String batteryStatusIn;
    private String batteryStatusOut;

    public JSONObject toJSON() {

        try {
            JSONObject json = new JSONObject();

            json.put("starttime", startTime);
            json.put("endtime", endTime);
            json.put("edge", edge);
            json.put("orientation", orientation);
            json.put("batterystatus_in", batteryStatusIn);
            json.put("batterystatus_out", batteryStatusOut);
            // With no user, or with a null or empty zuid, zuid is put as the number 0. Otherwise
            // it stays the stored string, so its JSON type depends on the case. A null email
            // becomes an empty string.
            if(BasicInfo.getUserInfo() != null) {
                json.put("emailid", BasicInfo.getUserInfo().getEmailId() == null ? "" : BasicInfo.getUserInfo().getEmailId());
                json.put("zuid", BasicInfo.getUserInfo().getZuid() == null || BasicInfo.getUserInfo().getZuid().equals("") ? Long.valueOf(0L) : BasicInfo.getUserInfo().getZuid());
            }
            else {
                json.put("emailid", "");
                json.put("zuid", 0L);
            }

            return json;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        // toJSON is built twice: once for the null check and once for the text.
        return (toJSON() == null ? null : toJSON().toString());
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEdge(String edge) {
        this.edge = edge;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setBatteryStatusIn(String batteryStatus) {
        this.batteryStatusIn = batteryStatus;
    }

    public void setBatteryStatusOut(String batteryStatus) {
        this.batteryStatusOut = batteryStatus;
    }
}

/*
 * Holds one timed screen visit and turns it into JSON: the session start time from BasicInfo,
 * start and end times, the name and the user fields. A null email becomes an empty string and a
 * null zuid becomes the string 0. orientation defaults to -1 and has a getter, but toJSON leaves
 * it out.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

public class Screen extends BasicInfo {

	private long startTime, endTime;
	private String screenName;
	private String email, zuid;
	private String orientation = "-1";

    public JSONObject toJSON() {
        try {
            JSONObject json = new JSONObject();
            json.put("sessionstarttime", getSessionStartTime());
            json.put("starttime", startTime);
            json.put("endtime", endTime);
            json.put("screenname", screenName);
            json.put("emailid", email == null ? "" : email);
            json.put("zuid", zuid == null ? "0" : zuid);
            return json;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {

        JSONObject json = toJSON();
        // toJSON returns null when a put throws, and then toString returns null too.
        return (json == null ? null : json.toString());
    }

    
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
    
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    public void setEmail(String email) {
    	this.email = email;
    }
    
    public void setZuid(String zuid) {
    	this.zuid=zuid;
    }

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

}

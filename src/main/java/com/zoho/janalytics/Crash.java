/*
 * Carries the details of one crash on top of BasicInfo. It serializes them, together with the user
 * and device info from BasicInfo, into one nested JSON object whose text form toString returns.
 */
package com.zoho.janalytics;

import org.json.JSONObject;

public class Crash extends BasicInfo {
    private long happenedAt;
    private String screenName;
    private String edge;
    private String orientation;
    private String batteryStatus;
    private String issueName;
    private String bundle;
    private String customData;

    public JSONObject toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (getUserInfo() != null) {
                // Missing user info or a null email gives an emailid of ''; a null or empty zuid
                // gives 0, while a non-empty zuid is written as returned.
                jsonObject.put("emailid", (getUserInfo().getEmailId() == null) ? "" : getUserInfo().getEmailId());
                jsonObject.put("zuid", (getUserInfo().getZuid() == null || getUserInfo().getZuid().equals("")) ? 0L : getUserInfo().getZuid());
            }
            else {
                jsonObject.put("emailid", "");
                jsonObject.put("zuid", 0L);
            }
            jsonObject.put("deviceinfo", getDeviceInfo());

            // Crash fields go in a nested 'crashinfo' object, with keys such as 'happendat' kept
            // as spelled here. With org.json, putting a null value removes the key, so unset
            // fields are simply absent.
            JSONObject crashJson = new JSONObject();
            crashJson.put("happendat", happenedAt);
            crashJson.put("screenname", screenName);
            crashJson.put("batterystatus", batteryStatus);
            crashJson.put("edge", edge);
            crashJson.put("orientation", orientation);
            crashJson.put("issuename", issueName);
            crashJson.put("bundle", bundle);
            crashJson.put("sessionstarttime", getSessionStartTime());
            crashJson.put("customprop", customProp);
            jsonObject.put("crashinfo", crashJson);
        }
        catch (Exception e) {
            // Any failure while building discards the partial object, so callers get null, and
            // toString then returns null too.
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    public void setHappenedAt(long happenedAt) {
        this.happenedAt = happenedAt;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setEdge(String edge) {
        this.edge = edge;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}

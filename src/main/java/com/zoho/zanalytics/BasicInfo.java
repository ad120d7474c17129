/*
 * Shared custom properties JSON, and the current session's start time or -1 without a session.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class BasicInfo {

    public static JSONObject customProperties = new JSONObject();

    public static long getSessionStartTime() {
        if (SessionProcessor.getCurrentSession() != null)
            return SessionProcessor.getCurrentSession().startTime;
        else
            return -1;
    }

}

/*
 * Static helpers for API requests: a Gson round-trip that turns a map into a JsonObject, and
 * lazily cached user-agent and referer strings.
 */
package com.zoho.desk.asap.api.util;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

public class APIProviderUtil {

    /**
     * Converts normal map to json
     */
    public static JsonObject convertToJson(HashMap<String, Object> workingHours) {
        Gson gson = new Gson();
        // Serializes the map to a JSON string, then parses that string back so the values become
        // Gson elements.
        return gson.fromJson(gson.toJson(workingHours), JsonObject.class);
    }

    private static String userAgent = "";

    public static String getUserAgentToSend() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        // The http.agent system property is tried first; a null or empty result falls through to
        // the Build-based string.
        userAgent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        userAgent = "(Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + "Build/" + Build.DISPLAY + ")";
        return userAgent;
    }

    private static String referer = "";

    public static String getReferer() {
        if (TextUtils.isEmpty(referer)) {
            referer = "ZohoDeskPortalSDKAndroid v2.0.11";
        }
        return referer;
    }

}

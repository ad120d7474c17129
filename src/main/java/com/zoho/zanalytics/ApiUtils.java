/*
 * Static helpers for building requests. They add identity values and app-wide values taken from
 * Singleton.engine to header and parameter maps supplied by the caller. They also turn parameter
 * maps into "k=v&k=v" text and trim a list of JSON stats until it passes the validator's check for
 * a URL.
 */
package com.zoho.zanalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ApiUtils extends Utils {
    public ApiUtils() {
    }

    /**
     * Requires a non-null dInfo. When both device and user ids exist, deviceid is always sent and
     * userid only when anonymous is "false". With only a device id, deviceid is sent and the "mam"
     * header carries the email. With neither id, only the email header is tried. The email is sent
     * only if the user is not tracked anonymously and the email validates.
     */
    public static void addIdentity(HashMap<String, String> header, HashMap<String, String> params,
                            DInfo dInfo, UInfo uInfo) {
        if(dInfo.jpId!=null && uInfo!=null && uInfo.jpId!=null){
            if(uInfo.anonymous.equals("false")){
                params.put("deviceid", dInfo.jpId);
                params.put("userid", uInfo.jpId);
            }else{
                params.put("deviceid",dInfo.jpId);
                //TODO: Anonymous api case
            }
        }else if(dInfo.jpId!=null){
            params.put("deviceid", dInfo.jpId);
            if(uInfo != null && !Validator.INSTANCE.isTrackingAnonymous(uInfo) && Validator.INSTANCE.validate("mam", uInfo.emailId)) {
                header.put("mam", uInfo.emailId);
            }
        }else{
            if(uInfo!=null && !Validator.INSTANCE.isTrackingAnonymous(uInfo) && Validator.INSTANCE.validate("mam", uInfo.emailId)){
                header.put("mam", uInfo.emailId);
            }
        }
    }

    /**
     * Works like addIdentity, except that userid is always sent when both ids exist, and the email
     * needs only to be non-null and valid, with no anonymous-tracking check.
     */
    public static void addIdentityWithoutAnonymousCheck(HashMap<String, String> header, HashMap<String, String> params,
                                                 DInfo dInfo, UInfo uInfo){
        if(dInfo.jpId!=null && uInfo!=null && uInfo.jpId!=null){
            params.put("deviceid", dInfo.jpId);
            params.put("userid", uInfo.jpId);
        }else if(dInfo.jpId!=null){
            params.put("deviceid", dInfo.jpId);
            if(uInfo != null && uInfo.emailId != null && Validator.INSTANCE.validate("mam", uInfo.emailId)) {
                header.put("mam", uInfo.emailId);
            }
        }else{
            if(uInfo!=null && uInfo.emailId != null && Validator.INSTANCE.validate("mam", uInfo.emailId)){
                header.put("mam", uInfo.emailId);
            }
        }
    }

    public static void addCommonHeaders(HashMap<String, String> header) {
        header.put("zak", Singleton.engine.getApiToken());
        header.put("uuid", Singleton.engine.getDeviceUUID());
    }

    public static void addCommonParams(HashMap<String, String> params) {
        params.put("identifier", Singleton.engine.getIdentifier());
        params.put("mode", String.valueOf(Singleton.engine.getAppMode()));
    }

    public static String getBaseUrl() {
        return (Singleton.engine.getBaseUrl() + "/");
    }

    /**
     * identifier and mode are always written, and a missing one becomes the text "null". Example:
     * {identifier=a, mode=1, deviceid=d} gives "identifier=a&mode=1&deviceid=d".
     */
    public static String getCommonParams(HashMap<String, String> commonParams){
        String params = "identifier=" + commonParams.get("identifier") + "&mode=" + commonParams.get("mode");
        if(commonParams.get("deviceid")!=null){
            params+="&deviceid="+commonParams.get("deviceid");
        }
        if(commonParams.get("userid")!=null){
            params+="&userid="+commonParams.get("userid");
        }
        return params;
    }

    /**
     * Values are not URL-encoded, and the order follows HashMap iteration, so it is not fixed;
     * index keeps a "&" from coming before the first pair.
     */
    public static String makeRequestParams(HashMap<String, String> params) {
        StringBuilder requestParam = new StringBuilder();
        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (index > 0) {
                requestParam.append("&");
            }
            requestParam.append(entry.getKey());
            requestParam.append("=");
            requestParam.append(entry.getValue());
            index++;
        }
        return requestParam.toString();
    }

    /**
     * The list is capped at 1000 entries, then halved until its JSON text validates for the URL.
     * For 1500 stats: 1000, then 500, then 250, and so on. subList returns views of the caller's
     * list, not copies.
     */
    public static List<JSONObject> reduceStatsToPermissibleLevels(List<JSONObject> stats, String url) {
        List<JSONObject> reducedStats = null;
        if (stats.size() > 1000) {
            reducedStats = stats.subList(0, 1000);
        } else {
            reducedStats = stats;
        }
        String currentString = new JSONArray(reducedStats).toString();

        if (!Validator.INSTANCE.validate(url, currentString)) {
            return reduceStatsToPermissibleLevels(reducedStats.subList(0, reducedStats.size() / 2), url);
        }

        return reducedStats;
    }
}

/*
 * Turns a query string such as "a=1&b=2" into a key-to-value map: empty input gives an empty map,
 * and any parse failure is logged and gives null.
 */
package com.zoho.zanalytics;

import java.util.HashMap;

public class ApiTracker {
    public static HashMap<String, String> paramStringToMap(String params) {
        try {
            if (!params.isEmpty()) {
                String[] paramEntries = params.split("&");
                HashMap<String, String> paramMap = new HashMap<>();
                for (String eachParam : paramEntries) {
                    String[] keyValue = eachParam.split("=");
                    // An entry with no "=" has no keyValue[1], so the call throws and returns
                    // null; for "a=b=c" the value is "b", and a repeated key keeps its last value.
                    paramMap.put(keyValue[0], keyValue[1]);
                }
                return paramMap;
            } else {
                return new HashMap<>();
            }
        } catch (Exception e) {
            Utils.printLog(params);
            Utils.printErrorLog(e);
        }
        return null;
    }
}

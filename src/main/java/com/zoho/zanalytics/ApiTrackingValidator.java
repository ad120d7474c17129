/*
 * Matches request URLs against three rule tables keyed by rule id. init rebuilds the tables from
 * ApiToTrack entries according to their type: "1" is an exact URL, "2" is an exact URL plus
 * required parameters, and "3" is a regular expression. matcher checks exact URLs, then patterns,
 * then parameter rules, and returns the first matching id or null. The shared instance is reached
 * through INSTANCE.
 */
package com.zoho.zanalytics;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/*Used to match url has to be tracked or not*/
class ApiTrackingValidator extends Validator {
    public ConcurrentHashMap<String, Pattern> patternsToTrack = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, String> simpleMatchToTrack = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Pair<String, HashMap<String, String>>> simpleMatchWithParam = new ConcurrentHashMap<>();

    public void init(List<ApiToTrack> models) {
        // All three tables are emptied first, so rules missing from the new list disappear; a type
        // other than "1", "2" or "3" is ignored.
        patternsToTrack.clear();
        simpleMatchWithParam.clear();
        simpleMatchToTrack.clear();

        for (ApiToTrack trackModel : models) {
            switch (trackModel.type) {
                //Simple match with url
                case "1":
                    simpleMatchToTrack.put(trackModel.id, trackModel.url);
                    break;
                case "2":
                    //Simple match with url and specific params
                    //Example : api.something.com?status="success" or api.something.com?status="failure"
                    simpleMatchWithParam.put(trackModel.id, Pair.create(trackModel.url, trackModel.params));
                    break;
                //Pattern matching
                case "3":
                    // An invalid expression makes Pattern.compile throw, which ends init before
                    // the remaining rules are loaded.
                    patternsToTrack.put(trackModel.id, Pattern.compile(trackModel.url));
                    break;
            }
        }
    }

    public static class SingletonHelper {
        public static final ApiTrackingValidator INSTANCE = new ApiTrackingValidator();

        private SingletonHelper() {
        }
    }

    public static final ApiTrackingValidator INSTANCE = SingletonHelper.INSTANCE;
    public ApiTrackingValidator() {

    }

    /**
     * ConcurrentHashMap iteration order is unspecified, so when several rules of one kind match
     * the same URL, which id is returned is not fixed.
     */
    public String matcher(String url, HashMap<String, String> params) {
        for (Map.Entry<String, String> eachEntry : simpleMatchToTrack.entrySet()) {
            if (eachEntry.getValue().equals(url)) {
                return eachEntry.getKey();
            }
        }
        for (Map.Entry<String, Pattern> eachEntry : patternsToTrack.entrySet()) {
            // matches() needs the whole URL to fit the pattern, not just a part of it.
            if (eachEntry.getValue().matcher(url).matches()) {
                return eachEntry.getKey();
            }
        }
        // Parameter rules are tried only when the caller passes non-empty params, and a rule
        // stored with null params never matches.
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Pair<String, HashMap<String, String>>> entry : simpleMatchWithParam.entrySet()) {
                if (entry.getValue().first.equals(url) && entry.getValue().second != null) {
                    boolean eachParamEquals = true;
                    for (Map.Entry<String, String> neededParam : entry.getValue().second.entrySet()) {
                        // Extra request parameters are allowed: rule {status=success} matches
                        // {status=success, page=2} but not {status=failure} or {page=2}.
                        if (params.get(neededParam.getKey()) == null || !params.get(neededParam.getKey()).equals(neededParam.getValue())) {
                            eachParamEquals = false;
                            break;
                        }
                    }
                    if (eachParamEquals) {
                        return entry.getKey();
                    }
                }
            }
        }

        return null;
    }
}

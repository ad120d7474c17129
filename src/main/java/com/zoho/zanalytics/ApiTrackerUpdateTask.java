/*
 * Refreshes the rules that decide which API calls get tracked. Stored rules are loaded into the
 * shared ApiTrackingValidator first, then the server list is fetched and each JSON entry becomes
 * an ApiToTrack. The URL is split at its first "?" into a base URL and a parameter map. When the
 * fetched list is non-empty and differs from the stored one, the "apistotrack" table is cleared,
 * the new list is stored, and the validator is re-initialized. Any outer failure is logged and
 * leaves the earlier rules active.
 */
package com.zoho.zanalytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*Used to fetch API's to track and saves them in db*/
class ApiTrackerUpdateTask implements Runnable {
    public ApiTrackerUpdateTask() {
    }

    @Override
    public void run() {
        try {
            ArrayList<ApiToTrack> currentApis = DataWrapper.getApisToTrack();
            // The validator is seeded before the network call, so matching still works when the
            // fetch fails or returns null.
            ApiTrackingValidator.INSTANCE.init(currentApis);

            String apiData = ApiEngine.INSTANCE.getAPIsToTrack();
            if (apiData != null) {
                JSONArray dataArr = new JSONArray(apiData);
                ArrayList<ApiToTrack> fetchedApis = new ArrayList<>();
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject obj = dataArr.getJSONObject(i);
                    ApiToTrack apiToTrack = new ApiToTrack();
                    apiToTrack.id = obj.getString("ID");
                    apiToTrack.name = obj.getString("Name");
                    apiToTrack.type = obj.getString("Type");
                    String url = obj.getString("URL");
                    try {
                        if (url.contains("?")) {
                            apiToTrack.url = url.substring(0, url.indexOf("?"));
                            // Example: "api/a?s=ok" gives url "api/a" and params {s=ok}; a
                            // malformed query leaves params null because paramStringToMap returns
                            // null.
                            apiToTrack.params = ApiTracker.paramStringToMap(url.substring(url.indexOf("?") + 1));
                        } else {
                            apiToTrack.url = url;
                        }
                    } catch (Exception e) {
                        Utils.printErrorLog(e);
                        apiToTrack.url = url;
                    }
                    fetchedApis.add(apiToTrack);
                }
                // An empty fetch never wipes the stored rules, and an unchanged list skips the
                // rewrite.
                if (fetchedApis.size() > 0 && !currentApis.equals(fetchedApis)) {
                    try {
                        // A failed delete is only logged; the new rules are still added and
                        // loaded.
                        DataManager.getManager().connect().delete("apistotrack", null, null);
                    } catch (Exception e) {
                        Utils.printErrorLog(e);
                    }
                    DataWrapper.addApisToTrack(fetchedApis);
                    ApiTrackingValidator.INSTANCE.init(fetchedApis);
                }
            }
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
    }
}

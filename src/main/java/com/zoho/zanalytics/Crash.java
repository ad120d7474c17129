/*
 * Crash record serialised by toString into JSON with a "crashinfo" object, plus "deviceinfo" when
 * Validator accepts the device JSON.
 */
package com.zoho.zanalytics;

import org.json.JSONObject;

class Crash extends BasicInfo {

    public long happendat;
    public String screenname;
    public String battery;
    public String edge;
    public String orientation;
    public String issue;
    public String packagename;
    public String stackTrace;
    public String customProps;

    public Crash() {

    }

    @Override
    public String toString() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Device info is added only when Validator accepts its string form under DEVICE_BODY.
            if (Validator.INSTANCE.validate(Constants.Api.DEVICE_BODY, DInfoProcessor.getDInfoJson().toString())) {
                jsonObject.put("deviceinfo", DInfoProcessor.getDInfoJson());
            }

            JSONObject crashJson = new JSONObject();
            crashJson.put("happendat", happendat);
            crashJson.put("screenname", screenname);
            crashJson.put("batterystatus", battery);
            crashJson.put("edge", edge);
            crashJson.put("orientation", orientation);
            crashJson.put("issuename", issue);
            crashJson.put("bundle", packagename);
            // -1 is written when no session is active.
            crashJson.put("sessionstarttime", getSessionStartTime());

            // A per-crash customProps string is written as a string value; only when it is null
            // does the shared customProperties object go in, as a nested object.
            if (customProps == null) {
                if (BasicInfo.customProperties != null)
                    crashJson.put("customprop", BasicInfo.customProperties);
            } else
                crashJson.put("customprop", customProps);

            jsonObject.put("crashinfo", crashJson);
        } catch (Exception e) {
            Utils.printErrorLog(e);
            jsonObject = null;
        }

        // Any exception leaves jsonObject null, so the caller gets null rather than partial JSON.
        return jsonObject != null ? jsonObject.toString() : null;
    }
}

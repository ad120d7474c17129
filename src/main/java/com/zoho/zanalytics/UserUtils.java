/*
 * Sends the register, unregister and opt-status calls for a UInfo to the analytics server, then
 * records the result locally. Each method fills fresh header and parameter maps with the common
 * values and the identity built from DInfoProcessor.dInfoObj and the user. It builds the URL as
 * base + "api/janalytic/v3/" + action + "?" + params and posts it through
 * Singleton.engine.networkStack. A reply counts as success only when
 * Validator.isSuccessfulResponse finds status 2000. removeUser and updateUserOptStatus clear the
 * user's synced flag before sending and set it only after success, while addUser stores the
 * returned id as jp_id in memory and in the uinfo table.
 */
package com.zoho.zanalytics;

import android.content.ContentValues;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static, so callers use the class directly and never need an instance.
 */
class UserUtils extends Utils {

    public UserUtils() {
    }

    /**
     * Registers the user and stores the server-assigned id. A null, unparsable or non-2000 reply
     * leaves jp_id untouched everywhere.
     */
    public static void addUser(UInfo uInfo) {
        DInfo dInfo = DInfoProcessor.dInfoObj;
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        String body = null;
        // The email goes in the "mam" header only in this call; the other two calls rely on the
        // identity step alone.
        headers.put("mam", uInfo.emailId);
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        // The request body is the device-info JSON, not the user object.
        body = DInfoProcessor.getDInfoJson().toString();
        JSONRequest jsonRequest = new JSONRequest(body);
        // Identity must be added before the URL is built on the next line, because getCommonParams
        // serialises whatever params holds at that moment.
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "reguser?" + ApiUtils.getCommonParams(params);
        EngineImpl engine = Singleton.engine;
        // A null response skips all parsing and storage, so the user stays without a jp_id.
        String response = engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers, engine.overridedUserAgent);
        String jpId;
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Validator.INSTANCE.isSuccessfulResponse(jsonObject)) {
                    JSONObject resultJsonObject = new JSONObject(response);
                    // If "data" is missing, getString throws JSONException, which the catch below
                    // logs, so nothing is stored.
                    jpId = resultJsonObject.getString("data");
                    UInfo currentUInfo = UInfoProcessor.uInfo;
                    // This is reference equality: the in-memory id is set only when the caller
                    // passed the exact instance held by UInfoProcessor. A copy with the same email
                    // updates only the database row.
                    if (uInfo == currentUInfo) {
                        currentUInfo.jpId = jpId;
                    }
                    String emailId = uInfo.emailId;
                    try {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("jp_id", jpId);
                        // Matches rows by email. Database failures are logged here so they don't
                        // escape as JSONException handling.
                        DataManager.getManager().connect().update("uinfo", contentValues, "emailid = ?", new String[] {emailId});
                    } catch (Exception exception) {
                        Utils.printErrorLog(exception);
                    }
                }
            } catch (JSONException exception) {
                Utils.printErrorLog(exception);
            }
        }
    }

    /**
     * Unregisters the user. The synced flag stays false unless the server answers with status
     * 2000.
     */
    public static void removeUser(UInfo uInfo) {
        // The flag is cleared before the request, so a null reply or a thrown parse error leaves
        // the user marked unsynced.
        DataWrapper.setSynced(uInfo.emailId, false);
        DInfo dInfo = DInfoProcessor.dInfoObj;
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "unreguser?" + ApiUtils.getCommonParams(params);
        EngineImpl engine = Singleton.engine;
        // This POST has no body; everything travels in headers and the query string.
        String response = engine.networkStack.performRequestWithHeader(url, "POST", null, headers, engine.overridedUserAgent);
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Validator.INSTANCE.isSuccessfulResponse(jsonObject)) {
                    DataWrapper.setSynced(uInfo.emailId, true);
                }
            } catch (JSONException exception) {
                Utils.printErrorLog(exception);
            }
        }
    }

    /**
     * Sends the user's opt status and returns true only if the server answered 2000 and setSynced
     * then reported success. A null response keeps the initial false.
     */
    public static Boolean updateUserOptStatus(UInfo uInfo) {
        DataWrapper.setSynced(uInfo.emailId, false);
        Boolean status = false;
        DInfo dInfo = DInfoProcessor.dInfoObj;
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> params = new HashMap<>();
        JSONRequest jsonRequest = null;
        ApiUtils.addCommonHeaders(headers);
        ApiUtils.addCommonParams(params);
        ApiUtils.addIdentityWithoutAnonymousCheck(headers, params, dInfo, uInfo);
        // The status is the negation of anonymous: "true" sends "false", while any other value,
        // including null or "TRUE"-less strings like "yes", parses as false and sends "true".
        params.put("optstatus", String.valueOf(!Boolean.parseBoolean(uInfo.anonymous)));
        // A body is attached only when the device JSON is shorter than 9975 characters. Otherwise
        // jsonRequest stays null and the POST goes without a body.
        if (Validator.INSTANCE.validate("deviceBody", DInfoProcessor.getDInfoJson().toString())) {
            try {
                JSONObject body = new JSONObject();
                body.put("deviceinfo", dInfo.getJson());
                jsonRequest = new JSONRequest(body.toString());
            } catch (JSONException exception) {
                Utils.printErrorLog(exception);
            }
        }
        // optstatus is appended explicitly after the common params, giving for example
        // ...setoptinoptout?<params>&optstatus=true.
        String url = ApiUtils.getBaseUrl() + "api/janalytic/v3/" + "setoptinoptout?" + ApiUtils.getCommonParams(params) + "&" + "optstatus" + "=" + params.get("optstatus");
        EngineImpl engine = Singleton.engine;
        String response = engine.networkStack.performRequestWithHeader(url, "POST", jsonRequest, headers, engine.overridedUserAgent);
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Validator.INSTANCE.isSuccessfulResponse(jsonObject)) {
                    // The return value reflects the local flag update as well, so a server success
                    // with a failed local write still yields false.
                    status = DataWrapper.setSynced(uInfo.emailId, true);
                } else {
                    status = false;
                }
            } catch (JSONException exception) {
                Utils.printErrorLog(exception);
                status = false;
            }
        }
        return status;
    }
}

package com.zoho.zanalytics;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * ZAApiRunner is a class for sending requests to the zanalytics end.
 */
public class ZAApiRunner {

    public enum AdditionalInfo {
        NOT_REQUIRED,
        DEVICE_INFO,
        DEVICE_AND_USER_INFO
    }

    /**
     * MakeNetworkRequest will do a network request to the endpoint with the provided parameters
     * @param endPoint URL will be (baseurl + endpoint)
     * @param headers parameters appended to the request url
     * @param additionalInfo This method will add the additionalinfo if required
     * @return the response, {@code null} for failure case
     */
    public static String makeNetworkRequest(String endPoint, HashMap<String, String> headers, AdditionalInfo additionalInfo) {
        // Any exception, including a malformed URL, is logged and turns into a null return.
        try {
            String url = ApiUtils.getBaseUrl() + endPoint;
            // The URL object is built so that a malformed base URL plus endpoint throws before any
            // request is made.
            URL urlObj = new URL(url);
            HashMap<String, String> requestHeaders = new HashMap<>();
            ApiUtils.addCommonHeaders(requestHeaders);
            // Common params are added to the caller's map, which is modified in place and then
            // used as the query string.
            ApiUtils.addCommonParams(headers);

            JSONObject customProperties = BasicInfo.customProperties;
            // The device-info body is sent for every AdditionalInfo value, including NOT_REQUIRED.
            String requestBody = DInfoProcessor.dInfoObj.getJson().toString();
            JSONRequest jsonRequest = new JSONRequest(requestBody);
            // NOT_REQUIRED adds no identity. DEVICE_INFO passes a null user, so only device
            // identity is attached.
            if (additionalInfo == AdditionalInfo.DEVICE_AND_USER_INFO) {
                ApiUtils.addIdentity(requestHeaders, headers, DInfoProcessor.dInfoObj, UInfoProcessor.getUInfo());
            } else if (additionalInfo == AdditionalInfo.DEVICE_INFO) {
                ApiUtils.addIdentity(requestHeaders, headers, DInfoProcessor.dInfoObj, null);
            }
            String urlString = url + "?" + ApiUtils.makeRequestParams(headers);
            EngineImpl engine = Singleton.engine;
            return engine.networkStack.performRequestWithHeader(urlString, "POST", jsonRequest, requestHeaders, engine.overridedUserAgent);
        } catch (Exception e) {
            Utils.printErrorLog(e);
        }
        return null;
    }
}

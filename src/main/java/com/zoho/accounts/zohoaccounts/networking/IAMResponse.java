/*
 * Holds a raw response body and its headers, and reads the body either as a String in the platform
 * default charset or as a JSON object.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class IAMResponse {

    private final byte[] data;
    private final Map<String, String> header;

    public IAMResponse(byte[] data, Map<String, String> header) {
        this.data = data;
        this.header = header;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    /**
     * When the body is not valid JSON, the exception is sent through LogUtil and an empty
     * JSONObject is returned, so callers never get null or an exception here.
     */
    public JSONObject getJsonResponse(){
        try {
            return new JSONObject(getStringResponse());
        } catch (JSONException e) {
            LogUtil.sendLogs(e);
            return new JSONObject();
        }
    }

    public String getStringResponse(){
        return new String(data);
    }

}

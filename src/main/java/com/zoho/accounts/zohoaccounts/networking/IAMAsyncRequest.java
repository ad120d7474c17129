/*
 * Sends an IAM network request through Volley and hands each successful IAMResponse to a
 * SuccessListener callback, while failures go to the Volley ErrorListener given to the base class.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.android.volley.Response;

import java.util.Map;

public class IAMAsyncRequest extends IAMRequest {

    private SuccessListener successListener;

    /**
     * Delegates with a null body, so the base getBody falls back to Volley's default body.
     */
    public IAMAsyncRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                           Response.ErrorListener listener, SuccessListener successListener) {
        this(method, url, params, headers, null, listener, successListener);
    }

    public IAMAsyncRequest(int method, String url, Map<String, String> params, Map<String, String> headers, byte[] body,
                           Response.ErrorListener listener, SuccessListener successListener) {
        super(method, url, params, headers, body, listener);
        this.successListener = successListener;
    }

    @Override
    public void deliverIAMResponse(IAMResponse response) {
        // With no success listener, the response is dropped without notice.
        if(successListener != null) {
            successListener.onSuccess(response);
        }
    }
}

/*
 * Builds the shared Volley request for IAM calls and turns each raw network reply into an
 * IAMResponse for subclasses. Each constructor builds the final URL before the Volley superclass
 * sees it, stores headers, params and body, then applies a fixed retry policy. Volley later calls
 * getHeaders, getParams and getBody to assemble the outgoing request, parseNetworkResponse to wrap
 * the reply, and deliverResponse, which forwards non-null results to the abstract
 * deliverIAMResponse.
 */
package com.zoho.accounts.zohoaccounts.networking;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;
import com.zoho.accounts.zohoaccounts.Log;

import java.util.HashMap;
import java.util.Map;

abstract class IAMRequest extends com.android.volley.Request<IAMResponse> {

    private final Map<String, String> headers;
    private final Map<String, String> params;

    private byte[] body;
    private JsonObjectRequest requestBody;

    public final static int REQUEST_TIMEOUT_MS = 60000;
    public final static int MAX_RETRIES = 0;

    /**
     * Static because it runs inside the super call, before any field is set; params go into the
     * query only for GET with a non-empty map, and other methods send them through getParams
     * instead.
     */
    private static String buildUrl(int method, String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        if(!(method != Request.Method.GET || params == null || params.isEmpty())){
            uri = IAMOAuth2SDKImpl.Companion.appendParamMap(uri, params);
        }
        Log.networkLog(getMethodAsString(method) + " - " + uri.toString());
        return uri.toString();
    }

    /**
     * Text used only for logging; an unknown method code such as 7 becomes "???? 7".
     */
    private static String getMethodAsString(int method){
        switch (method){
            case Request.Method.GET:
                return "GET";
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
        }
        return  "???? " + method;
    }

    public IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                      byte[] body, RequestFuture<IAMResponse> future){
        super(method, buildUrl(method, url, params), future);
        this.headers = headers;
        this.params = params;
        this.body = body;
        setPolicies();
    }

    public IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                      byte[] requestBody, com.android.volley.Response.ErrorListener listener) {
        super(method, buildUrl(method, url, params), listener);
        this.headers = headers;
        this.params = params;
        this.body = requestBody;
        setPolicies();
    }

    /**
     * Stores the JsonObjectRequest instead of a byte body, so body stays null and getBody uses
     * Volley's default.
     */
    public IAMRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
                      JsonObjectRequest requestBody, com.android.volley.Response.ErrorListener listener) {
        super(method, buildUrl(method, url, params), listener);
        this.headers = headers;
        this.params = params;
        this.requestBody = requestBody;
        setPolicies();
    }

    /**
     * Every constructor calls this, giving each request one attempt with a 60000 ms timeout, and
     * server errors are not retried either.
     */
    private void setPolicies(){
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                REQUEST_TIMEOUT_MS,
                MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(retryPolicy);
        setShouldRetryServerErrors(false);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    /**
     * Returns the Base64-encoded body to be sent, if one was given.
     *
     * @throws AuthFailureError In the event of auth failure
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // The raw bytes are Base64 encoded without line breaks before sending; for example the
        // bytes of "abc" go out as "YWJj".
        if (this.body != null) {
            byte[] encodedBody = Base64.encode(this.body, Base64.NO_WRAP);
            Log.networkLog(new String(encodedBody));
            return encodedBody;
        }
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A copy of the base headers is made so the caller's map is never changed, and caller
        // headers replace base entries with the same key.
        Map<String, String> baseHeaders = new HashMap<>(super.getHeaders());
        if (headers != null && !headers.isEmpty()) {
            baseHeaders.putAll(headers);
            Log.networkLog("REQUEST HEADERS:\n"+ baseHeaders);
        }
        return baseHeaders;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> baseParams = new HashMap<>(super.getHeaders());
        // Caller params are laid over the starting map, so a caller value replaces any entry with
        // the same key; nothing is logged when params are null or empty.
        if (params != null && !params.isEmpty()){
            Log.networkLog("PARAMS:\n"+params);
            baseParams.putAll(params);
        }
        return baseParams;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public com.android.volley.Response<IAMResponse> parseNetworkResponse(NetworkResponse response) {
        // Every reply is wrapped as a success with its raw bytes, headers and the request's cache
        // entry, without looking at the status code.
        return com.android.volley.Response.success(new IAMResponse(response.data, response.headers), getCacheEntry());
    }

    @Override
    public void deliverResponse(IAMResponse response) {
        // A null response is turned into an error named after invalid_json_response, so subclasses
        // never receive null.
        if(response!=null) {
            Log.networkLog("RESPONSE " + response.getStringResponse());
            Log.networkLog("RESPONSE HEADER:\n" + response.getHeader());
            deliverIAMResponse(response);
        }
        else {
            deliverError(new VolleyError(IAMErrorCodes.invalid_json_response.name()));
        }
    }

    /**
     * Subclasses decide how a non-null response reaches the caller.
     */
    public abstract void deliverIAMResponse(IAMResponse response);

}

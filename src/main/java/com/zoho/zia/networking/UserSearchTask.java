/*
 * Searches users of the configured integration service with a GET request and returns the server's
 * text as a ZiaResponse. execute first needs a service name from CommonUtil; without one it
 * returns at once with no network call. Otherwise the name goes into the URL path, the query and a
 * fixed limit of 10 become parameters, and the status picks OK, AUTHENTICATION_ERROR or
 * NETWORK_ERROR, while I/O failures give UNKNOWN_ERROR.
 */
package com.zoho.zia.networking;

import androidx.annotation.NonNull;

import com.zoho.zia.networking.contants.URLConstants;
import com.zoho.zia.utils.CommonUtil;
import com.zoho.zia.utils.ZiaLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import java.net.HttpURLConnection;

/**
 * ZiaTask to search users of the integration service.
 */
public final class UserSearchTask extends ZiaTask {
    //Constants
    private static final String TAG = "UserSearchTask";
    private static final Boolean DEBUG = Boolean.FALSE;
    private String mQueryString;

    /**
     * The query is stored as given and only used when execute adds it as the search parameter.
     */
    public UserSearchTask(@NonNull String queryString) {
        super();
        this.mQueryString = queryString;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse resp = new ZiaResponse();

        String serviceName = CommonUtil.getIntegrationServiceName();
        // No request is made here; the response reports 400 and UNKNOWN_ERROR, and this method
        // leaves its data unset.
        if (serviceName == null) {
            resp.setHttpStatus(HttpURLConnection.HTTP_BAD_REQUEST);
            resp.setCode(ZiaResponse.Code.UNKNOWN_ERROR);
            ZiaLog.w(TAG, "Service name found null for user search task");
            return resp;
        }

        HttpURLConnection urlCon;
        InputStream is = null;
        int httpCode = 0;
        StringBuilder buffer = null;
        try {
            setURLString(URLConstants.getResolvedUrl("api/v1/integrations/%1$s/users", serviceName));

            addParam("search", mQueryString);
            // Results are capped at 10 per search; the value is fixed rather than taken from the
            // caller.
            addParam("limit", "10");

            URL url = new URL(getResolvedURL());

            urlCon = getURLConnection(url);

            // Reads wait up to 30 seconds and connecting up to 15 seconds; a timeout arrives as an
            // IOException.
            urlCon.setReadTimeout(30000);
            urlCon.setConnectTimeout(15000);
            urlCon.setRequestMethod("GET");
            httpCode = urlCon.getResponseCode();

            if (httpCode == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(urlCon.getInputStream());
            } else {
                is = new BufferedInputStream(urlCon.getErrorStream());
            }

            // Created only after the status is known, so any exception thrown earlier leaves
            // buffer null.
            buffer = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
    } catch (MalformedURLException ex) {
        ZiaLog.e(TAG, ex.getMessage());
    } catch (IOException ex) {
        ZiaLog.e(TAG, ex.getMessage());
        buffer = null;
    } finally {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e2) {
                ZiaLog.e(TAG, e2.getMessage());
            }
        }

        resp.setHttpStatus(httpCode);
        if (buffer != null) {
            resp.setData(buffer.toString());
            if (httpCode == HttpURLConnection.HTTP_OK) {
                resp.setCode(ZiaResponse.Code.OK);
            } else if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST || httpCode == HttpURLConnection.HTTP_FORBIDDEN) {
                resp.setCode(ZiaResponse.Code.AUTHENTICATION_ERROR);
            } else {
                resp.setCode(ZiaResponse.Code.NETWORK_ERROR);
            }
        } else {
            resp.setData(null);
            resp.setCode(ZiaResponse.Code.UNKNOWN_ERROR);
        }
    }
    return resp;
}
}

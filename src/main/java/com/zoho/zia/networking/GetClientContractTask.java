/*
 * Fetches the client contract with an HTTP GET, optionally narrowed to one skill, and wraps the
 * reply in a ZiaResponse. execute builds the URL by calling the ZiaTask helpers setURLString,
 * addParam and getResolvedURL in that order, then opens the connection with getURLConnection. The
 * whole body is read into one string. The HTTP status is mapped to a result code, and a thrown
 * exception gives UNKNOWN_ERROR with no data.
 */
package com.zoho.zia.networking;

import com.zoho.zia.networking.contants.URLConstants;
import com.zoho.zia.utils.ZiaLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class GetClientContractTask extends ZiaTask {
    private static final boolean DEBUG = false;
    private static final String TAG = "GetClientContractTask";
    private String mSkillName;

    public GetClientContractTask(String skillName) {
        this.mSkillName = skillName;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse ziaResponse = new ZiaResponse();
        int responseCode = 0;
        InputStream stream = null;
        StringBuilder responseTxt = null;
        try {
            setURLString(URLConstants.getResolvedUrl("api/v1/clientcontract"));
            // A null or empty skill name sends the request with no skill parameter.
            if (!(this.mSkillName == null || this.mSkillName.isEmpty())) {
                addParam("skill", this.mSkillName);
            }
            String resolvedURL = getResolvedURL();
            HttpURLConnection connection = getURLConnection(new URL(resolvedURL));
            // Allows 30 s for each read and 15 s to connect.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            responseCode = connection.getResponseCode();
            // Any status other than 200, such as 404, has its body read from the error stream
            // instead.
            if (responseCode == 200) {
                stream = new BufferedInputStream(connection.getInputStream());
            } else {
                stream = new BufferedInputStream(connection.getErrorStream());
            }
            responseTxt = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                responseTxt.append(line);
            }
        } catch (Exception e) {
            ZiaLog.e(TAG, e.getMessage());
            // A failed request reports no data
            responseTxt = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    ZiaLog.e(TAG, e.getMessage());
                }
            }
            ziaResponse.setHttpStatus(responseCode);
            if (responseTxt != null) {
                ziaResponse.setData(responseTxt.toString());
                // Status mapping: 200 is OK, 500 is SERVER_ERROR, 400 is BAD_REQUEST_RETRY, and
                // 401 or 403 is AUTHENTICATION_ERROR. Anything else, for example 404 or 503, is
                // NETWORK_ERROR. In each of these cases the body is kept as data.
                if (responseCode == 200) {
                    ziaResponse.setCode(ZiaResponse.Code.OK);
                } else if (responseCode == 500) {
                    ziaResponse.setCode(ZiaResponse.Code.SERVER_ERROR);
                } else if (responseCode == 400) {
                    ziaResponse.setCode(ZiaResponse.Code.BAD_REQUEST_RETRY);
                } else if (responseCode == 403 || responseCode == 401) {
                    ziaResponse.setCode(ZiaResponse.Code.AUTHENTICATION_ERROR);
                } else {
                    ziaResponse.setCode(ZiaResponse.Code.NETWORK_ERROR);
                }
            } else {
                // Reached only when the catch block reset responseTxt. The status is still kept (0
                // if none arrived), but the code is UNKNOWN_ERROR.
                ziaResponse.setData(null);
                ziaResponse.setCode(ZiaResponse.Code.UNKNOWN_ERROR);
            }
        }
        return ziaResponse;
    }
}

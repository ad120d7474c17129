/*
 * Fetches sample sentences with an HTTP GET, asking for at most 100 results through a limit
 * parameter and optionally filtering by skill, and wraps the reply in a ZiaResponse. The URL is
 * built through the ZiaTask helpers setURLString, addParam and getResolvedURL, and then the full
 * body is read into one string. Status 200 gives OK, every other status gives NETWORK_ERROR with
 * the error body as data, and an exception gives UNKNOWN_ERROR with no data.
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

public final class GetInvocationsTask extends ZiaTask {
    private static final boolean DEBUG = false;
    private static final String TAG = "GetInvocationsTask";
    private String skillName;

    public GetInvocationsTask(String skillName) {
        this.skillName = skillName;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse ziaResponse = new ZiaResponse();
        int responseCode = 0;
        InputStream stream = null;
        StringBuilder responseTxt = null;
        try {
            setURLString(URLConstants.getResolvedUrl("api/v1/sample_sentences"));
            // The skill parameter is omitted for a null or empty name.
            if (!(this.skillName == null || this.skillName.isEmpty())) {
                addParam("skill", this.skillName);
            }
            // Always sent, so a call without a skill still carries limit=100.
            addParam("limit", String.valueOf(100));
            String resolvedURL = getResolvedURL();
            HttpURLConnection connection = getURLConnection(new URL(resolvedURL));
            // 30 s per read and 15 s to connect, the same as the client contract request.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            responseCode = connection.getResponseCode();
            responseTxt = new StringBuilder();
            if (responseCode == 200) {
                stream = new BufferedInputStream(connection.getInputStream());
            } else {
                stream = new BufferedInputStream(connection.getErrorStream());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            // Line breaks are dropped while joining, so a body of two lines "a" and "b" becomes
            // "ab".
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
            // responseTxt is null only when the catch block ran, so a failed read never reports
            // OK, even if the status was 200.
            if (responseTxt != null) {
                ziaResponse.setData(responseTxt.toString());
                if (responseCode == 200) {
                    ziaResponse.setCode(ZiaResponse.Code.OK);
                } else {
                    ziaResponse.setCode(ZiaResponse.Code.NETWORK_ERROR);
                }
            } else {
                ziaResponse.setData(null);
                ziaResponse.setCode(ZiaResponse.Code.UNKNOWN_ERROR);
            }
        }
        return ziaResponse;
    }
}

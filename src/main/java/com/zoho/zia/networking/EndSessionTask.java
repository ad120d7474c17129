/*
 * Ends a server session by sending an HTTP DELETE for the session id and wrapping the outcome in a
 * ZiaResponse. The connection comes from the ZiaTask base class through getURLConnection. The
 * whole reply body is read into one string. Status 200 or 204 gives OK, any other status gives
 * NETWORK_ERROR with the error body as data, and any exception gives UNKNOWN_ERROR with no data.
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

public final class EndSessionTask extends ZiaTask {
    private static final boolean DEBUG = false;
    private static final String TAG = "EndSessionTask";
    private String session_id;

    public EndSessionTask(String sessionId) {
        this.session_id = sessionId;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse ziaResponse = new ZiaResponse();
        // Stays 0 if the request fails before a status arrives, and that 0 then becomes the HTTP
        // status of the response.
        int responseCode = 0;
        InputStream inputStream = null;
        StringBuilder responseTxt = null;
        try {
            // The session id fills the %1$s placeholder of the sessions path.
            String resolvedURL = URLConstants.getResolvedUrl("api/v1/sessions/%1$s", this.session_id);
            HttpURLConnection connection = getURLConnection(new URL(resolvedURL));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("DELETE");
            // Only a 10 s connect timeout is set here; this method sets no read timeout.
            connection.setConnectTimeout(10000);
            responseCode = connection.getResponseCode();
            responseTxt = new StringBuilder();
            // Error replies carry their body on the error stream, so the body is read there
            // instead.
            if (responseCode == 200 || responseCode == 204) {
                inputStream = new BufferedInputStream(connection.getInputStream());
            } else {
                inputStream = new BufferedInputStream(connection.getErrorStream());
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Lines are joined with no separator, so a multi-line body becomes a single line.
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
            // Closed in finally so the stream is released on success and on failure alike.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    ZiaLog.e(TAG, e.getMessage());
                }
            }
            // Runs even after an exception, so the returned response always carries a status, a
            // code and data (possibly null).
            ziaResponse.setHttpStatus(responseCode);
            if (responseTxt != null) {
                ziaResponse.setData(responseTxt.toString());
                if (responseCode == 200 || responseCode == 204) {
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

/*
 * Fetches the message transcript for a skill with a GET to "api/v1/transcript". The optional
 * from_time, to_time and limit are sent only when they are not -1. A 200 body or a non-success
 * error body is read into one string, while 204 is treated as success with an empty body.
 * Exceptions are logged and yield UNKNOWN_ERROR with null data.
 */
package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class GetMessagesTask extends ZiaTask {
    /**
     * Either time set to -1 leaves that bound out of the query.
     */
    public long fromTime, toTime;
    /**
     * A limit of -1 sends no limit parameter.
     */
    public int limit;
    public String skillName;

    public GetMessagesTask(long fromTime, long toTime, int limit, String skillName) {
        super();

        this.fromTime = fromTime;
        this.toTime = toTime;
        this.limit = limit;
        this.skillName = skillName;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse.Code code;
        ZiaResponse ziaResponse = new ZiaResponse();
        InputStream inputStream = null;
        StringBuilder data = null;
        int httpStatus = 0;

        try {
            this.mURLString = CameraUpdateFactory.getResolvedUrl("api/v1/transcript");
            // skill is put unconditionally, unlike the optional filters below, so a null or empty
            // skillName is passed as it stands.
            this.mParams.put("skill", skillName);

            // For example, fromTime -1, toTime 1700 and limit 20 send only to_time=1700 and
            // limit=20 alongside skill.
            if (fromTime != -1) {
                this.mParams.put("from_time", String.valueOf(fromTime));
            }
            if (toTime != -1) {
                this.mParams.put("to_time", String.valueOf(toTime));
            }
            if (limit != -1) {
                this.mParams.put("limit", String.valueOf(limit));
            }

            URL url = new URL(getResolvedURL());
            HttpsURLConnection httpsURLConnection = getURLConnection(url);

            httpsURLConnection.setReadTimeout(30000);
            httpsURLConnection.setConnectTimeout(15000);
            httpsURLConnection.setRequestMethod("GET");

            httpStatus = httpsURLConnection.getResponseCode();
            // There are three branches. A 200 reads the body, a 204 opens no stream and leaves
            // data empty, and any other status reads the error stream.
            if(httpStatus == 200){
                data = new StringBuilder();
                inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ( ( line = bufferedReader.readLine() ) != null ) {
                    data.append( line );
                }
            } else if(httpStatus == 204){
                //no messages
                data = new StringBuilder();
            } else {
                //error from server
                data = new StringBuilder();
                // The server's error body is kept as data so the caller can inspect it along with
                // the status.
                inputStream = new BufferedInputStream(httpsURLConnection.getErrorStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ( ( line = bufferedReader.readLine() ) != null ) {
                    data.append( line );
                }
            }
        } catch (Exception e) {
            // Any exception, including one while reading a stream, discards the partial data by
            // setting it to null.
            e.printStackTrace();
            // a failed request reports no data
            data = null;
        } finally {
            try {
                // After a 204 or an early failure no stream was opened, so inputStream is null and
                // close is skipped.
                if(inputStream != null){
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // httpStatus is 0 when no response code was obtained.
        ziaResponse.httpStatus = httpStatus;
        if(data != null) {
            ziaResponse.data = data.toString();
            // A 204 gives OK with data equal to the empty string "", which tells "no messages"
            // apart from a failed request with null data.
            if(httpStatus == 200 || httpStatus == 204){
                //success
                code = ZiaResponse.Code.OK;
            } else {
                //network error
                code = ZiaResponse.Code.NETWORK_ERROR;
            }
        } else {
            ziaResponse.data = null;
            //unknown error
            code = ZiaResponse.Code.UNKNOWN_ERROR;
        }
        ziaResponse.code = code;

        return ziaResponse;
    }
}

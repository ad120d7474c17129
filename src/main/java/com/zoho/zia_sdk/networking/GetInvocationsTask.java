/*
 * Fetches sample sentences with a GET to "api/v1/sample_sentences", adding an optional skill
 * filter and a fixed limit. The response body, from either the normal or the error stream, is
 * joined into one string. The task returns it in a ZiaResponse together with the raw status and a
 * result code. Any exception is logged, and the result becomes UNKNOWN_ERROR with null data.
 */
package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * The task that can be used to fetch the sample sentences of the skills.
 */
public final class GetInvocationsTask extends ZiaTask{
    /**
     * The zia skill name for which invocation details is needed.
     */
    public String skillName;

    /**
     * Initialize the {@link GetInvocationsTask} object.
     */
    public GetInvocationsTask(String skill) {
        skillName = skill;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse ziaResponse = new ZiaResponse();
        ZiaResponse.Code code;
        InputStream inputStream = null;
        StringBuilder data = null;
        int httpStatus = 0;

        try {
            this.mURLString = CameraUpdateFactory.getResolvedUrl("api/v1/sample_sentences");

            // A null or empty skill name leaves out the skill parameter entirely.
            if(skillName != null && !skillName.isEmpty()) {
                this.mParams.put("skill", skillName);
            }
            // The limit is always sent, fixed at the string "100", and cannot be set by the
            // caller.
            this.mParams.put("limit", "100");

            URL url = new URL(getResolvedURL());
            HttpsURLConnection conn = getURLConnection(url);

            conn.setReadTimeout(30000 /*milliseconds*/);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");

            httpStatus = conn.getResponseCode();

            // A non-200 status reads getErrorStream instead, so the server's error text is
            // returned as data rather than discarded.
            if (httpStatus != 200) {
                data = new StringBuilder();
                inputStream = new BufferedInputStream(conn.getErrorStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ( ( line = bufferedReader.readLine() ) != null ) {
                    data.append( line );
                }
            }
            else {
                data = new StringBuilder();
                inputStream = new BufferedInputStream(conn.getInputStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // readLine strips line terminators, so the body is concatenated without newlines.
                while (((line = bufferedReader.readLine()) != null )) {
                    data.append(line);
                }
            }
        }
        catch (Exception ex) {
            // Setting data to null here is what selects UNKNOWN_ERROR below, even if some lines
            // were already read.
            ex.printStackTrace();
            // a failed request reports no data
            data = null;
        }
        finally {
            try {
                // inputStream is null when the failure came before a stream was opened, so the
                // close is skipped.
                if ( inputStream != null ) {
                    inputStream.close();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // httpStatus remains 0 if the request failed before a status was received.
        ziaResponse.httpStatus = httpStatus;
        if(data != null) {
            ziaResponse.data = data.toString();
            // Only 200 maps to OK. Any other status whose body was read, for example 404, maps to
            // NETWORK_ERROR.
            if(httpStatus == 200){
                code = ZiaResponse.Code.OK;
            } else {
                code = ZiaResponse.Code.NETWORK_ERROR;
            }
        } else {
            ziaResponse.data = null;
            code = ZiaResponse.Code.UNKNOWN_ERROR;
        }
        ziaResponse.code = code;

        return ziaResponse;
    }
}

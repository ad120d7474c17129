/*
 * Fetches a client contract with a GET to "api/v1/clientcontract", adding a skill parameter when
 * one is set. It reads the whole response body into one string and wraps it in a ZiaResponse. The
 * HTTP status is then mapped to a result code. Exceptions are caught and logged, and they surface
 * as UNKNOWN_ERROR with null data.
 */
package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class GetClientContractTask extends ZiaTask {
    /**
     * The zia skill name for which the client contract is needed.
     */
    public String mSkillName;

    /**
     * Initialize the {@link GetClientContractTask} object.
     */
    public GetClientContractTask(String skill) {
        mSkillName = skill;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse zResponse = new ZiaResponse();
        ZiaResponse.Code code;
        InputStream inputStream = null;
        StringBuilder data = null;
        int httpStatus = 0;

        try {
            this.mURLString = CameraUpdateFactory.getResolvedUrl("api/v1/clientcontract");

            // A null or empty skill sends no skill parameter, so the request goes out without it.
            if(mSkillName != null && !mSkillName.isEmpty()) {
                this.mParams.put("skill", mSkillName);
            }

            // The parameter is put into mParams before getResolvedURL() is called.
            URL url = new URL(getResolvedURL());
            HttpsURLConnection conn = getURLConnection(url);

            conn.setReadTimeout(30000 /*milliseconds*/);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");

            httpStatus = conn.getResponseCode();

            // Any status other than 200 reads the error stream, so a server's error body still
            // ends up in data.
            if (httpStatus != 200) {
                inputStream = new BufferedInputStream(conn.getErrorStream());
            }
            else {
                inputStream = new BufferedInputStream(conn.getInputStream());
            }

            // data is created before reading, so an exception during readLine still reaches the
            // catch, which resets data to null.
            data = new StringBuilder();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            // Lines are appended without their line breaks, so a multi-line body becomes one
            // joined string.
            while ( ( line = bufferedReader.readLine() ) != null ) {
                data.append( line );
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // a failed request reports no data
            data = null;
        }
        finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // httpStatus stays 0 when the failure happens before getResponseCode returns.
        zResponse.httpStatus = httpStatus;
        if(data != null) {
            zResponse.data = data.toString();
            if(httpStatus == 200){
                code = ZiaResponse.Code.OK;
            } else if(httpStatus == 400 || httpStatus == 403) {
                code = ZiaResponse.Code.AUTHENTICATION_ERROR;
            } else {
                code = ZiaResponse.Code.NETWORK_ERROR;
            }
        } else {
            zResponse.data = null;
            code = ZiaResponse.Code.UNKNOWN_ERROR;
        }
        zResponse.code = code;

        return zResponse;
    }
}

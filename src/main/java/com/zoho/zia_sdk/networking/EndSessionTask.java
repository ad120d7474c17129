package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public final class EndSessionTask extends ZiaTask {
    /**
     * The id of the session to be deleted.
     */
    public String session_id;

    /**
     * Initializes the {@link EndSessionTask} object.
     * @param sID The id of the session to be deleted.
     */
    public EndSessionTask(String sID) {
        super();

        session_id = sID;
    }

    @Override
    public ZiaResponse execute() {
        ZiaResponse.Code code;
        ZiaResponse ziaResponse = new ZiaResponse();
        InputStream inputStream = null;
        StringBuilder data = null;
        int httpStatus = 0;

        try {
            // The session id is substituted into the path template, so a null id still builds a
            // URL, with the text null in the path.
            URL url = new URL(CameraUpdateFactory.getResolvedUrl("api/v1/sessions/%1$s", session_id));
            HttpsURLConnection httpsURLConnection = getURLConnection(url);
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setRequestMethod("DELETE");
            httpsURLConnection.setConnectTimeout(10000);
            // This sends the DELETE; an IOException here skips both read branches and ends up as
            // UNKNOWN_ERROR.
            httpStatus = httpsURLConnection.getResponseCode();

            if(httpStatus == 200 || httpStatus == 204){
                //success
                data = new StringBuilder();
                inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferedReader.readLine()) != null ) {
                    data.append(line);
                }
            } else {
                //error from server
                data = new StringBuilder();
                // Any status other than 200 or 204 reads the error stream, so the server's error
                // body still reaches the caller as data.
                inputStream = new BufferedInputStream(httpsURLConnection.getErrorStream());

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ( ( line = bufferedReader.readLine() ) != null ) {
                    data.append( line );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a failed request reports no data
            data = null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // httpStatus stays 0 if the request failed before a status was read.
        ziaResponse.httpStatus = httpStatus;
        // Data is null only when an exception was thrown; an empty body on 200 still yields OK
        // with empty data.
        if(data != null) {
            ziaResponse.data = data.toString();
            if(httpStatus == 200 || httpStatus == 204){
                code = ZiaResponse.Code.OK;
            } else {
                // Every other status, including other 2xx codes, is reported as NETWORK_ERROR.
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

/*
 * Creates a chat session by sending a JSON body in a POST request over HTTPS, and wraps the
 * outcome in a ZiaResponse. The constructor fields are copied into a nested table under the key
 * "sessions". A null field is left out, and so is empty custom data.
 * CameraUpdateFactory.getString1 turns the table into the JSON text that is sent. Only status 201
 * counts as success; any other status gives NETWORK_ERROR with the error-stream body, and any
 * exception gives UNKNOWN_ERROR with null data. ZiaTask.run calls execute and passes the result to
 * completed.
 */
package com.zoho.zia_sdk.networking;

import com.google.android.gms.maps.CameraUpdateFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class GetSessionTask extends ZiaTask {
    public String client_host;
    public String client_host_type;
    public String identifier;
    public String medium;
    public JSONObject customData;

    public GetSessionTask(String medium, String client_host, String client_host_type, String identifier, JSONObject customData) {
        this.medium = medium;
        this.client_host = client_host;
        this.client_host_type = client_host_type;
        this.identifier = identifier;
        this.customData = customData;
    }

    /**
     * customData stays null with this constructor, so the request never carries a client_data
     * entry.
     */
    public GetSessionTask(String medium, String client_host, String client_host_type, String identifier) {
        this.medium = medium;
        this.client_host = client_host;
        this.client_host_type = client_host_type;
        this.identifier = identifier;
    }

    public ZiaResponse execute() {
        ZiaResponse response = new ZiaResponse();

        InputStream is = null;
        StringBuilder buf = new StringBuilder();
        // Stays 0 if a failure happens before a status is read, so an UNKNOWN_ERROR response can
        // report httpStatus 0.
        int httpResponseCode = 0;

        try
        {

            // This URL skips mURLString and getResolvedURL, so anything in mParams is never
            // appended to this request.
            String resolvedUrl = CameraUpdateFactory.getResolvedUrl("api/v1/sessions");

            URL url = new URL(resolvedUrl);

            HttpsURLConnection conn = getURLConnection(url);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);

            Hashtable<String, Object> payload = new Hashtable<>();

            Hashtable<String, Object> session = new Hashtable<>();

            if (medium != null)
                session.put("medium", medium);

            if (client_host != null)
                session.put("client_host", client_host);

            if (client_host_type != null)
                session.put("client_host_type", client_host_type);

            // The identifier is sent under the key client_identifier, not identifier.
            if (identifier != null)
                session.put("client_identifier", identifier);

            // An empty object is skipped too: new JSONObject() has length 0, so no client_data key
            // is added.
            if (customData != null && customData.length() > 0)
                session.put("client_data", customData);

            payload.put("sessions", session);
            String jsonPayload = CameraUpdateFactory.getString1((payload));
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            // If getString1 returns null, nothing is written, but flush still lets the POST go out
            // with an empty body.
            if (jsonPayload != null)
                writer.write(jsonPayload);
            writer.flush();

            httpResponseCode = conn.getResponseCode();

            // Any status other than 201, including 200, is read from the error stream and treated
            // as a failure.
            if(httpResponseCode == 201)
                is = new BufferedInputStream(conn.getInputStream());
            else
                is = new BufferedInputStream(conn.getErrorStream());

            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;

            // readLine strips line endings, so the lines of a multi-line body are joined with no
            // separator.
            while ((line = rd.readLine()) != null)
            {
                buf.append(line);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            response.httpStatus = httpResponseCode;
            response.data = null;
            response.code = ZiaResponse.Code.UNKNOWN_ERROR;
            return response;
        }
        finally
        {
            // The finally block also runs after the early return in the catch, so the stream is
            // closed on both paths.
            try
            {
                if (is != null)
                    is.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


        response.httpStatus = httpResponseCode;
        response.data = buf.toString();
        // For example, status 201 gives OK with the body as data, while 400 gives NETWORK_ERROR
        // with the server's error body as data.
        if(httpResponseCode == 201)
            response.code = ZiaResponse.Code.OK;
        else
            response.code = ZiaResponse.Code.NETWORK_ERROR;

        return response;
    }
}

/*
 * Sends one blocking HttpURLConnection request and returns the response body, or null on any
 * exception. The body depends on the request's runtime type. A JSONRequest sends UTF-8 JSON, a
 * FileRequest sends a multipart part named crashFile, and an ImageRequest sends a multipart part
 * named bug holding the bitmap as PNG. Any other non-null type enables output but writes nothing.
 * The finally block closes the output and error streams and disconnects on every path.
 */
package com.zoho.janalytics;

import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HUrlStack implements NetworkStack {

    @Override
    public String performRequest(String url, String method, final Object request, String userAgent) {

        DataOutputStream outputStream = null;
        HttpURLConnection connection = null;

        try {

            Utils.logDebug(url);

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // User-Agent is set only when it is non-blank.
            if (userAgent != null && !userAgent.trim().equals("")) {
                connection.setRequestProperty("User-Agent", userAgent);
            }

            if (request != null) {

                // Output is enabled for any non-null request, including types not matched below.
                connection.setDoInput(true);
                connection.setDoOutput(true);

                if (request instanceof JSONRequest) {

                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("Content-type", "application/json");
                    outputStream = new DataOutputStream(connection.getOutputStream());

                    // The body is written as UTF-8 bytes.
                    outputStream.write(((JSONRequest) request).body.getBytes("UTF-8"));

                } else if (request instanceof FileRequest) {

                    connection.setRequestProperty("Connection", "Keep-Alive");
                    // The boundary in this header must match the delimiter lines. Each part opens
                    // with two hyphens plus MASK, and the closing line also ends with two hyphens.
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + Utils.MASK);
                    outputStream = new DataOutputStream(connection.getOutputStream());

                    //File
                    outputStream.writeBytes(Utils.TWO_HYPHENS + Utils.MASK + Utils.CRLF);
                    outputStream.writeBytes("Content-Disposition: form-data; name=\"crashFile\";" + "filename=\"" + "crashFile.txt" + "\"" + Utils.CRLF);
                    outputStream.writeBytes(Utils.CRLF);

                    // The file content is sent as UTF-8 bytes.
                    outputStream.write(((FileRequest) request).content.getBytes("UTF-8"));
                    outputStream.writeBytes(Utils.CRLF);

                    outputStream.writeBytes(Utils.TWO_HYPHENS + Utils.MASK + Utils.TWO_HYPHENS + Utils.CRLF);//file End

                } else if (request instanceof ImageRequest) {

                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + Utils.MASK);
                    outputStream = new DataOutputStream(connection.getOutputStream());

                    outputStream.writeBytes(Utils.TWO_HYPHENS + Utils.MASK + Utils.CRLF);
                    outputStream.writeBytes("Content-Disposition: form-data; name=\"bug\";" + "filename=\"" + "bug" + "\"" + Utils.CRLF);
                    outputStream.writeBytes(Utils.CRLF);

                    ((ImageRequest) request).bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // The bitmap is written as PNG straight into the stream before this CRLF;
                    // quality 100 has no effect for lossless PNG.
                    outputStream.writeBytes(Utils.CRLF);
                    outputStream.writeBytes(Utils.TWO_HYPHENS + Utils.MASK + Utils.TWO_HYPHENS + Utils.CRLF);//file End

                }
            }

            // getInputStream sends the request and waits for the reply. An error status makes it
            // throw, which is caught below, so the method returns null.
            String response = Utils.readStream(connection.getInputStream());

            Utils.logDebug(response);

            return response;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    // The body was already sent when the response was read, so this only releases
                    // the stream.
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                try {
                    InputStream errorStream = connection.getErrorStream();
                    if (errorStream != null) {
                        errorStream.close();
                    }
                } catch (Exception e) {
                }
                connection.disconnect();
            }
        }

        // Reached only after an exception.
        return null;
    }

}

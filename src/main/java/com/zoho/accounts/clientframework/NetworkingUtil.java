/*
 * Performs blocking HTTP GET or POST requests over HttpURLConnection and returns the body text
 * with the response headers, or null when no body could be read. Every public overload funnels
 * into connectTo. Because the calls block and Android rejects network work on the main thread,
 * callers run them on worker threads, as IAMClientSDK does with a Thread and with AsyncTask.
 */
package com.zoho.accounts.clientframework;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class NetworkingUtil {
    private static final String TAG = "IAMSDK-NETWORKING";

    /**
     * GET puts the encoded payload after "?"; a null payload sends the bare URL.
     */
    public static Response connectToGETData(String url_str, String payload, Map<String, String> headers) {
        return connectTo(url_str, payload, headers, false);
    }

    public static Response connectToPOSTData(String url_str, String payload) {
        return connectToPOSTData(url_str, payload, null);
    }

    /**
     * With a null payload this overload only sets headers. Writing connectToPOSTData(url, null)
     * does not compile, because null matches both two-argument forms.
     */
    public static Response connectToPOSTData(String url_str, Map<String, String> headers) {
        return connectToPOSTData(url_str, null, headers);
    }


    public static Response connectToPOSTData(String url_str, String payload, Map<String, String> headers) {
        return connectTo(url_str, payload, headers, true);
    }

    /**
     * Sends the payload in the query string for GET and in the request body for POST.
     * Returns null on any failure or when there is no stream.
     */
    private static Response connectTo(String url_str, String payload, Map<String, String> headers, boolean isPost) {
        Response resp = null;
        HttpURLConnection con = null;
        try {
            if (payload != null) {
                // Encodes the whole payload string, separators included, before appending it after
                // "?" (GET) or writing it as the body (POST).
                payload = Util.encodeParams(payload);
                if (!isPost)
                    url_str = url_str + "?" + payload;
            }
            URL url = new URL(url_str);
            con = (HttpURLConnection) url.openConnection();

            con.setDoInput(true);
            // Output is enabled only for POST, because enabling it on a GET connection makes
            // HttpURLConnection send a POST.
            con.setDoOutput(isPost);
            if (isPost)
                con.setRequestMethod("POST");
            if (headers != null && !headers.isEmpty()) {
                Iterator<String> keys = headers.keySet().iterator();

                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = headers.get(key);
                    con.setRequestProperty(key, value);
                }
            }
            con.connect();
            // The body is written after connect() and before getResponseCode(), which is where the
            // request completes and the response is read.
            if (payload != null && isPost) {
                OutputStream out = con.getOutputStream();
                out.write(payload.getBytes("UTF-8"));
                out.close();
            }
            InputStream in;
            // The query may carry client secrets and codes, so only host and path are logged
            if (con.getResponseCode() != 200) {
                // Non-200 responses are read from the error stream, so server error JSON still
                // reaches callers as a Response. If that stream is null, the method returns null.
                Log.networkLog("Failed response from " + url.getHost() + url.getPath());
                in = con.getErrorStream();
            } else {
                Log.networkLog("Success response from " + url.getHost() + url.getPath());
                in = con.getInputStream();
            }
            if (in != null) {
                StringBuilder sb = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(in));
                // readLine drops line breaks, so a body of "a\nb" comes back as "ab"; JSON parsing
                // is unaffected. The reader uses the platform default charset.
                String line = br.readLine();
                while (line != null) {
                    sb.append(line);
                    line = br.readLine();
                }
                br.close();
                in.close();
                // The body may hold tokens, so only its length is logged
                Log.networkLog("Response from HttpUrlConnection " + sb.length() + " characters");
                resp = new Response(sb.toString(), con.getHeaderFields());
            }
        } catch (Exception e) {
            Log.networkLog("Exception while getting data");
            e.printStackTrace();
        } finally {
            if (con != null) {
                // Runs on every path, including after an exception.
                con.disconnect();
            }
        }
        return resp;
    }

    /**
     * Holds the body as one string together with the header map from
     * HttpURLConnection.getHeaderFields.
     */
    public static class Response {
        private String response;
        private Map<String, List<String>> header;

        public Response(String response, Map<String, List<String>> h) {
            this.response = response;
            header = h;
        }

        public Map<String, List<String>> getHeader() {
            return header;
        }

        public String getResponse() {
            return response;
        }
    }
}

/*
 * Revokes an auth token in the background with a GET request to an accounts delete endpoint, where
 * the host comes from the service type passed as the first execute argument. The constructor fixes
 * the token, prefix, prefix flag and a fallback domain. doInBackground may replace the domain,
 * builds the URL, calls downloadUrl, which hands the stream to readIt, and then checks the third
 * line of the body. After a body of at least three lines it removes the stored orphan token,
 * domain and prefix from the login preferences and returns true. Any IOException is logged and
 * returns false, and those values stay stored.
 */
package com.zoho.notebook.nb_data.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_core.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HTTPAsyncTask extends AsyncTask<Integer, Void, Boolean> {

    private static final String PRODUCTION_LOGOUT_URL = "https://%saccounts.%s/apiauthtoken/";
    private static final String LOCAL_LOGOUT_URL = "https://%saccounts.%s/apiauthtoken/";

    private final Context context;
    /**
     * When true the host begins with prefix: prefix p- gives host p-accounts. followed by the
     * domain.
     */
    private final boolean isPfx;
    private final String prefix;
    /**
     * Not final because cases 0, 1 and 4 replace it before the URL is built, while case 2 keeps
     * the constructor's value.
     */
    private String baseDomain;
    private final String token;

    public HTTPAsyncTask(Context context, String token, String prefix, String baseDomain, boolean pfx) {
        this.context = context;
        this.prefix = prefix;
        // TextUtils.isEmpty is true for null as well as for an empty string, so both fall back to
        // service.example.
        this.baseDomain = TextUtils.isEmpty(baseDomain) ? "service.example" : baseDomain;
        this.isPfx = pfx;
        this.token = token;
    }

    /**
     * Opens a GET connection with a 15 second connect timeout and a 10 second read timeout, and
     * returns the first characters of the body. For an error status HttpURLConnection throws an
     * IOException from getInputStream, and doInBackground catches it. The stream is closed in
     * finally even when reading throws.
     */
    private String downloadUrl(String myurl) throws IOException {
        InputStream is = null;
        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();
            conn.getResponseCode();
            is = conn.getInputStream();
            return readIt(is, 500);
        } finally {
            if (is != null) is.close();
        }
    }

    /**
     * A single read call, so the result can hold fewer than len characters. Only the characters
     * read are returned.
     */
    private String readIt(InputStream stream, int len) throws IOException {
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        char[] buffer = new char[len];
        // read returns -1 at end of stream, so an empty body yields an empty string instead of
        // reaching the String constructor with a negative count.
        int count = reader.read(buffer);
        return count > 0 ? new String(buffer, 0, count) : "";
    }

    @Override
    public Boolean doInBackground(Integer... urls) {

        try {
            String logoutUrl = null;

            // Service types without a case here leave the URL unset
            switch (urls[0]) {
                case 0:
                case 1:
                    baseDomain = "dev-service.example";
                    logoutUrl = isPfx ? "https://" + this.prefix + "accounts." + LOCAL_LOGOUT_URL
                            .replace("https://%saccounts.", "")
                            .replace("%s", baseDomain) : "https://accounts." + LOCAL_LOGOUT_URL
                            .replace("https://%saccounts.", "")
                            .replace("%s", baseDomain);
                    break;
                case 2:
                    logoutUrl = isPfx ? "https://" + this.prefix + "accounts." + PRODUCTION_LOGOUT_URL.replace("https://%saccounts.", "").replace("%s", baseDomain) : "https://accounts." + PRODUCTION_LOGOUT_URL.replace("https://%saccounts.", "").replace("%s", baseDomain);

                    break;
                case 4:
                    baseDomain = "internal-service.example";
                    logoutUrl = isPfx ? "https://" + this.prefix + "accounts." + baseDomain + "/apiauthtoken/" : "https://accounts." + baseDomain + "/apiauthtoken/";
                    break;
            }

            // When logoutUrl is still null the string begins with null. new URL then throws
            // MalformedURLException, which is an IOException, and the task returns false.
            String deleteToken = logoutUrl + "delete?" + "AUTHTOKEN=" + token;
            String response = downloadUrl(deleteToken);
            String[] lines = response.split("\n");
            if (lines.length < 3) {
                throw new IOException("Unexpected response");
            }
            // Expects the third response line to be "RESULT=TRUE", compared without case. A body
            // with fewer than three lines is handled as an IOException.
            String[] result = lines[2].split("=");
            // RESULT=TRUE splits into RESULT and TRUE and logs Token Deleted. RESULT=FALSE, or a
            // line without =, takes the other branch. Both branches go on to the cleanup.
            if (result.length > 1 && result[0].equalsIgnoreCase("result") && result[1].equalsIgnoreCase("true")) {
                Log.d("AccountLogin", "Token Deleted");
            } else {
                Log.d("AccountLogin", "Token Already Deleted");
            }

            // Runs after any response with at least three lines, whatever its result line says.
            NoteBookBaseApplication.getInstance().getLoginPreferences().removeOrphanAuthToken();
            NoteBookBaseApplication.getInstance().getLoginPreferences().removeOrphanBaseDomain();
            NoteBookBaseApplication.getInstance().getLoginPreferences().removeOrphanPrefix();
            return true;
        } catch (IOException e) {
            Log.logException(e);
            return false;
        }
    }
}

/*
 * Revokes an auth token on a background thread by sending a GET to an accounts
 * "apiauthtoken/delete" URL chosen from the mode code. The host is an optional prefix, then
 * "accounts.", then a base domain. Dev, local and csez modes replace the base domain with fixed
 * values, while live keeps the one passed in. Once a response of at least three lines is read, the
 * orphan token, base domain and prefix are removed from LoginPreferences and true is returned. An
 * IOException leaves them stored and returns false.
 */
package com.zoho.notebook.accounts;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zoho.notebook.nb_core.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HTTPAsyncTask extends AsyncTask<Integer, Void, Boolean> {

    private static final String LOCAL_LOGOUT_URL = "https://%saccounts.%s/apiauthtoken/";
    private static final String PRODUCTION_LOGOUT_URL = "https://%saccounts.%s/apiauthtoken/";

    private final Context context;
    private final String prefix;
    private final String token;
    private final boolean isPfx;
    private String baseDomain;

    public HTTPAsyncTask(Context context, String token, String prefix, String baseDomain, boolean isPfx) {
        this.context = context;
        this.prefix = prefix;
        // A null or empty base domain falls back to a fixed default domain.
        this.baseDomain = null == baseDomain || TextUtils.isEmpty(baseDomain) ? "zoho.com" : baseDomain;
        this.isPfx = isPfx;
        this.token = token;
    }

    @Override
    protected Boolean doInBackground(Integer... mode) {
        try {
            String url = null;
            // mode[0] comes from checkAndProcessOrphanTokens. Cases 0 and 1 share the same fixed
            // host.
            switch (mode[0]) {
                case 0: //"dev"
                case 1://"local"
                    baseDomain = "local.example";
                    if (isPfx) {
                        url = String.format("https://%saccounts.%s/apiauthtoken/", prefix, baseDomain);
                    } else {
                        url = String.format("https://%saccounts.%s/apiauthtoken/", "", baseDomain);
                    }
                    break;
                case 2://"live":
                    if (isPfx) {
                        url = String.format("https://%saccounts.%s/apiauthtoken/", prefix, baseDomain);
                    } else {
                        url = String.format("https://%saccounts.%s/apiauthtoken/", "", baseDomain);
                    }
                    break;
                case 4://"csez":
                    baseDomain = "internal.example";
                    if (isPfx) {
                        url = String.format("https://%saccounts.%s/apiauthtoken/", prefix, baseDomain);
                    } else {
                        url = String.format("https://%saccounts.%s/apiauthtoken/", "", baseDomain); //No I18N
                    }
                    break;
            }
            // The token is sent as the AUTHTOKEN query parameter of the delete call.
            url += "delete?AUTHTOKEN=" + token;
            String result = this.downloadUrl(url);
            // The response must have at least three newline-separated lines, the third being
            // key=value. Fewer lines throw, so the orphan data stays for a later retry.
            String[] resultStringArr = result.split("\n");
            if (resultStringArr.length < 3) {
                throw new IOException("Unexpected response"); //No I18N
            }
            String resultLine = resultStringArr[2];
            String[] pairs = resultLine.split("=");
            // split always returns at least one element, so pairs[0] exists even when the line has
            // no '='. Either branch counts as success.
            if (pairs[0].equalsIgnoreCase("result") && pairs.length > 1 && pairs[1].equalsIgnoreCase("true")) { //No I18N
                Log.d("ZohoLogin", "Token Deleted");
            } else {
                Log.d("ZohoLogin", "Token Already Deleted");
            }
            // Cleared in both branches, since a token the server reports as already deleted needs
            // no further attempt.
            LoginPreferences.getInstance().removeOrphanAuthToken();
            LoginPreferences.getInstance().removeOrphanBaseDomain();
            LoginPreferences.getInstance().removeOrphanPrefix();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Times out after 15 s while connecting or 10 s while waiting for data, and closes the stream
     * in finally. An error status makes getInputStream throw IOException, which doInBackground
     * catches. Only len (500) characters are passed to readIt.
     */
    private String downloadUrl(String urlString) throws IOException {
        InputStream is = null;
        int len = 500;

        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET"); //No I18N
            conn.setDoInput(true);
            conn.connect();
            conn.getResponseCode();
            is = conn.getInputStream();
            String contentAsString = this.readIt(is, len);
            return contentAsString;
        } finally {

            if (is != null) {
                is.close();
            }
        }
    }

    private String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
        Reader reader = new InputStreamReader(stream, "UTF-8"); //No I18N
        char[] buffer = new char[len];
        // A single read call fills at most len characters. Only the characters read are
        // returned.
        int count = reader.read(buffer);
        // read returns -1 at end of stream, so an empty body also becomes "" and then fails the
        // three-line check in doInBackground.
        return count > 0 ? new String(buffer, 0, count) : "";
    }
}

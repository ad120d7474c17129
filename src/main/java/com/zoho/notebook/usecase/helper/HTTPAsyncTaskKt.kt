/*
 * An AsyncTask that revokes an auth token on the accounts server and then clears the stored
 * leftovers. It builds the logout URL from the prefix and base domain, sends a GET with the token,
 * and checks the third line of the reply for result=true. The orphan token, base domain and prefix
 * are removed from LoginPreferences whether the server reports the token as deleted or already
 * gone. An IOException skips the clearing and makes the task return false.
 */
package com.zoho.notebook.usecase.helper

import android.os.AsyncTask
import android.text.TextUtils

import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

/**
 * The Boolean result is true only after the three orphan preferences have been removed.
 */
class HTTPAsyncTaskKt : AsyncTask<Int?, Void?, Boolean> {
    private val token: String
    private val prefix: String
    private val isPfx: Boolean
    private val loginPreferences: LoginPreferences
    private var baseDomain: String

    constructor(loginPreferences: LoginPreferences, token: String, prefix: String, bd: String?, isPfx: Boolean) {
        this.loginPreferences = loginPreferences
        this.token = token
        this.prefix = prefix
        // A null or empty base domain falls back to a fixed default domain.
        baseDomain = if (TextUtils.isEmpty(bd)) "zoho.com" else bd!!
        this.isPfx = isPfx
    }

    /**
     * The function performs a GET with a 15 s connect timeout and a 10 s read timeout. It returns
     * at most 500 characters of the body, and the stream is closed whether reading succeeds or
     * throws.
     */
    private fun downloadUrl(myurl: String): String {
        var `is`: InputStream? = null
        // Only read the first 500 characters of the retrieved
        // web page content.
        val len = 500
        try {
            val url = URL(myurl)
            val conn = url.openConnection() as HttpURLConnection
            conn.readTimeout = 10000 /* milliseconds */
            conn.connectTimeout = 15000 /* milliseconds */
            conn.requestMethod = "GET"
            conn.doInput = true
            // Starts the query
            conn.connect()
            val response: Int = conn.responseCode
            `is` = conn.inputStream
            // Convert the InputStream into a string
            return readIt(`is`, len)
            // Makes sure that the InputStream is closed after the app is
            // finished using it.
        } finally {
            if (`is` != null) {
                `is`.close()
            }
        }
    }

    /**
     * A single read call is made, so it can return fewer than len characters even when the body is
     * longer.
     */
    private fun readIt(stream: InputStream?, len: Int): String {
        val reader: Reader?
        reader = InputStreamReader(stream, StandardCharsets.UTF_8)
        val buffer = CharArray(len)
        val count = reader.read(buffer)
        // Only the characters read are returned, so a short read leaves no trailing NULs.
        return if (count > 0) String(buffer, 0, count) else ""
    }

    override fun doInBackground(vararg mode: Int?): Boolean {
        var url: String
        try {
            url = if (isPfx) {
                 LOCAL_LOGOUT_URL.format(prefix, baseDomain)
            } else {
                 PRODUCTION_LOGOUT_URL.format("", baseDomain)
            }
            // The revoke endpoint is the base URL plus "delete?AUTHTOKEN=" and the raw token.
            val result: String = downloadUrl("$url" + "delete?AUTHTOKEN=" + token)
            val resultSplit = result.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A reply with fewer than three non-trailing-empty lines raises an IOException. The
            // catch below then returns false and keeps the preferences.
            if (resultSplit.size < 3) throw IOException("Unexpected response")
            // The third line is split on "=" and matched case-insensitively against "result" and
            // "true". getOrNull and the nullable equals turn a line with no "=" into the "already
            // deleted" branch instead of an index error.
            val booleanResult = resultSplit[2].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (booleanResult.getOrNull(0).equals("result", ignoreCase = true) && booleanResult.getOrNull(1).equals("true", ignoreCase = true)) {
                Log.d("ZohoLogin", "Token Deleted")
            } else {
                Log.d("ZohoLogin", "Token Already Deleted")
            }
            // The preferences are cleared in both branches above, since either way the server no
            // longer holds the token.
            loginPreferences.removeOrphanAuthToken()
            loginPreferences.removeOrphanBaseDomain()
            loginPreferences.removeOrphanPrefix()
        } catch (e: IOException) {
            Log.logException(e)
            return false
        }
        return true
    }

    companion object {
        /**
         * Both format strings take the prefix first and the domain second.
         */
        private const val PRODUCTION_LOGOUT_URL = "https://%saccounts.%s/apiauthtoken/"
        private const val LOCAL_LOGOUT_URL = "https://%saccounts.%s/apiauthtoken/"
    }
}

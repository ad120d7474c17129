/*
 * Loads one named font as soon as an instance is built, because init runs the whole job on the
 * calling thread. A file named after the font in the app's private font folder is used when listed
 * there. Otherwise, when the network is up and no call with that tag is queued or running on the
 * client, the font is fetched with a blocking call, saved to the folder and registered in
 * TypeFaceStore. Failures are logged, not thrown.
 */
package com.zoho.shapes.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import com.zoho.shapes.NetworkUtils
import com.zoho.shapes.util.Constants
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import okhttp3.OkHttpClient
import okhttp3.Request

internal class FontRequest(
    context: Context,
    private val fontName: String,
    request: OkHttpClient,
    private val newTypeFaceAdded: NewTypeFaceAdded
) {
    private val folder = context.applicationContext.getDir("font", Context.MODE_PRIVATE).also { if (it.exists().not()) it.mkdir() }
    private val client = request

    init {
        downloadFonts()
    }

    // Loads the font from the local folder, otherwise downloads and stores it.
    @SuppressLint("MissingPermission")
    private fun downloadFonts() {
        // Loading from the cached file registers the typeface but does not call onSuccess; only a
        // fresh download does.
        if (folder.list().toList().contains("$fontName.ttf")) {
            val file = File(folder, "$fontName.ttf")
            if (file.exists()) {
                try {
                    val typeface = Typeface.createFromFile(file)
                    TypeFaceStore.addTypeFace(fontName, typeface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // The tag set on this request is what isRequestAlreadyInFlight matches, so a second
            // request for the same font on this client is skipped while one is pending.
            if (NetworkUtils.isConnected() && !isRequestAlreadyInFlight(fontName)) {
                Log.e("font_request", fontName)
                val fontUrl = "https://${Constants.govCloud}/webfonts/$fontName/font.woff2"
                val requestBuilder = Request.Builder()
                    .url(fontUrl)
                    .tag(fontName)

                try {
                    // execute blocks until the server answers or the call fails.
                    val response = client.newCall(requestBuilder.build()).execute()
                    if (response.isSuccessful) {

                            val bytes = response.body!!.bytes()
                            val file = File(folder, "$fontName.ttf")
                            val out: OutputStream = FileOutputStream(file)
                            try {
                                out.use { it.write(bytes) }
                            } catch (e: Exception) {
                                // Removing the partial file keeps the cache check above from
                                // loading a truncated font later; the rethrow lands in the outer
                                // catch.
                                file.delete()
                                throw e
                            }

                        TypeFaceStore.addTypeFace(fontName, Typeface.createFromFile(file))
                        newTypeFaceAdded.onSuccess()
                        Log.e("font_success", fontName)
                    } else {
                        // A failed response is closed to free its connection; on success, reading
                        // bytes consumes the body.
                        response.close()
                        Log.e("font_failure", fontName)
                    }
                } catch (e: Exception) {
                    // The caller sees no error after any exception; only this log line and the
                    // stack trace record it.
                    Log.e("font_error", fontName + e)
                    e.printStackTrace()
                }
            }
        }
    }

   /**
    * Checks queued calls before running ones and returns true at the first whose tag equals the
    * font name.
    */
   private fun isRequestAlreadyInFlight(fontName: String): Boolean {
        for (call in client.dispatcher.queuedCalls()) {
            if (call.request().tag() == fontName) {
                Log.e("duplicate_font_req", fontName)
                return true
            }
        }
        for (call in client.dispatcher.runningCalls()) {
            if (call.request().tag() == fontName) {
                Log.e("duplicate_font_req", fontName)
                return true
            }
        }
        return false
    }
}

/*
 * Downloads each editor font listed in the font JSON cached in app preferences and saves it as a
 * .ttf file in internal storage. Work starts on a global IO coroutine, which parses the JSON with
 * Gson into APIFontResponse. It enqueues one asynchronous download per font that has a ttf source,
 * and each successful body is written on another IO coroutine. Failures are only logged, so one
 * font failing does not stop the others.
 */
package com.obvotec.util.temp

import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.api.AssetRestClient
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIFontResponse
import com.zoho.notebook.nb_sync.sync.models.Font
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

class MiscAPIHelper {

    fun downloadCommonFont() {
        GlobalScope.launch(Dispatchers.IO) {

            val editorFontJson = NoteBookBaseApplication.getInstance().appPreferences.getEditorFontJson()
            // Nothing is downloaded until a font list has been saved; an empty or null JSON ends
            // the work here.
            if (!TextUtils.isEmpty(editorFontJson)) {
                var fonts: List<Font>? = Gson().fromJson(editorFontJson, APIFontResponse::class.java).fonts

                fonts?.let {
                    for (font in it){
                        // Fonts without a ttf source are skipped rather than ending the loop.
                        if (!TextUtils.isEmpty(font.font_ttf_src)) {
                            var font_ttf_src = font.font_ttf_src
                            // The file name comes from the API name, not the source URL: api_name
                            // "Serif1" becomes "Serif1.ttf".
                            val fontName = font.api_name + ".ttf"

                            RestClient.invalidateCloud()
                            val downloadCommonFontCall: Call<ResponseBody> = AssetRestClient.cloud(null, "assets.example", false, null).downloadCommonFont(font_ttf_src)

                            Log.logUrl(downloadCommonFontCall.request().url.toString())
                            downloadCommonFontCall.enqueue(object : APICallback<ResponseBody>(null) {
                                override fun failure(restError: APIError) {
                                    Log.d("SyncManager", "${restError.code} error on font download")
                                }

                                override fun success(responseObject:ResponseBody?, headers: Headers?, pendingSyncCount: Int) {
                                    if (responseObject == null) {
                                        Log.d("SyncManager", " Response is null on font download")
                                    } else {
                                        // The body stream is read inside a new IO coroutine,
                                        // keeping the file write off the thread that delivers the
                                        // callback.
                                        GlobalScope.launch (Dispatchers.IO){
                                            try {
                                                StorageUtils.getInstance().writeFontFileInInternalStorage(responseObject.byteStream(), fontName)
                                            }catch (e: Exception){
                                                Log.logException(e)
                                            }
                                        }
                                    }
                                }

                                // Retrofit reports network errors and response-handling exceptions
                                // here; only a fixed message is logged.
                                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                                    try {
                                        Log.d("SyncManager", "Error on font download")
                                    } catch (e: Exception) {
                                        Log.logException(t)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }

    }
}

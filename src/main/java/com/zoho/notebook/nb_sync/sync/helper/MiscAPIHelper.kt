/*
 * Downloads font and binary asset files from the asset cloud and saves them to internal storage.
 * Each method builds a fresh asset client, logs the request URL and enqueues the call. On success,
 * the response stream goes to StorageUtils on a background thread through doAsync. Error callbacks
 * only log, and the two methods share no state.
 */
package com.zoho.notebook.nb_sync.sync.helper

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.api.AssetRestClient
import com.zoho.notebook.nb_sync.sync.api.CloudBroker
import com.zoho.notebook.nb_sync.sync.api.RestClient
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import okhttp3.Headers
import okhttp3.ResponseBody
import org.jetbrains.anko.doAsync
import retrofit2.Call

class MiscAPIHelper(val cloudBroker: CloudBroker) {

    fun downloadFont(name: String?) {
        RestClient.invalidateCloud()
        // These arguments sit where TrashAPIHelper's RestClient.cloud call passes urlPrefix,
        // baseDomain, isPfx and the OAuth token. Here they are fixed values rather than ones taken
        // from a sync capsule.
        val call = AssetRestClient.cloud(null,
                "zoho.com",
                false,
                null).downloadFont(name)
        Log.logUrl(call.request().url.toString())
        // The callback gets a null context, unlike TrashAPIHelper, which passes the application
        // context.
        call.enqueue(object : APICallback<ResponseBody?>(null) {
            override fun failure(restError: APIError) {
                Log.d("SyncManager",restError.code.toString() + " error on font download")
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                try {
                    Log.d("SyncManager","Error on font download")
                } catch (e: Exception) {
                    Log.logException(t)
                }
            }

            override fun success(body: ResponseBody?, headers: Headers?, index: Int) {
                // With a null body there is nothing to write, so no file is created and the
                // download ends quietly.
                if(body == null) return
                // The stream is read and written off the callback thread. A failed write is only
                // logged, so the caller gets no signal of it.
                doAsync {
                    try {
                        // The requested name is passed through unchanged as the stored file name,
                        // even when it is null.
                        StorageUtils.getInstance().writeFontFileInInternalStorage(body.byteStream(),name)
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
        })
    }

    fun downloadBin(name: String?) {
        RestClient.invalidateCloud()
        val call = AssetRestClient.cloud(null,
                "zoho.com",
                false,
                null).downloadBin(name)
        Log.logUrl(call.request().url.toString())
        call.enqueue(object : APICallback<ResponseBody?>(null) {
            override fun failure(restError: APIError) {
                Log.d("SyncManager",restError.code.toString() + " error on font download")
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                try {
                    Log.d("SyncManager","Error on font download")
                } catch (e: Exception) {
                    Log.logException(t)
                }
            }

            override fun success(body: ResponseBody?, headers: Headers, index: Int) {
                // As with fonts, a null body ends the download without writing anything.
                if(body == null) return
                doAsync {
                    try {
                        // This is the same background write as for fonts, but it goes to the
                        // bin-file store.
                        StorageUtils.getInstance().writeBinFileInInternalStorage(body.byteStream(),name)
                    } catch (e: Exception) {
                        Log.logException(e)
                    }
                }
            }
        })
    }
}

/*
 * Receives a raw response body, saves it as a temp resource on the IO dispatcher, and ignores both
 * failure callbacks.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

class TempResourceCallback protected constructor() : APICallback(null) {

    override fun failure(restError: APIError) {
    }

    override fun success(response: Any?, headers: Headers?, requestId: Int) {
        // A null response passes the cast but then throws at the !! inside the launched coroutine.
        val body = response as ResponseBody?
        GlobalScope.launch(Dispatchers.IO) {
            sharedNoteTempResourceSuccessCoroutine(body!!)
        }
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
    }
}

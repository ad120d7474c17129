/*
 * Receives the response to marking a shared note's reminder as read; success compares the response
 * code with HTTP 200, and the two failure handlers cover separate error routes.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import java.net.HttpURLConnection
import okhttp3.Headers
import retrofit2.Call

class MarkReminderForSharedNoteAsReadCallback protected constructor() : APICallback<APIJSONResponse>(null) {
    override fun success(apijsonResponse: APIJSONResponse, headers: Headers, position: Int) {
        if (apijsonResponse.code == HttpURLConnection.HTTP_OK) {
        } else {
        }
    }

    /**
     * failure receives an APIError, while onFailure receives the Retrofit call together with the
     * Throwable that ended it.
     */
    override fun failure(restError: APIError) {}
    override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {}
}

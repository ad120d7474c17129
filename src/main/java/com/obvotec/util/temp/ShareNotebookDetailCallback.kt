/*
 * Handles API callbacks for a notebook-detail request typed to `APINoteBook`. It overrides the
 * REST-error, success and transport-failure hooks of `APICallback`. It passes no context to the
 * base constructor. The success path is the only one that touches the response data.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APINoteBook
import okhttp3.Headers
import retrofit2.Call

class ShareNotebookDetailCallback protected constructor() :
    APICallback<APINoteBook?>(null) {
    override fun failure(restError: APIError?) {
        when (restError?.code) {
            1080 -> throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun success(data: APINoteBook?, headers: Headers, which: Int) {
        // Only a non-null body whose own `code` is 200 goes to `processApiNotebook`. That call
        // passes a null first argument.
        if (data != null && data.code == 200) {
            processApiNotebook(
                null,
                data
            )
            throw NullPointerException()
        } else {
            throw NullPointerException()
        }
    }

    override fun onFailure(call: Call<APINoteBook?>, t: Throwable) {
        throw NullPointerException()
    }
}

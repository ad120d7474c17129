package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import okhttp3.Headers
import retrofit2.Call

class ShareNotebookShareDetailCallback protected constructor() :
    APICallback<APIShareDetailResponse?>(null) {
    override fun failure(restError: APIError?) {
        throw NullPointerException()
    }

    override fun success(data: APIShareDetailResponse?, headers: Headers, which: Int) {
        // Branch order matters: a 200 body code wins over the 204 value of which.
        when {
            data?.code == 200 -> {
                throw NullPointerException()
            }
            which == 204 -> throw NullPointerException()
            else -> throw NullPointerException()
        }
    }

    override fun onFailure(call: Call<APIShareDetailResponse?>, t: Throwable) {
        throw NullPointerException()
    }
}

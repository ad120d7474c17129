/*
 * Declares an APICallback for share-detail responses whose protected constructor passes null to
 * the superclass. The success, failure and onFailure overrides each throw NullPointerException
 * instead of handling the result.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIShareDetailResponse
import okhttp3.Headers
import retrofit2.Call

class WhiteBoardShareDetailCallback protected constructor() :
    APICallback<APIShareDetailResponse>(null) {
    override fun success(`object`: APIShareDetailResponse?, headers: Headers, what: Int) {
        throw NullPointerException()
    }

    override fun failure(restError: APIError?) {
        throw NullPointerException()
    }

    override fun onFailure(call: Call<*>, t: Throwable) {
        throw NullPointerException()
    }

}

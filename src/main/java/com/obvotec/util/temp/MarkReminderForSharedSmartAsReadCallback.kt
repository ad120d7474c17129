/*
 * Supplies empty implementations of the APICallback hooks for a JSON response, so success, API
 * error and call failure all end with no effect.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import okhttp3.Headers
import retrofit2.Call

class MarkReminderForSharedSmartAsReadCallback protected constructor() : APICallback<APIJSONResponse>(null) {
    override fun failure(restError: APIError) {
        //  NA
    }

    override fun success(
        restResult: APIJSONResponse,
        headers: Headers,
        type: Int
    ) {
        // A 200 code and any other code reach equally empty branches.
        if (restResult.code == 200) {
            //  NA
        } else {
            //  NA
        }
    }

    override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
        //  NA
    }
}

/*
 * Holds APICallback handlers for an APIJSONResponse request, and none of the three handlers
 * changes any state or hands a result to another object.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import okhttp3.Headers
import retrofit2.Call

internal class CompleteReminderForSharedSmartCallback protected constructor() :
    APICallback<APIJSONResponse>(null) {
    public override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {}
    /**
     * The success path only compares the response code with 200, and either branch returns without
     * further work.
     */
    public override fun success(apijsonResponse: APIJSONResponse, headers: Headers, seconds: Int) {
        if (apijsonResponse.code == 200) {
        }
    }

    public override fun failure(restError: APIError) {}
}

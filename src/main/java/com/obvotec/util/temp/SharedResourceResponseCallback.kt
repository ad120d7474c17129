/*
 * Holds APICallback handlers for an APIResourceResponse request. Success and transport failure do
 * nothing, and an API error only writes debug logs.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import okhttp3.Headers
import retrofit2.Call

internal class SharedResourceResponseCallback protected constructor() :
    APICallback<APIResourceResponse>(null) {
    public override fun onFailure(call: Call<APIResourceResponse>, t: Throwable) {}
    public override fun success(response: APIResourceResponse?, headers: Headers?, seconds: Int) {
    }

    public override fun failure(restError: APIError) {
        // Codes 4021 and 4050 share one message. Code 1081 gets its own, and any other code is not
        // logged.
        if (restError.code == 4021 || restError.code == 4050) {
            Log.d("PrivateSharingCloudBroker", "Not able to write someone else is writing in it or no access.")
        }

        if (restError.code == 1081) {
            Log.d("PrivateSharingCloudBroker", "Not able to write, no access.")
        }
    }
}

/*
 * Reply handler for a shared smart-content update. Only API errors 4021 and 4050 have any effect,
 * a debug log, while successful replies, code 1133 and transport failures cause no action.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import okhttp3.Headers
import retrofit2.Call

class UpdateSharedSmartContentCallback protected constructor() : APICallback<APIJSONResponse>(null) {

    override fun success(jsonResponse: APIJSONResponse?, headers: Headers, statusCode: Int) {
        if (jsonResponse != null && jsonResponse.code == 200) {
        }
    }

    /**
     * Errors are not passed on; the code only decides whether the message is logged.
     */
    override fun failure(restError: APIError) {
        if (restError.code == 4021 || restError.code == 4050) {
            Log.d("PrivateSharingCloudBroker", "Not able to write someone else is writing in it.")
        } else if (restError.code == 1133) {
        }
    }

    override fun onFailure(call: Call<APIJSONResponse>, t: Throwable) {
    }
}

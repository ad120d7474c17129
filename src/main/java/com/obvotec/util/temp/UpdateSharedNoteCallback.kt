/*
 * Reply handler for a shared note update that only logs. API error codes 4021 and 4050 log one
 * debug message and 1081 another; other codes, successful replies and transport failures cause no
 * action.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import okhttp3.Headers
import retrofit2.Call

class UpdateSharedNoteCallback protected constructor() : APICallback<APINoteCard>(null) {

    override fun success(card: APINoteCard?, headers: Headers, statusCode: Int) {
    }


    /**
     * No error reaches a caller; the code only picks which message is logged.
     */
    override fun failure(restError: APIError) {
        if (restError.code == 4021 || restError.code == 4050) {
            Log.d("PrivateSharingCloudBroker", "Not able to write someone else is writing in it or no access")
        } else if (restError.code == 1081) {
            Log.d("PrivateSharingCloudBroker", "Not able to write, no access.")
        }
    }

    override fun onFailure(call: Call<APINoteCard>, t: Throwable) {
    }
}

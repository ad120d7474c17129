/*
 * An APICallback for tag-id responses whose success, error and failure callbacks each end by
 * throwing NullPointerException, so no result is ever delivered.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APITagIds
import okhttp3.Headers
import retrofit2.Call

// Every callback path throws; this callback holds no broker to report to.
class PrivateSharingCloudBrokerGetTagsForSharedNote1 protected constructor(): APICallback<APITagIds>(null) {
    override fun success(apijsonResponse: APITagIds, headers: Headers, status: Int) {
        // A 200 code and any other code both reach the same throw.
        if (apijsonResponse.code == 200) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    override fun failure(restError: APIError) {
        throw NullPointerException()
    }

    override fun onFailure(call: Call<APITagIds>, t: Throwable) {
        throw NullPointerException()
    }
}

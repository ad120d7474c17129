/*
 * Handles the reply to a user-for-id request by logging the returned ZUID, and logs the error code
 * on a server error.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIUserForIdResponse
import okhttp3.Headers
import retrofit2.Call

class UserForIdCallback : APICallback<APIUserForIdResponse?> {
    protected constructor() : super(null)

    override fun success(body: APIUserForIdResponse?, headers: Headers?, statusCode: Int) {
        // The cast is to a non-null type, so a null body throws here, before anything is logged.
        val userForIdResponse = body as APIUserForIdResponse
        Log.d("SyncManager", "User for ID: " + userForIdResponse.getZuid())
        userForIdResponse.getZuid()
        throw NullPointerException()
    }

    override fun failure(restError: APIError) {
        // Only the numeric error code is logged; the rest of the APIError is not read.
        Log.d("SyncManager", restError.code.toString() + " error on get user id")
        throw NullPointerException()
    }

    override fun onFailure(call: Call<APIUserForIdResponse?>, t: Throwable) {
        throw NullPointerException()
    }
}

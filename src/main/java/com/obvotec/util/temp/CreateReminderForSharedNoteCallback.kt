/*
 * Holds APICallback handlers for an APIAddReminderResponse request, and none of them changes any
 * state or passes a result to another object.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.models.APIAddReminderResponse
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import okhttp3.Headers
import retrofit2.Call

internal class CreateReminderForSharedNoteCallback protected constructor() :
    APICallback<APIAddReminderResponse>(null) {
    public override fun onFailure(call: Call<APIAddReminderResponse>, t: Throwable) {}
    /**
     * Only code 201 is singled out here, and that branch, like every other outcome, returns
     * without further work.
     */
    public override fun success(apijsonResponse: APIAddReminderResponse, headers: Headers, seconds: Int) {
        if (apijsonResponse.code == 201) {
        }
    }

    public override fun failure(restError: APIError) {}
}

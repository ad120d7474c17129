/*
 * Reads the response to an email-in status request and stores the email-in flag in the shared user
 * preferences.
 */
package com.obvotec.util.temp

import com.google.gson.JsonObject
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import okhttp3.Headers
import retrofit2.Call

class EmailInStatusCallback : APICallback<JsonObject?> {
    protected constructor() : super(null)

    /**
     * Only 200 and 204 touch preferences. Any other status returns without storing anything.
     */
    override fun success(body: Any?, headers: Headers?, statusCode: Int) {
        // A null body passes this cast, but a body of any other type throws ClassCastException.
        val emailInStatusResponse = body as JsonObject?
        if (statusCode == 200) {
            // For example, a 200 body of {"feature_status": true} enables email-in, while a null
            // body or a body without that key stores false.
            if (emailInStatusResponse != null && emailInStatusResponse.has("feature_status")) {
                NoteBookBaseApplication.getInstance().userPreferences.setEnableEmailIn(emailInStatusResponse.get("feature_status").asBoolean)
            } else {
                NoteBookBaseApplication.getInstance().userPreferences.setEnableEmailIn(false)
            }
        } else if (statusCode == 204) {
            // A 204 reply has no body, so email-in is stored as disabled.
            NoteBookBaseApplication.getInstance().userPreferences.setEnableEmailIn(false)
        }
    }

    override fun failure(restError: APIError) {
        throw NullPointerException()
    }

    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        throw NullPointerException()
    }
}

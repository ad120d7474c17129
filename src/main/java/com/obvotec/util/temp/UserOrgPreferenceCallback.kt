/*
 * Copies the organisation's sharing permissions from the response into the shared user
 * preferences.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_sync.sync.models.APICallback
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.models.APIUserOrgPreference
import okhttp3.Headers
import retrofit2.Call

class UserOrgPreferenceCallback : APICallback<APIUserOrgPreference?> {
    protected constructor() : super(null)

    override fun success(body: Any?, headers: Headers, statusCode: Int) {
        // The cast is to a non-null type, so a null body throws before any preference is written.
        val orgPreference = body as APIUserOrgPreference
        // The three flags are written one at a time in this order. Note that can_share_public maps
        // to setCanShareToPublic. If one of these calls fails, the flags before it are already
        // stored.
        NoteBookBaseApplication.getInstance().userPreferences.setCanShareOutsideOrg(orgPreference.can_share_outside_org)
        NoteBookBaseApplication.getInstance().userPreferences.setCanShareToOrg(orgPreference.can_share_to_org)
        NoteBookBaseApplication.getInstance().userPreferences.setCanShareToPublic(orgPreference.can_share_public)
        throw NullPointerException()
    }

    override fun failure(restError: APIError) {
        throw NullPointerException()
    }

    override fun onFailure(call: Call<APIUserOrgPreference?>, t: Throwable) {
        throw NullPointerException()
    }
}

/*
 * Reads the server's EMAIL_IN feature status for this registration ID and stores it as the
 * email-in flag in user preferences. Other HTTP codes, a missing client or exceptions go to the
 * adapter.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log

internal suspend fun fetchEmailPreference(util: InitialSyncUtil, adapter: InitialSyncUtil.Adapter) {
    val registrationId = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
    try {
        val response = util.getCloud(util.getToken())?.getFeatureStatusSuspended("EMAIL_IN", registrationId)
        if (response != null) {
            when (response.code()) {
                200 -> {
                    val responseObject = response.body()
                    if (responseObject != null) {
                        // A 200 HTTP reply whose body is null, or whose inner code is not 200,
                        // leaves the stored flag unchanged and reports no failure.
                        if (responseObject.code == 200) {
                            val emailIn = responseObject.feature_status
                            if (emailIn != null) {
                                NoteBookBaseApplication.getInstance().userPreferences.isEnableEmailIn = emailIn
                            } else {
                                // A missing feature_status counts as disabled.
                                NoteBookBaseApplication.getInstance().userPreferences.isEnableEmailIn = false
                            }
                        }
                    }
                }

                204 -> {
                    // No content also means email-in is disabled.
                    NoteBookBaseApplication.getInstance().userPreferences.isEnableEmailIn = false
                }

                else -> adapter.onFailed(response.code())
            }
        } else {
            Log.d("Notes", "response null")
            adapter.onFailed(-1)
        }
    } catch (e: Exception) {
        Log.logException(e)
        adapter.onFailed(-1)
    }
}

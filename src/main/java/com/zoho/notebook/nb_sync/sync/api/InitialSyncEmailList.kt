/*
 * Downloads the account's email address list from the cloud using the stored sync registration ID.
 * It caches that list in user preferences as JSON and reports any HTTP or network failure to the
 * adapter.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.models.APIEmailListResponse

internal suspend fun fetchEmailList(util: InitialSyncUtil, adapter: InitialSyncUtil.Adapter) {
    val registrationId = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
    try {
        val response = util.getCloud(util.getToken())?.getEmailListSuspended(registrationId)
        if (response != null) {
            when (response.code()) {
                200 -> {
                    // Only the email_addresses part of the parsed body is turned back into JSON
                    // and stored. A null or non-JsonElement body makes the cast throw, which the
                    // catch reports as -1.
                    val apiEmailListResponse = Gson().fromJson(response.body() as JsonElement, APIEmailListResponse::class.java)
                    NoteBookBaseApplication.getInstance().userPreferences.emailList = Gson().toJson(apiEmailListResponse.email_addresses)
                }

                204 -> {
                    // A 204 reply has no content, so the cached list is cleared to an empty
                    // string.
                    NoteBookBaseApplication.getInstance().userPreferences.emailList = ""
                }

                else -> adapter.onFailed(response.code())
            }
        } else {
            Log.d("Notes", "response null")
            // -1 marks a failure with no HTTP status: either no cloud client or an exception.
            adapter.onFailed(-1)
        }
    } catch (e: Exception) {
        Log.logException(e)
        adapter.onFailed(-1)
    }
}

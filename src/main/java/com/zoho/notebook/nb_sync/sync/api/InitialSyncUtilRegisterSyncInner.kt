/*
 * Registers the device for sync at most once per stored id, saving the server's registration id in
 * user preferences and reporting through the adapter. A stored id short-circuits to success with
 * no network call. Otherwise it posts a session body with the OS and user-agent properties, then
 * maps the response to success or an error code.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.text.TextUtils

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.Utils
import com.zoho.notebook.nb_sync.sync.models.APIJSONResponse
import com.zoho.notebook.nb_sync.sync.models.APISyncRegistrationResponse

import org.json.JSONObject

internal class InitialSyncUtilRegisterSyncInner(private val adapter: InitialSyncUtil.Adapter, private val util: InitialSyncUtil) {
    suspend operator fun invoke() {
        if (!TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)) {
            Log.d("Notes", "Already Registered")
            adapter.onRegisterSyncSuccess()
            return
        }


        // The user-agent JSON is embedded as a quoted string, so properties is a string value, not
        // a nested object. This runs outside the try, so a null mContext throws to the caller
        // rather than reaching onFailed.
        val sessionBody = "{\"os\":\"AND\",\"properties\":" + JSONObject.quote(Utils.getUserAgentStringAsJson(util.mContext!!)) + "}"

        try {
            val response = util.getCloud(util.getToken())?.registerSyncSuspended(sessionBody)

            if (response != null && response.isSuccessful) {
                val successResponse = GsonBuilder().create().fromJson(response.body() as JsonElement?, APISyncRegistrationResponse::class.java)
                // An HTTP success can still carry a non-Success status, whose code goes to
                // onFailed.
                if (successResponse.status == "Success") {
                    Log.d("Notes", "Sync Registration successful")
                    // Saving the id before the callback makes later calls take the early return.
                    NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId = successResponse.registration_id

                    adapter.onRegisterSyncSuccess()
                } else {
                    Log.e("Notes", "Sync Registration failed: " + successResponse.code)
                    adapter.onFailed(successResponse.code)
                }

            } else if (response != null) {
                val errorResponse = GsonBuilder().create().fromJson(response.errorBody()!!.string(), APIJSONResponse::class.java)
                Log.e("Notes", "Sync Registration failed: " + errorResponse.code)
                adapter.onFailed(errorResponse.code)
            } else {
                Log.d("Notes", "response null")
                // -1 covers both a null response and any thrown exception.
                adapter.onFailed(-1)
            }
        } catch (exception: Exception) {
            Log.logException(exception)
            adapter.onFailed(-1)
        }
    }

}

/*
 * Fetches the user profile with the registration id taken from userPreferences. A 200 response
 * goes first to a new UserProfileProcessor built on profileProcessorListener, and only then does
 * listener.onUserProfileSuccess run. Other codes are passed to onFailed, while a null response or
 * an exception gives onFailed(-1).
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.helper.UserProfileProcessor

suspend fun InitialSyncUtil.getUserProfileRequest(profileProcessorListener:
 UserProfileProcessor.Listener, listener: InitialSyncUtil.Adapter) {
    try {
        val token = getToken()
        val cloud = getCloud(token)
        val response = cloud?.getUserProfileSuspended(userPreferences?.syncRegistrationId)
        if (response != null) {
            if (response.code == 200) {
                val processProfile = UserProfileProcessor(profileProcessorListener)
                processProfile.processUserProfileResponse(response)
                listener.onUserProfileSuccess()
            } else {
                listener.onFailed(response.code)
            }
        } else {
            Log.d("Notes", "response null")
            listener.onFailed(-1)
        }

    }catch (e: Exception){
        Log.logException(e)
        listener.onFailed(- 1)
    }
}

/*
 * Fetches the app lock password data for the stored registration id. On code 200 it copies the
 * hashed password, both salts, the hint, the type and the two lock flags into user preferences. No
 * listener method runs on success or on any other code, and 1117 is only logged. A null response
 * or an exception calls listener.onFailed(-1).
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log

suspend fun InitialSyncUtil.getUserPasswordRequest(listener: InitialSyncUtil.Adapter){

    val syncRegId = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId

    try {
        val token = getToken()
        val cloud = getCloud(token)
        val response = cloud?.getUserPasswordSuspended(syncRegId)
        if (response != null){
            if (response.code == 200){
                val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                userPreferences.kdp = response.hashed_password
                userPreferences.lockServerSalt = response.server_salt
                userPreferences.lockUserSalt = response.user_salt
                userPreferences.passwordHint = response.hint
                userPreferences.passwordType = response.password_type
                userPreferences.setBooleanValue("APP_LOCK_STATUS", response.is_app_locked())
                userPreferences.isLockModeEnable = response.is_enabled()
                // Both locally kept hashes are emptied after the server's hashed password and
                // salts are stored, so no earlier local hash stays in preferences.
                userPreferences.lockHashPassword = ""
                userPreferences.oldHashPassword = ""
            }else if (response.code == 1117){
                Log.e("Notes", "Sync State failed: " + response.code)
            }
        }else {
            Log.d("Notes", "response null")
            listener.onFailed(-1)
        }

    }catch (e: Exception){
        Log.logException(e)
        listener.onFailed(-1)
    }
}

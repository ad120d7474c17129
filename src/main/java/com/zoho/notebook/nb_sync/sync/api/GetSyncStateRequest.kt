/*
 * Asks the server for the sync state of the stored registration id; on code 200 it saves the
 * returned last sync time, then calls listener.onSyncStateSuccess. An empty id, a null cloud or
 * response, or an exception each give onFailed(-1), while any other server code is passed to
 * onFailed unchanged.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log

suspend fun InitialSyncUtil.getSyncStateRequest(listener: InitialSyncUtil.Adapter) {
    val reg_id =
            NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
    if (!TextUtils.isEmpty(reg_id)) {
        try {
            val token = getToken()
            val cloud = getCloud(token)
            // The same reg_id is sent as both arguments, and a null cloud makes response null.
            val response = cloud?.getSyncStateSuspended(reg_id, reg_id)
            if (response != null) {
                if (response.code == 200) {
                    NoteBookBaseApplication.getInstance().userPreferences
                            .lastSyncTime = response.lastSyncTime
                    listener.onSyncStateSuccess()
                } else {
                    Log.e("Notes", "Sync State failed: " + response.code)
                    listener.onFailed(response.code)
                }
            } else {
                Log.d("Notes", "response null")
                listener.onFailed(-1)
            }

        }catch (e: Exception){
            Log.logException(e)
            listener.onFailed(-1)
        }
    } else {
        Log.e("SyncManager", "Registraion ID empty")
        listener.onFailed(-1)
    }
}

/*
 * Pulls sync events changed since the stored last sync time and applies them locally through
 * CloudBrokerHelper. It builds a JSON body by hand from the last sync time and registration ID,
 * then records the start time. On a 200 reply it marks sync and email verification as on,
 * optimizes the packets and dispatches each one by operation type. It then saves the server's last
 * sync time for the next request.
 */
package com.zoho.notebook.nb_sync.sync.api

import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.helper.CloudBrokerHelper
import java.util.Date

internal suspend fun fetchSyncEvents(adapter: InitialSyncUtil.Adapter, util: InitialSyncUtil) {
    val regId = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId
    // Without a registration ID the request can't be built, so it fails with -1 before any network
    // call.
    if (TextUtils.isEmpty(regId)) {
        Log.e("SyncManager", "Registration ID is empty")
        adapter.onFailed(-1)
        return
    }
    val jsonString = "{\"last_event_time\":" + NoteBookBaseApplication.getInstance().userPreferences.lastSyncTime + ",\"registration_id\":\"" + regId + "\"}"
    // This is stored before the request, so it records the attempt even when the request fails.
    NoteBookBaseApplication.getInstance().userPreferences.setLongValue("syncLastSyncStartTime", Date().time)
    try {
        val response = util.getCloud(util.getToken())?.getSyncItemsSuspended(jsonString, regId)
        if (response != null) {
            if (response.code == 200) {
                NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("sync_enabled", true)
                NoteBookBaseApplication.getInstance().userPreferences.isEmailVerified = true
                // Only error 1001 is cleared here; any other saved error code stays.
                if (NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode == 1001) {
                    NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 0
                }
                if (response.cloudSyncItemses != null) {
                    val cloudBrokerHelper = CloudBrokerHelper(util.mContext!!, util.noteDataHelper!!, ZSyncCapsuleHelper(util.mContext, util.noteDataHelper))
                    val mCloudSyncItemses = cloudBrokerHelper.optimizeSyncPackets(response.cloudSyncItemses)
                    for (cloudSyncItemses in mCloudSyncItemses) {
                        if (TextUtils.isEmpty(cloudSyncItemses.operationName)) Log.i("SyncManager", "No Operation name") else cloudBrokerHelper.getSyncCapsuleForOperationType(cloudSyncItemses, null)
                    }
                    // Items were already handled in the loop above; a non-empty list is only
                    // logged here.
                    if (response.cloudSyncItemses.isNotEmpty()) {
                        Log.d("Notes", "More sync item exists. Fetch in sync thread")
                    }
                }
                // A time of 0 or less keeps the previous value.
                if (response.lastSyncTime > 0L) NoteBookBaseApplication.getInstance().userPreferences.lastSyncTime = response.lastSyncTime
            } else {
                Log.e("Notes", "Sync State failed: " + response.code)
                adapter.onFailed(response.code)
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

/*
 * Fetches the org sharing rules for the stored registration id and writes the three sharing flags
 * into user preferences as booleans. No response code is checked before writing, and success calls
 * no listener method. Only a null cloud or response, or an exception, reaches
 * listener.onFailed(-1).
 */
package com.zoho.notebook.nb_sync.sync.api

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log

suspend fun InitialSyncUtil.getUserOrgPreferenceRequest(listener: InitialSyncUtil.Adapter){

    val syncRegId = NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId

    try {

        val token = getToken()
        val cloud = getCloud(token)
        val response = cloud?.getUserOrgPreferenceSuspended(syncRegId)
        if (response != null){
            NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("canShareOutsideOrg", response.can_share_outside_org)
            NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("canShareToOrg", response.can_share_to_org)
            NoteBookBaseApplication.getInstance().userPreferences.setBooleanValue("canShareToPublic", response.can_share_public)
        }else {
            Log.d("Notes", "response null")
            listener.onFailed(-1)
        }

    }catch (e: Exception){
        Log.logException(e)
        listener.onFailed(-1)
    }
}

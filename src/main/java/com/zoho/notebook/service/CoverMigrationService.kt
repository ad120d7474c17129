/*
 * Updates stored cover items from a list of cover ids bundled in the app's assets. The work runs
 * only for a logged-in or guest account. The asset covers.json is parsed as a JSON array of
 * objects, each expected to hold a cover_id string.
 */
package com.zoho.notebook.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils

import org.json.JSONArray

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class CoverMigrationService : IntentService("CoverMigrationService") {

    override fun onHandleIntent(intent: Intent?) {
        if (AccountUtil().isLoggedIn || AccountUtil().isGuest) {
            val idList = StorageUtils.getInstance().readFileFromAsset("covers.json")
            // Any parse or lookup failure, such as an entry without cover_id, is logged and ends
            // the loop, so later entries are not processed.
            try {
                val remoteIds = JSONArray(idList)
                val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
                for (i in 0 until remoteIds.length()) {
                    val jsonObject = remoteIds.getJSONObject(i)
                    val remoteId = jsonObject.getString("cover_id")
                    // Empty ids are skipped and never passed to the data helper.
                    if (!TextUtils.isEmpty(remoteId)) {
                        zNoteDataHelper.updateCoverItemMigration(remoteId)
                        Log.d("Notes", "Cover migration remote-ID : $remoteId")
                    }
                }
            } catch (exception: Exception) {
                NoteBookApplication.logException(exception)
            }
        }
    }
}

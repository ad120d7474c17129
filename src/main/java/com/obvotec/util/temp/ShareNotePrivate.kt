/*
 * Shares a note privately with a list of users. After a token check it maps each share entity to
 * an APIShareUser and converts those to UserData through JSON. It then sends them through the sync
 * manager's co-owner or create-private call, chosen by isSharedNote. Any failure reaches
 * adapter.onFailure(null) on the main dispatcher, and successful responses go to
 * notifyShareResult.
 */
package com.obvotec.util.temp

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.UserData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal suspend fun PrivateSharingCloudBroker.shareNotePrivate(
    shareEntityList: List<ZShareEntity>,
    note: ZNote,
    isSharedNote: Boolean,
) = coroutineScope {
    // A null or empty token stops the share before any request is built, and the failure callback
    // is first switched to Main.
    val token: String? = getToken()
    if (token.isNullOrEmpty()) {
        withContext(Dispatchers.Main) {
            adapter?.onFailure(null)
        }
        return@coroutineScope
    }
    // Only email, permission, entityId and is_new_contact are carried over, and the other
    // positional fields are left null.
    var shareUserList = shareEntityList.map { shareEntity ->
        APIShareUser(
            shareEntity.email,
            shareEntity.permission,
            null,
            shareEntity.entityId,
            null,
            null,
            null,
            shareEntity.is_new_contact
        )
    }
    var mApiPrivateShareRequest = APIPrivateShareRequest(Date().time, shareUserList)
    gson.toJson(mApiPrivateShareRequest)

    try {
        // Locked only when the latitude holds a non-zero number and the note was modified before 1609459200000
        val isNoteLocked = !TextUtils.isEmpty(note.latitude) &&
                note.latitude.matches("-?\\d+(\\.\\d+)?".toRegex()) &&
                run {
                    Log.d("Notes", "Modified time: ${note.lastModifiedDate.time}")
                    // The latitude is truncated toward zero, so "0.7" gives 0 and does not count,
                    // while "-1.2" gives -1 and does.
                    note.latitude.toDouble().toInt() != 0
                } &&
                note.lastModifiedDate.time < 1609459200000
        // Each user goes through gson and then kotlinx Json, so UserData must accept the field
        // names gson writes; a mismatch throws and lands in the catch.
        val users = shareUserList.map { user ->
            Json.decodeFromString<UserData>(gson.toJson(user))
        }
        if (isSharedNote)
            // The co-owner route sends no notebook id and no location flag.
            zUiSyncUseCase.syncManager.shareNoteByCoOwnerDeferred(
                noteCardId = note.remoteId,
                shareUserListRequest = ShareUserListRequest(
                    sharedTime = Date().time,
                    users = users.toMutableList()
                ),
                success = { notifyShareResult(it.response) },
                error = { launch(Dispatchers.Main) { adapter?.onFailure(null) } },
            )
        else
        zUiSyncUseCase.syncManager.shareNoteCreatePrivate(
            notebookId = note.zNotebook.remoteId,
            noteCardId = note.remoteId,
            sharedUserListRequest = ShareUserListRequest(
                sharedTime = Date().time,
                users = users.toMutableList()
            ),
            isLocationUpdated = isNoteLocked,
            success = { notifyShareResult(it.response) },
            error = { launch(Dispatchers.Main) { adapter?.onFailure(null) } },
        )
    }

    catch (e: Exception) {
        Log.logException(e)
        // Because launch runs inside coroutineScope, the function returns only after this
        // Main-dispatched callback completes.
        launch(Dispatchers.Main) { adapter?.onFailure(null) }
    }
}

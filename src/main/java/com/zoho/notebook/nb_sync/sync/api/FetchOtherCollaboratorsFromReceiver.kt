/*
 * Asks the server which other users share a privately shared item with the current user, and
 * reports the result through the broker's adapter. It first needs a non-empty token and a rest
 * client; without either it calls onFailure(null) and stops. If the item sits on a board shared
 * with the user, the board list id is collected as an extra parameter, but only the note request
 * sends it. The request is chosen by modelType. The JSON body is then parsed, and either its users
 * go to onShareSuccess or a failure is reported, with 204 passed on for an empty reply.
 */
package com.zoho.notebook.nb_sync.sync.api

import com.obvotec.util.temp.PrivateSharingCloudBroker

import android.text.TextUtils

import com.google.gson.JsonObject
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareResponse

import retrofit2.Response

suspend fun PrivateSharingCloudBroker.fetchOtherCollaboratorsFromReceiver(modelId: Long?, modelType: Int, zNote: ZNote?, zNoteGroup: ZNoteGroup?, zNotebook: ZNotebook?, zWhiteBoard: ZWhiteBoard?) {
    val tokenString = getToken()

    if (tokenString == null || tokenString.isEmpty()) {
        adapter?.onFailure(null)
        return
    }

    val nbRestClient = getRestClient(tokenString)

    if (nbRestClient == null) {
        adapter?.onFailure(null)
        return
    }
    val boardListMap = HashMap<String, String>()
    // A missing data helper or board id gives 0, which skips the board-list lookup below.
    val boardId: Long = noteDataHelper?.getBoardId(modelId) ?: 0
    if (boardId > 0 && PrivateShareDataHelper(noteDataHelper).isNoteboardSharedWithMe(boardId)) {
        val boardListId = noteDataHelper?.getBoardListId(modelId!!)
        // Only a non-empty board list id is added, so otherwise the map is sent empty.
        if (boardListId != null && !TextUtils.isEmpty(boardListId)) {
            boardListMap["boardlist_id"] = boardListId
        }
    }

    // Model types: 1 note, 2 note group, 3 notebook, 10 whiteboard
    var response: Response<JsonObject>? = null
    // A modelType other than 1, 2, 3 or 10 leaves response null, which ends in onFailure(null)
    // further down.
    when (modelType) {
        1 -> {
            response = nbRestClient.getOtherUsersForPrivateSharedNote(zNote?.remoteId, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId, boardListMap)
        }

        2 -> {
            response = nbRestClient.getOtherUsersForPrivateSharedNotegroup(zNoteGroup?.remoteId, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        }

        3 -> {
            response = nbRestClient.getOtherUsersForPrivateSharedNotebook(zNotebook?.remoteId, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        }

        10 -> {
            response = nbRestClient.getOtherUsersForPrivateSharedWhiteboard(zWhiteBoard?.remoteId, NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId)
        }
    }

    try {
        val jsonResponse = response?.body()
        if (jsonResponse != null) {

            val jsonParser = gson.fromJson<APIPrivateShareResponse>(jsonResponse, APIPrivateShareResponse::class.java)

            // Both 200 and 201 in the body count as success. Any other code logs each server error
            // and reports a failure with null.
            if (jsonParser != null && jsonParser.code == 200 || jsonParser != null && jsonParser.code == 201) {
                adapter?.onShareSuccess(jsonParser.users)
            } else {
                if (jsonParser.error_response != null) {
                    for (errorResponse in jsonParser.error_response) {
                        Log.d(logTag, errorResponse.code.toString() + " : " + errorResponse.message)
                    }
                }
                adapter?.onFailure(null)
            }
        } else {
            // With no body, a raw 204 status is passed on as 204, so the adapter can tell an empty
            // result apart from other failures, which pass null.
            if (response != null && response.raw().code == 204) {
                adapter?.onFailure(204)
            } else {
                adapter?.onFailure(null)
            }
        }
    } catch (e: Exception) {
        // Exceptions from reading or parsing the body are logged and reported as the same null
        // failure.
        Log.logException(e)
        adapter?.onFailure(null)
    }

}

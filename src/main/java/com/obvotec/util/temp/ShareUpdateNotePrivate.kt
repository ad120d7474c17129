/*
 * Sends an updated private-share user list for one model to the server. It picks the sync-manager
 * call by model type and by whether the model is already shared with the current user. invoke
 * first needs a broker token. It then builds a ShareUserListRequest, stamped with the current
 * time, from the ZShareEntity list and dispatches it. Results come back through success-handler
 * objects or broker.adapter.onFailure. Thrown exceptions are logged and reported with code -1, and
 * a modelType other than 1, 2, 3, 8 or 10 sends nothing and reports nothing.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.zusermodel.APIShareUser
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import com.zoho.notebook.nb_sync.sync.models.APIPrivateShareRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.response.UserData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * modelType selects the branch in invoke, modelId is handed to every success handler, and
 * modelRemoteId is read only by types 8 and 10.
 */
internal class ShareUpdateNotePrivate(
    private val broker: PrivateSharingCloudBroker,
    private val shareEntityList: ArrayList<ZShareEntity>,
    private val modelType: Int,
    private val modelId: Long,
    private val modelRemoteId: String?,
) {
    suspend operator fun invoke() {

        val token = broker.getToken()
        // A missing token stops here before any request and reports failure with null, unlike the
        // exception path, which reports -1.
        if (token.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }

        try {
            // Only email, permission and entityId are carried over; the other five APIShareUser
            // slots are passed as null.
            val shareUsers = shareEntityList.map {
                APIShareUser(
                    it.email,
                    it.permission,
                    null,
                    it.entityId,
                    null,
                    null,
                    null,
                    null
                )
            }.toCollection(ArrayList())

            val body = APIPrivateShareRequest(Date().time, shareUsers)

            val json = broker.gson.toJson(body)
            hashMapOf(
                "JSONString" to json.toRequestBody("text/json".toMediaTypeOrNull())
            )

            val shareUserListRequest = ShareUserListRequest(
                sharedTime = Date().time,
                users = shareUsers.map {
                    // Each APIShareUser goes through Gson JSON and is parsed back by kotlinx
                    // serialization into UserData, so the JSON Gson writes must decode as
                    // UserData. A parse error throws and ends in fail.
                    val usersString = broker.gson.toJson(it)
                    Json.decodeFromString<UserData>(usersString)
                }.toMutableList()
            )

            // Decides, per model type, whether the model or a parent is shared with the current
            // user, which selects the co-owner call over the shared-by-me call.
            val shareDataHelper = PrivateShareDataHelper(broker.noteDataHelper)

            when (modelType) {
                1 -> {
                    val (note, _, _) = broker.validateAndGetModels(
                        modelId,
                        modelType
                    )
                    // A null note is looked up as id -1.
                    val isPartOfSharedParent = shareDataHelper.isNoteOrParentSharedWithMe(
                        note?.id ?: -1
                    )
                    // The co-owner update is keyed only on the note's remote id; if that is null,
                    // no call is made and neither adapter callback fires.
                    if (isPartOfSharedParent) {
                        note?.remoteId?.let {
                            broker.zUiSyncUseCase.syncManager.updateNoteSharedByCoOwnerDeferred(
                                    it,
                                    shareUserListRequest,
                                    NoteCardStatusSuccessHandler(broker, modelId),
                                    { broker.adapter?.onFailure(null) }
                                )
                        }
                    } else {
                        // Updating a note the user shares needs both the notebook's and the note's
                        // remote ids; if either is null or empty, failure is reported before any
                        // network call.
                        if (note?.zNotebook?.remoteId.isNullOrEmpty() ||
                            note?.remoteId.isNullOrEmpty()
                        ) {
                            broker.adapter?.onFailure(null)
                        } else {
                            broker.zUiSyncUseCase.syncManager
                                .updateNoteSharedByMe(
                                    note?.zNotebook?.remoteId!!,
                                    note.remoteId!!,
                                    shareUserListRequest,
                                    NoteCardStatusSuccessHandler(broker, modelId),
                                    { broker.adapter?.onFailure(null) }
                                )
                        }
                    }
                }
                2 -> {
                    val (_, noteGroup, _) = broker.validateAndGetModels(
                        modelId,
                        modelType
                    )
                    // Mirrors the note branch, but a co-owner update reports through
                    // UserListSuccessHandler while an owner update uses NetworkSuccessHandler.
                    val isPartOfSharedParent = shareDataHelper.isNoteGroupOrParentSharedWithMe(
                        noteGroup?.id ?: -1
                    )
                    if (isPartOfSharedParent) {
                        noteGroup?.remoteId?.let {
                            broker.zUiSyncUseCase.syncManager.updateCollectionByCoOwnerDeferred(
                                    it,
                                    shareUserListRequest,
                                    UserListSuccessHandler(broker, modelId),
                                    { broker.adapter?.onFailure(null) }
                                )
                        }
                    } else {
                        if (noteGroup?.zNotebook?.remoteId.isNullOrEmpty() ||
                            noteGroup?.remoteId.isNullOrEmpty()
                        ) {
                            broker.adapter?.onFailure(null)
                        } else {
                            broker.zUiSyncUseCase.syncManager.updateCollectionSharedByMeDeferred(
                                    noteGroup?.zNotebook?.remoteId!!,
                                    noteGroup.remoteId!!,
                                    shareUserListRequest,
                                    NetworkSuccessHandler(broker, modelId),
                                    { broker.adapter?.onFailure(null) }
                                )
                        }
                    }
                }
                3 -> {
                    val (_, _, notebook) = broker.validateAndGetModels(
                        modelId,
                        modelType
                    )
                    // Unlike types 1 and 2, this branch checks no remote id: a null notebook or
                    // remote id makes the !! below throw NullPointerException, which the catch
                    // reports as -1.
                    val isPartOfSharedParent = shareDataHelper.isNotebookSharedWithMe(
                        notebook?.id ?: -1
                    )

                    if (isPartOfSharedParent) {
                        broker.zUiSyncUseCase.syncManager.updateNotebookByCoOwner(
                            notebook?.remoteId!!,
                            shareUserListRequest,
                            SharedNotebookUpdateSuccessHandler(broker, modelId),
                            { broker.adapter?.onFailure(null) }
                        )
                    } else {
                        broker.zUiSyncUseCase.syncManager.updateNotebookSharedByMe(
                            notebook?.remoteId!!,
                            shareUserListRequest,
                            UpdateSharedNotebookSuccessHandler(broker, modelId),
                            { broker.adapter?.onFailure(null) }
                        )
                    }
                }
                // note board
                8 -> {
                    // A null modelRemoteId skips the call with no callback; on success the remote
                    // id is passed along with modelId to sharedNoteBoardShareSuccess.
                    modelRemoteId?.let {
                        broker.zUiSyncUseCase.syncManager.updateUsersFromNoteBoardSharedByMe(
                            it,
                            shareUserListRequest,
                            { sharedNoteBoardShareSuccess(broker, modelId, it) },
                            { broker.adapter?.onFailure(null) }
                        )
                    }
                }
                // whiteboard
                10 -> {
                    // As with note boards, a null modelRemoteId leaves the whiteboard untouched
                    // and reports nothing.
                    modelRemoteId?.let {
                        broker.zUiSyncUseCase.syncManager.updateWhiteBoardSharedByMeDeferred(
                            it,
                            shareUserListRequest,
                            NetworkSuccessHandler(broker, modelId),
                            { broker.adapter?.onFailure(null) }
                        )
                    }
                }
            }

        } catch (e: Exception) {
            fail(e)
        }
    }

    /**
     * Shared exception exit: logs the exception, then reports failure with -1.
     */
    private fun fail(e: Exception) {
        Log.logException(e)
        broker.adapter?.onFailure(-1)
    }
}

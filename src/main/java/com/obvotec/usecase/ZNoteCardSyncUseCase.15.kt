package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.helper.ContentUtilHelper
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Applies shared-note sync responses to local notes and reminders.
 */
class ZNoteCardSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val zNoteUseCase: ZNoteUseCase
) : NoteCardSyncAdapter() {

        //Patch Response
    override suspend fun onSharedNotePatchSuccess(modelId: Long, response: SuccessResponse) {
        // The note may be missing locally, so every later step is guarded and a missing note just
        // means nothing is updated or saved.
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        // The cast throws if the payload is any other response type, before the note is touched.
        val response1 = (response.response as NoteCardStatusResponse)
        val code = response1.code
        // Only a code of exactly 200 counts as success. A null code or any other value takes the
        // second branch, and the note is saved either way.
        if (code != null && code == 200) {
            zNote?.let {
                ContentUtilHelper.process(19,zNote)
            }
            zNote?.let { zNoteUseCase.saveNote(it) }
        } else {
            zNote?.let {
                ContentUtilHelper.process(4,zNote)
            }
            zNote?.let { zNoteUseCase.saveNote(it) }
        }
    }

    //Reminders Fetched
    override suspend fun onSharedNoteRemindersFetchedSuccess(modelId: Long, response: SuccessResponse) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        val reminderResponse = (response.response as ReminderListModel)
        val code = reminderResponse.code
        val list = reminderResponse.reminders
        // On a non-200 code or a null list the note is left unchanged.
        if (code != null && code == 200 && list != null) {
            list?.let {
                // An empty list returns before the note is marked dirty or saved.
                if (list.isEmpty())
                    return
                val reminders1 = list.iterator()
                val noteId = zNote?.id
                while (reminders1.hasNext()) {
                    val remindObj: ZNReminder = reminders1.next() as ZNReminder
                    val reminderId = remindObj?.reminderId
                    // A reminder with no remote id, or one not yet stored, is created fresh
                    // against this note. A known one is copied onto the stored record.
                    val postedReminder = reminderId?.let { zEntityUCHelper.zReminderUseCase.getReminderForRemoteId(it) }
                    var datObj: ZReminder
                    if(postedReminder == null) {
                        datObj = ConversionExtension.createReminder(noteId, 1, remindObj, zEntityUCHelper.zReminderUseCase)
                    } else {
                        datObj = ConversionExtension.copyReminder(remindObj, postedReminder, zEntityUCHelper)
                    }
                    ReminderManager(context)?.handleReminder(datObj)
                    // The note is marked dirty and saved once per reminder, not once per batch.
                    zNote?.let { it.isDirty = true }
                    zNote?.let { zNoteUseCase.saveNote(it) }
                }
            }
        }
    }

    //ShareDetailResponse
    override suspend fun onSharedNoteShareDetailFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        // The failure is only logged here, and nothing is retried or changed on the note.
        ContentUtilHelper.process("SYNC_TEST","Error in onSharedNoteShareDetailFetched "+errorResponse)
    }

    override suspend fun onSharedNoteShareDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse) {
        val zNote = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        val response1 = (response.response as PrivateSharedUserResponse)
        val code = response1.code
        val list = response1.sharedList
        if (code != null && code == 200) {
            list?.let {
                // An empty share list triggers no download or fetch.
                if (it.isEmpty())
                    return@let
                (response.response as PrivateSharedUserResponse).sharedList?.firstOrNull()?.ownerUserDetails?.let {
                    (response.response as PrivateSharedUserResponse).sharedList?.firstOrNull()?.ownerUserDetails?.let {
                        // The owner match is case-sensitive, and a null owner zuid counts as
                        // someone else, so that path runs for both.
                        if (it.zuid?.equals(AccountUtil().getZUID(),false) == true) {
                            // The current user owns the note, so only its details are downloaded
                            getSyncManager()
                                .getNoteDetail(syncItem.model_id, DbUtil.Priority.fromLevel(syncItem.priority), TableColumnValues.UDStatus.DOWNLOAD)
                        } else {
                            // Feature metadata can only be requested when the owner's zuid is
                            // known.
                            if (it.zuid != null) {
                                getSyncManager()
                                    .getFeatureMetaForUser(
                                    it.zuid!!,
                                    FeatureMetaSuccess(),
                                    FeatureMetaFailure())
                            }
                            // Share details are fetched by the note's remote id, so a local note
                            // is required.
                            if (zNote != null) {
                                getSyncManager().getShareNoteDetailDeferred(zNote.remoteId
                                    ,true,false
                                    , ShareNoteDetailSuccess(this, response, syncItem,zNote)
                                    , ShareNoteDetailFailure())
                            }
                        }
                    }
                }
            }
        }
    }

}

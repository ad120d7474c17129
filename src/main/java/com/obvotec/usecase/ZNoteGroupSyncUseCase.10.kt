package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.Lazy

class ZNoteGroupSyncUseCase : NoteGroupSyncAdapter() {

    lateinit var context: Context
    lateinit var zEntityUCHelper: ZEntityUCHelper
    lateinit var userRepo: UserDBRepoHelper
    lateinit var loginPreferences: LoginPreferences
    lateinit var zUseCaseDataHelper: ZUseCaseDataHelper
    lateinit var storageUtils: Lazy<StorageUtils>

    override suspend fun sharedNoteGroupDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: ZNNoteCard) {
        // Responses other than 200 are ignored here, with no error handling.
        if(response.code == 200) {
            // A fresh card marked as a collection is processed, not the response itself
            val noteCard = ZNNoteCard()
            noteCard.isCollection = true
            ConversionExtension.processApiNoteCard(syncItem, noteCard, zEntityUCHelper, loginPreferences.zuid, zUseCaseDataHelper, storageUtils.value, getSyncManager(), context, userRepo)
        }
    }

    override suspend fun sharedNoteGroupShareDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: PrivateSharedUserResponse) {
        // An unknown group ends handling for every response code, so share details are neither
        // stored nor cleared for it.
        val noteGroup = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id) ?: return
        when(response.code) {
            200 -> {
                ConversionExtension.processShareDetails(response,syncItem.model_id,2,null,zEntityUCHelper,zEntityUCHelper.zSharedUseCase,getSyncManager())

                // The UI callback runs on the main dispatcher; the note download after it waits
                // until that callback returns.
                withContext(Dispatchers.Main) {
                    sharedNoteGroupShareDetailFetchedSuccessOnMain(noteGroup)
                }
                getSyncManager().getNotesInGroups(syncItem.model_id, null, TableColumnValues.UDStatus.DOWNLOAD)
            }

            // No share details left: drop the local sharing state
            204 -> {
                zEntityUCHelper.zSharedUseCase.apply {
                    when {
                        // Shared-by-me is checked first, so a group matching both cases is only
                        // unshared as sent.
                        this.isSharedByMe(syncItem.model_id, 2) -> {
                            unShareSentNoteGroup(noteGroup)
                        }
                        this.isSharedWithMe(syncItem.model_id, 2) -> unShareReceivedEntity(syncItem.model_id, 2)
                    }
                }
            }
        }
    }

    override suspend fun isNoteGroupAvailable(remoteId: String): Boolean {
        return zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId) != null
    }

    suspend fun createNoteGroup(groupRemoteId: String, notebookRemoteId: String, groupTitle: String): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        val zNoteBook = zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(notebookRemoteId)
        // Both sync statuses get the same value, so the group is stored with no pending
        // constructive or destructive change of its own.
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        noteGroup.setCollapsed(false)
        noteGroup.createdDate = Date()
        noteGroup.lastModifiedDate = Date()
        // The group name is a generated file name; the shown title comes from the caller.
        noteGroup.name = StorageUtils.getFileName()
        // If no notebook matches the remote id, notebookId is left at its default, but the group
        // is still saved.
        zNoteBook?.let { noteGroup.notebookId = it.id }
        noteGroup.remoteId = groupRemoteId
        noteGroup.title = groupTitle
        noteGroup.setTrashed(false)
        noteGroup.setRemoved(false)
        noteGroup.createdBy = 1
        // The group is saved before it is returned, so the caller gets an entity that is already
        // stored.
        zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(noteGroup)
        return noteGroup
    }
}

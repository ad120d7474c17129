package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.extension.EntityExtension
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZTagLookUpUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.repo.updateSyncItemData

class ZNoteCardSyncUseCase(
    val context: Context,
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val loginPreferences: LoginPreferences,
    val zNoteUseCase: ZNoteUseCase,
    val zResourceUseCase: ZResourceUseCase,
    val zTagLookUpUseCase: ZTagLookUpUseCase,
    val zUseCaseDataHelper: ZUseCaseDataHelper
) : NoteCardSyncAdapter() {

    override suspend fun updateNoteSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse) {
        val zrNote = userRepo.zNoteRepo.getNoteForId(syncItem.model_id)?: return
        zrNote.constructiveSyncStatus = 19
        val apiNoteCard = response.response as ZNNoteCard
        zrNote.remoteId = apiNoteCard.notecardId
        val additionalNotes = apiNoteCard.additionalNotes

        zrNote.additionalNotes = additionalNotes
        zNoteUseCase.saveNote(zrNote)

        val size = apiNoteCard.size
        // A null size passes this check but is never saved; a size of zero is never written, so
        // only a non-null, non-zero size is stored.
        if (size == null || size != 0) {
            if (zrNote.id != null) {
                val noteId = zrNote.id!!
                if (size != null) {
                    zNoteUseCase.saveNoteSize(noteId, size)
                }
            }
        }
        // The note is saved a second time after the size write.
        zNoteUseCase.saveNote(zrNote)
        // Without a local id no resources can be looked up, so the rest of the method is skipped.
        val noteId = zrNote.id ?: return
        var isDuplicate = false
        val resources = EntityExtension.getCurrentResources(noteId, userRepo)
        // Drop the first copy of any resource name that occurs more than once
        resources.forEach { zNoteResource ->
            val zResourceName = zNoteResource?.name
            val resourceSet = if (zNoteResource == null || zResourceName == null) {
                null
            } else {
                zResourceUseCase.getAllResourcesForName(zResourceName, noteId)
            }
            if (resourceSet != null && resourceSet.size > 1) {
                // Only the first entry is removed on each pass, so a name that occurs three times
                // leaves two copies after this loop.
                zResourceUseCase.removeResource(resourceSet[0]!!)
                isDuplicate =  true
            }
        }
        // The re-download below runs only when at least one duplicate resource was removed.
        if (!isDuplicate) return
        val zNoteType = zrNote.zNoteTypeTemplate?.type
        // Only image and document notes are queued for download again; other types keep status 19
        // after removing duplicates.
        if (zNoteType == "note/image" || zNoteType == "note/document") {
            zrNote.sync_status = 4
            zNoteUseCase.saveNote(zrNote)
            zrNote.id?.let {
                val temp = it
                getSyncManager().updateNote(
                    temp,
                    DbUtil.Priority.fromLevel(syncItem.priority),
                    TableColumnValues.UDStatus.DOWNLOAD
                )
                // Tags are re-associated only when all tag associations for the note are already
                // synced.
                if (zTagLookUpUseCase.isAllTagAssociationsSynced(temp)){
                    getSyncManager().associateTags(temp, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
        }
    }

    /**
     * A note counts as available as soon as any local note matches the remote id.
     */
    override suspend fun isNoteCardAvailable(remoteId: String): Boolean {
        val noteWithNoteTypeTemplate = zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)
                ?: return false
        return true    }

    override suspend fun noteCardFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: NoteCardListResponse
    ) {

        val apiNoteCardList = response.noteCardList
        val pageResponse = response.pageContext
        Log.d(
            "SYNC_TEST",
            "NoteCard fetched -> SIZE: ${apiNoteCardList?.size ?: "0"}, OFFSET: ${pageResponse?.pageOffset ?: "N/A"}, LIMIT: ${pageResponse?.pageLimit ?: "N/A"}"
        )

        // A null or empty page does nothing, so no capsules are created and no note is processed.
        if (apiNoteCardList.isNullOrEmpty()) return

        // A start index of zero or less marks the first page of an initial sync.
        val isInitialSync = syncItem.start_index.toInt() <= 0

        // Create capsule for the first 100 items of an initial sync (remote priority)
        val initialCapsule =
            syncItem.updateSyncItemData(priority = DbUtil.Priority.REMOTE.level)

        // Create capsule for remaining items (normal priority)
        val updatedCapsule =
            syncItem.updateSyncItemData(priority = DbUtil.Priority.NORMAL.level)

        // Only the first 100 notes of the initial page use REMOTE priority; every later note, and
        // every note on later pages, uses NORMAL.
        apiNoteCardList.forEachIndexed { index, remoteNote ->
            // Remote priority for the first 100 items of an initial sync
            val capsuleToUse = if (isInitialSync && index < 100) initialCapsule else updatedCapsule

            // The zuid is read again for each note in the page.
            val zuid = loginPreferences.zuid

            ConversionExtension.processApiNoteCard(
                originalSyncItem = capsuleToUse,
                remoteNote = remoteNote,
                zEntityUCHelper = zEntityUCHelper,
                zuid = zuid,
                zUseCaseDataHelper = zUseCaseDataHelper,
                storageUtils = getStorageUtils(),
                syncManager = getSyncManager(),
                context = context,
                userRepo = userRepo
            )
        }
    }

}

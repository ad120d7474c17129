/*
 * Gives callers access to tag-to-model lookup records for notes by delegating to repositories
 * behind the injected UserDBRepoHelper. Linking a tag to a note reuses or creates the lookup for
 * that tag, model type 1 and note id, and saves it through saveTagLookup. It then updates the
 * tag's access time and association count. markAssociationSyncedForNote later sets that same
 * lookup's constructive status to 19.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup
import javax.inject.Inject

class ZTagLookUpUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {
    suspend fun insertOrUpdate(model: ZTagLookup) = userRepo.zTagLookUpRepo
        .insertOrUpdate(model)

    suspend fun getTagForId(tagId: Long, modelType: Int, modelId: Long) =
        userRepo.zTagLookUpRepo
            .get(tagId, modelType, modelId)

    suspend fun getNoteListForTagId(tagId: Long): List<ZNote> =
        userRepo.userDbHelper.getZNoteDataHelper().getNoteListForTagId(tagId)

    suspend fun associateTagWithNote(tagId: Long, noteId: Long, isSynced: Boolean) {
        // Model type 1 is a note
        val zTagLookUp = getTagForId(tagId, 1, noteId) ?: ZTagLookup()
        zTagLookUp.tagId = tagId
        zTagLookUp.modelId = noteId
        zTagLookUp.modelType = 1
        // A synced link keeps its current constructive status, so re-linking never resets it to
        // 8004.
        if (!isSynced)
            zTagLookUp.constructiveSyncStatus = 8004
        zTagLookUp.destructiveSyncStatus = 19

        saveTagLookup(zTagLookUp)
        // This runs after the save, so the counters change even when the lookup already existed.
        userRepo.tagRepo.updateTagAccessTimeAndAssociationCount(tagId)
    }

    suspend fun removeAllAssociationsFromNote(noteId: Long) =
        userRepo.zTagLookUpRepo
            .removeAllAssociationsFromNote(noteId)

    suspend fun isAllTagAssociationsSynced(noteId: Long): Boolean {
        return userRepo.userDbHelper.getZNoteDataHelper()
            .isAllTagAssociationsSynced(userRepo.userDbHelper.getZNoteDataHelper().getNoteForId(noteId))
    }

    suspend fun dissociateAllSyncedAssociations(noteId: Long) =
        userRepo.userDbHelper.getZNoteDataHelper()
            .dissociateAllSyncedAssociations(noteId)

    suspend fun removeDissociatedTagFromNote(noteId: Long, tagId: Long) =
        userRepo.userDbHelper.getZNoteDataHelper().removeDissociatedTagFromNote(noteId, tagId)

    suspend fun markAssociationSyncedForNote(tagId: Long?, noteId: Long?) {
        // Null ids return without touching the repository; a missing lookup is also left
        // unchanged.
        if (tagId == null || noteId == null)
            return
        userRepo.zTagLookUpRepo.get(tagId, 1, noteId)?.let {
            it.constructiveSyncStatus = 19
            saveTagLookup(it)
        }
    }

    suspend fun saveTagLookup(tagLookup: ZTagLookup) = userRepo.zTagLookUpRepo
        .insertOrUpdate(tagLookup)
}

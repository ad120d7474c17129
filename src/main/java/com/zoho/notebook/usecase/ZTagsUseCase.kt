/*
 * Exposes tag operations by delegating to the tag, lookup and note data helpers behind
 * UserDBRepoHelper. Tags are found by local id, by remote id, or by name when they have no remote
 * id. Links to notes are lookup records with model type 1. Removing a tag first clears its
 * associations and then deletes the tag row. Linking a tag saves the lookup first and then
 * refreshes the tag's access time and association count.
 */
package com.zoho.notebook.usecase

import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_data.zusermodel.ZTagLookup
import javax.inject.Inject

class ZTagsUseCase @Inject constructor(private val userRepo: UserDBRepoHelper) : BaseUseCase() {
    suspend fun deleteMultipleTags(tagIds: List<Long>) {
    }

    suspend fun saveTag(ztag: ZTag) = userRepo.userDbHelper.getZNoteDataHelper()
        .saveTag(ztag)

    fun getTagsListForModelTypeAndId(modelType: Int, modelId: Long) =
        userRepo.tagRepo.getTagsListForModelTypeAndId(modelType, modelId)

    suspend fun getTagsIdForModelTypeAndId(
        modelType: Int,
        modelId: Long
    ): List<Long> =
        userRepo.tagRepo
            .getTagsIdForModelTypeAndId(modelType, modelId)

    suspend fun associateTagWithNote(tagId: Long, noteId: Long, isSynced: Boolean) {
        // Model type 1 is a note
        val zTagLookUp = userRepo.zTagLookUpRepo.get(tagId, 1, noteId) ?: ZTagLookup()
        zTagLookUp.tagId = tagId
        zTagLookUp.modelId = noteId
        zTagLookUp.modelType = 1
        if (!isSynced)
            zTagLookUp.constructiveSyncStatus = 8004
        zTagLookUp.destructiveSyncStatus = 19

        userRepo.zTagLookUpRepo.insertOrUpdate(zTagLookUp)
        updateTagAccessTimeAndAssociationCount(tagId)
    }

    suspend fun updateTagAccessTimeAndAssociationCount(tagId: Long) =
        userRepo.tagRepo
            .updateTagAccessTimeAndAssociationCount(tagId)

    suspend fun removeTag(zTag: ZTag) {
        // A tag with a null id has no associations to clear, so only the delete below runs.
        zTag.id?.let {
            dissociateTagFromAll(it)
        }
        userRepo.tagRepo.delete(zTag)
    }

    suspend fun dissociateTagFromNote(tagId: Long, noteId: Long, modelType: Int) {
        userRepo.zTagLookUpRepo
            .dissociateTagFromNote(tagId, noteId, modelType)
    }

    suspend fun dissociateTagFromAll(tagId: Long) = userRepo.tagRepo
        .dissociateTagFromAll(tagId)

    suspend fun getTagForNameWithoutRemoteId(name: String?, tagId: String?): List<ZTag> {
        // A null or empty name or id returns an empty list without querying the repository.
        return if (name.isNullOrEmpty() || tagId.isNullOrEmpty()) {
            emptyList()
        } else {
            userRepo.tagRepo.getTagForNameWithoutRemoteId(name, tagId)
        }
    }

    suspend fun getTagForId(tagId: Long) = userRepo.tagRepo.getById(tagId)

    suspend fun getTagForRemoteId(remoteId: String) = userRepo.tagRepo.getByRemoteId(remoteId)

    suspend fun getNoteListForTagId(tagId: Long): List<ZNote> =
        userRepo.userDbHelper.getZNoteDataHelper()
            .getNoteListForTagId(tagId)
}

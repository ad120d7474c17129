package com.obvotec.usecase

import android.util.Log
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.syncmanager.ResourceNetworkSyncAdapter

class ZResourceNetworkSyncUseCase(
        @JvmField val userRepo: UserDBRepoHelper,
        @JvmField val zResourceUseCase: ZResourceUseCase,
        @JvmField val zEntityUCHelper: ZEntityUCHelper) : ResourceNetworkSyncAdapter() {

    /**
     * Passes only if the resource, its note and the note's notebook are all available, checked in
     * that order; any null along the chain fails.
     */
    override suspend fun checkForDownloadThumbnailPreConditions(modelId: Long): Boolean {
        Log.d("SYNC_TEST", "checkForDownloadThumbnailPreConditions: $modelId")
        val zResource = zResourceUseCase.getResourceById(modelId)
        if(!LogUtil.isZResourceAvailable(zResource)) {
            return false
        }

        if(!LogUtil.isZNoteAvailable(zResource?.zNote)) {
            return false
        }

        if(!LogUtil.isZNoteBookAvailable(zResource?.zNote?.zNotebook)) {
            return false
        }
        return true
    }

    /**
     * Reads through the repository rather than the use case; a missing row ends the check early
     * with false, before the availability checks.
     */
    override suspend fun checkForGetResourceDetailPreConditions(modelId: Long): Boolean {
        val zResource = userRepo.zResourceRepo.getById(modelId)?:return false

        if(!LogUtil.isZResourceAvailable(zResource)) {
            return false
        }

        if(!LogUtil.isZNoteAvailable(zResource.zNote)) {
            return false
        }

        if(!LogUtil.isZNoteBookAvailable(zResource.zNote?.zNotebook)) {
            return false
        }
        return true
    }

    /**
     * Needs both a valid file path and the downloaded status, so a path alone is not enough.
     */
    override suspend fun checkIfResourceAlreadyDownloaded(modelId: Long): Boolean {
        val zResource = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)?:return false
        // 8002 is the status of a resource whose file has been downloaded
        return zResource.path.isValidFilePath() && zResource.status == 8002
    }

    /**
     * Always reports that no download is in progress.
     */
    override suspend fun checkIfResourceAlreadyDownloading(modelId: Long): Boolean {
        return false
    }

    /**
     * Returns null when no note exists for the id, so callers can tell a missing note from a note
     * that is not a file; only the file and video template types count as files.
     */
    override suspend fun checkIfResourceIsFile(noteId: Long): Boolean? {
        val note = userRepo.zNoteRepo.getNoteForId(noteId)?: return null
        return note.zNoteTypeTemplate?.type == "note/file"
                || note.zNoteTypeTemplate?.type == "note/video"
    }
}

/*
 * Manages notebook cover records through the user repository: it reads, saves and deletes covers,
 * copies public covers into local stock covers, and picks a cover for a new notebook.
 * getRandomNoteBookCover drives the main path: it fills stock covers from public covers through
 * copyPublicCovers when needed and falls back to getDefaultCover. It then rotates through covers
 * that have no feature id, keeping a comma-joined list of used remote ids in UserPreferences.
 * saveCover fills null fields with defaults and records the file size before writing. Some reads
 * switch to Dispatchers.IO, while the others run on the caller's context.
 */
package com.zoho.notebook.usecase

import android.text.TextUtils
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import java.io.File
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * userRepo gives access to every repository this class touches; userPreferences is read for the
 * copied flag and is read and written for the list of used remote ids.
 */
class ZCoverUseCase @Inject constructor(val userRepo: UserDBRepoHelper,
                                        val userPreferences: UserPreferences): BaseUseCase() {

    // Returns stock notebook covers
    suspend fun getStockNotebookCovers(): List<ZCover> = userRepo.zCoverRepo.getStockNoteBookCovers()

    /**
     * This is not a suspend function, so the repository write runs on the caller's thread.
     */
    fun setStatus(modelId: Long, status: Int) {
        userRepo.zCoverRepo.setStatus(modelId, status)
    }

    // Returns notebook cover with remote id
    suspend fun getNoteBookCoverForRemoteId(remoteId: String?): ZCover? =
        if (remoteId != null) {
            userRepo.zCoverRepo.getByRemoteId(remoteId)
        } else {
            // A null id skips the repository lookup entirely.
            null
        }

    suspend fun getCoverByRemoteId(remoteId: String): ZCover? = userRepo.zCoverRepo.getByRemoteId(remoteId)

    /**
     * Unlike getStockNotebookCovers, this read is moved to Dispatchers.IO.
     */
    suspend fun getPremiumNoteBookCovers(): List<ZCover>? = withContext(Dispatchers.IO) {
        userRepo.zCoverRepo.getPremiumNoteBookCovers()
    }

    suspend fun updateCover(cover: ZCover): Long = userRepo.zCoverRepo.insertOrUpdate(cover)

    suspend fun removeNoteBookCover(cover: ZCover, helper: ZUseCaseDataHelper) {

            // The cover file and its preview are both handed to the helper before the database row
            // is deleted.
            helper.putInGarbage(cover.path)
            helper.putInGarbage(cover.previewPath)
            userRepo.zCoverRepo.delete(cover)
    }

    /**
     * Copies every public cover into a stock ZCover and reuses the local cover found by remote id,
     * so that existing record is the one passed to updateCover. An empty public list returns at
     * once and leaves the coverCopied preference unset.
     */
    suspend fun copyPublicCovers() {

        var coverCopied = false
        val publicCovers = userRepo.zPublicCoverRepo.getAllPublicCovers()
        if (publicCovers.isEmpty()) {
            return
        }
        for (cover in publicCovers) {
            var localCover: ZCover? = null
            if (!TextUtils.isEmpty(cover.remoteId)) {
                localCover = getCoverByRemoteId(cover.remoteId!!)
            }
            // A public cover with an empty remote id, or with no local match, gets a fresh ZCover.
            if (localCover == null) {
                localCover = ZCover()
            }
            localCover.remoteId = cover.remoteId
            // 8002 when the cover file is already on disk, 8004 otherwise
            localCover.status = if (StorageUtils.getInstance().checkFileExist(cover.path)) 8002 else 8004
            localCover.name = cover.name
            localCover.constructiveSyncStatus = 19
            localCover.destructiveSyncStatus = 19
            localCover.path = cover.path
            localCover.previewPath = cover.previewPath
            localCover.iconPath = cover.iconPath
            localCover.stock = true
            localCover.trashed = false
            // An existing default flag is kept; only an unset flag becomes false.
            localCover.isDefault = if (localCover.isDefault != null) localCover.isDefault else false
            localCover.featureId = cover.featureId
            localCover.isNew = cover.isNew
            updateCover(localCover)
            coverCopied = true
        }
        if (coverCopied) {
            userRepo.zUserPreferenceRepo.insertOrUpdate("coverCopied", true)
        }
    }

    /**
     * Only null fields get defaults, so values the caller already set survive. The returned id is
     * also written back into cover.id, so the caller's object refers to the stored row.
     */
    suspend fun saveCover(cover: ZCover): Long {
        if (cover.status == null) {
            cover.status = 8004
        }
        if (cover.stock == null) {
            cover.stock = false
        }
        if (cover.trashed == null) {
            cover.trashed = false
        }
        if (cover.isDefault == null) {
            cover.isDefault = false
        }
        if (cover.destructiveSyncStatus == null) {
            cover.destructiveSyncStatus = 19
        }
        if (cover.constructiveSyncStatus == null) {
            cover.constructiveSyncStatus = 19
        }
        // A path that fails isValidFilePath gives a size of 0; otherwise the size is the file
        // length in bytes.
        cover.coverSize = if (cover.path.isValidFilePath()) {
            File(cover.path!!).length()
        } else {
            0L
        }
        val id = userRepo.zCoverRepo.insertOrUpdate(cover)
        cover.id = id
        return id
    }

    /**
     * Picks one public cover at random and returns its local counterpart, creating and saving one
     * when none exists. An empty public list returns null, and so does any exception, after it is
     * logged.
     */
    private suspend fun getDefaultCover(): ZCover? {
        try {
            val publicCovers = userRepo.zPublicCoverRepo.getAllPublicCovers()
            if (!publicCovers.isEmpty()) {
                var id: Int
                // nextInt(size) yields 0 to size minus 1, so with 5 public covers id falls between
                // 0 and 4.
                id = Random().nextInt(publicCovers.size)
                if (id >= publicCovers.size) {
                    id = 0
                }
                val publicCover = publicCovers[id]
                var localCover: ZCover? = null
                if (!TextUtils.isEmpty(publicCover.remoteId)) {
                    // A local cover is looked up by the public cover's remote id; a new one is saved only
                    // when none is found.
                    localCover = getCoverByRemoteId(publicCover.remoteId!!)
                }
                if (localCover == null) {
                    localCover = ZCover()
                    localCover.remoteId = publicCover.remoteId
                    localCover.status = 8002
                    localCover.name = publicCover.name
                    localCover.constructiveSyncStatus = 19
                    localCover.destructiveSyncStatus = 19
                    localCover.path = publicCover.path
                    localCover.previewPath = publicCover.previewPath
                    localCover.stock = true
                    localCover.trashed = false
                    localCover.featureId = publicCover.featureId
                    saveCover(localCover)
                }
                return localCover
            }
        } catch (e: Exception) {
            Log.d("SYNC_TEST", "Error while getting default cover $e")

        }

        return null
    }

    // Hands out stock covers in turn, keeping the remote ids already used in the preferences
    suspend fun getRandomNoteBookCover(): ZCover? {
        val covers = userRepo.zCoverRepo.getStockNoteBookCovers()
        var localCovers: MutableList<ZCover>? = covers?.toMutableList()
        // Public covers are copied again when there are no stock covers or the copied flag is not
        // set, and the list is then reloaded.
        if (localCovers?.size == 0 || !userPreferences.isCoverCopied) {
            copyPublicCovers()
            localCovers = userRepo.zCoverRepo.getStockNoteBookCovers()?.toMutableList()
        }

        // If the list is still empty, a default cover built from a random public cover becomes its
        // single entry.
        if (localCovers?.isEmpty() == true) {
            val cover = getDefaultCover()
            if (cover != null) {
                localCovers.add(cover)
            }
        }

        // Covers with a feature id are dropped, so only covers whose feature id is empty take part
        // in the rotation.
        localCovers = localCovers?.filter { TextUtils.isEmpty(it.featureId) }?.toMutableList()

        // With no eligible cover left, this branch returns null.
        if (localCovers == null || localCovers.size <= 0) {
            return if(localCovers?.isNotEmpty() == true) {
                return localCovers[0]
            } else {
                null
            }
        }

        var coverRemoteIds = userPreferences.randomCoverRemoteIds
        // With no stored list, the list is seeded from existing notebooks. They are scanned in
        // order, and the last one whose cover has a remote id supplies the value.
        if (coverRemoteIds.isNullOrEmpty()) {
            val notes = userRepo.zNotebookRepo.getAllNoteBooks()
            for (note in notes) {
                val cover = note.coverId?.let { userRepo.zCoverRepo.getById(it) }
                if(cover != null && cover.remoteId.isNullOrEmpty().not()){
                    coverRemoteIds = cover.remoteId
                }
            }
        }

        // This is the first pick with no history: a random cover is chosen, and its remote id
        // starts the list.
        if (TextUtils.isEmpty(coverRemoteIds)) {
            val randomCover = localCovers[Random().nextInt(localCovers.size)]
            userPreferences.randomCoverRemoteIds = randomCover.remoteId
            return randomCover
        }
        // Empty trailing entries are dropped before the count is compared.
        val remoteIds = coverRemoteIds!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Once as many ids are stored as there are eligible covers, the history is cleared, so the
        // loop below returns the first cover and starts a new cycle.
        if (localCovers.size == remoteIds.size) {
            coverRemoteIds = null
            userPreferences.randomCoverRemoteIds = ""
        }
        for (randomCover in localCovers) {
            if (coverRemoteIds.isNullOrEmpty()) {
                userPreferences.randomCoverRemoteIds = randomCover.remoteId
                return randomCover
            }
            val remoteId = randomCover.remoteId
            // This is a match against the split entries, not a substring test on the joined
            // string.
            if (remoteId != null && !remoteIds.contains(remoteId)) {
                // Example: covers A, B and C with the stored list "A,B" skip A and B, then append
                // C to give "A,B,C" and return C. On the next call the counts match, so the list
                // resets and A is returned.
                coverRemoteIds += "," + randomCover.remoteId
                userPreferences.randomCoverRemoteIds = coverRemoteIds
                return randomCover
            }
        }
        // This is reached when every eligible cover is already listed but the counts differ, for
        // example after the set of covers changes; the first cover is returned and the stored list
        // is left as it is.
        return localCovers[0]
    }

    /**
     * The lookup goes through the note data helper rather than zCoverRepo and runs on the caller's
     * thread.
     */
    fun getNotebookRemoteIdByCoverId(modelId: Long): String? {
        return userRepo.userDbHelper.zNoteDataHelper.getNotebookRemoteIdByCoverId(modelId)
    }

    suspend fun getCoverById(coverId: Long): ZCover? = withContext(Dispatchers.IO) {
        userRepo.zCoverRepo.getById(coverId)
    }

    /**
     * The nullable result comes straight from the repository, read on Dispatchers.IO.
     */
    suspend fun isSameSizeCoverExistsForCustomCovers(size: Long): Boolean? = withContext(Dispatchers.IO) {
        userRepo.zCoverRepo.isSameSizeCoverExistsForCustomCovers(size)
    }

    suspend fun getCustomNoteBookCovers() = withContext(Dispatchers.IO) {

    }

}

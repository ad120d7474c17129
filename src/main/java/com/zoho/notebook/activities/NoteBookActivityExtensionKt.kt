package com.zoho.notebook.activities

import android.net.Uri
import android.view.View
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.lock.AppLockGate
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.sync.SYNC_CAPSULE
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun NoteBookActivity.prepareSmartTranscriptDemoNote(): SmartTranscriptDemoImportResult {
    // Once the demo is marked as imported, later calls return a failed result with id -1 and do
    // nothing else.
    if (userPreferences.isSmpAudio) {
        return SmartTranscriptDemoImportResult(false, -1L)
    }
    val tempFolder = getSmartTranscriptTempFolder()
    if (!tempFolder.exists()) {
        tempFolder.mkdirs()
    }
    // The ids are captured before the import so the new demo note can be told apart from notes
    // that already existed.
    val existingNoteIds = zNoteDataHelper.allNotes.map { it.id }.toSet()
    val demoFile = File(tempFolder, "Kitchen_Renovation.znote")
    return try {
        downloadSmartTranscriptDemoFile(demoFile)
        val imported = ZNELEngine.importNote(demoFile.absolutePath, Uri.fromFile(demoFile), this, null, null)
        if (!imported) {
            SmartTranscriptDemoImportResult(false, -1L)
        } else {
            // The imported demo note is the first note whose id did not exist before the import
            val demoNoteId = zNoteDataHelper.allNotes.firstOrNull { !existingNoteIds.contains(it.id) }?.id ?: -1L
            // These preferences are set only after a successful import. The stored note id is -1
            // when no new note could be found.
            userPreferences.setSmpAudio(true)
            userPreferences.setSmpAudioDemoNoteId(demoNoteId)
            userPreferences.setNeedToShowSmartTranscriptBanner(true)
            withContext(Dispatchers.Main) {
                sendSyncCommand(601, -1L)
            }
            SmartTranscriptDemoImportResult(true, demoNoteId)
        }
    } catch (e: Exception) {
        Log.logException(e)
        SmartTranscriptDemoImportResult(false, -1L)
    } finally {
        // The temp folder is deleted whether the import succeeds, fails or throws.
        tempFolder.deleteRecursively()
    }
}

fun printPendingLogsInSyncDB() {
    CoroutineScope(Dispatchers.IO).launch {
        printPendingLogsInSyncDBTask()
    }
}

fun NoteBookActivity.releaseAppLockContentGateIfNeeded() {
    if (!isAppLockContentGateActive()) {
        return
    }
    if (isLoggedInOrGuest() && userPreferences.isOnBoardingDone) {
        // The content gate stays active while an app lock unlock is still required. It also stays
        // active when the user is neither logged in nor a guest, or onboarding is not done.
        if (AppLockGate.shouldRequireAppLockUnlock()) {
            return
        }
        setAppLockContentGateActive(false)
        findViewById<View>(R.id.container2)?.visibility = View.VISIBLE
    }
}

fun NoteBookActivity.removeDuplicateCoversFromDB() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val syncManager = NoteBookApplication.getInstance().uiSyncUseCase.syncManager
            val pendingSyncItems = syncManager.getPendingSyncItemIdBySyncType(listOf(200L, 107L))
            val processingCovers = pendingSyncItems.filter { item: SYNC_CAPSULE ->
                item.sync_type == 200L || item.sync_type == 107L
            }
            // Cleanup does not run while any pending sync item of type 200 or 107 exists, so
            // covers still being synced are not treated as duplicates.
            if (processingCovers.isNotEmpty()) {
                Log.d("COVER_Debug", "Skipping removeDuplicateCoversFromDB due to dependent sync items present")
                return@launch
            }

            val allCoversWithRemoteId = zNoteDataHelper.allNoteBookCovers.filter { cover: ZCover ->
                !cover.remoteId.isNullOrEmpty() && cover.constructiveSyncStatus == 2
            }
            Log.d("COVER_Debug", "Covers with valid RemoteId and constructiveSyncStatus as CREATE_START(2) ${allCoversWithRemoteId.size}")
            Log.d("COVER_Debug", "removeDuplicateCoversFromDB initialized")
            val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()

            val customCovers = zNoteDataHelper.allCustomCovers.filter { zCover ->
                zCover.stock == false && zCover.featureId == null
            }

            val allCovers = customCovers.groupBy { cover: ZCover? -> cover?.coverSize }
            val allNoteBooks = zNoteDataHelper.justGetAllNotebooks()!!
            val notebookCoverIds = allNoteBooks.mapNotNull { it.coverId }.toSet()

            allCovers.forEach { (coverSize: Long?, covers: List<ZCover?>) ->
                if (coverSize!! > 0L && covers.size <= 1) {
                    Log.d("COVER_Debug", "Skipping cover size group: coverSize=$coverSize (only one item)")
                    return@forEach
                }
                Log.d("COVER_Debug", "Processing cover size group: coverSize=$coverSize, total covers=${covers.size}")
                // Each size group splits into covers used by some notebook's coverId and covers no
                // notebook uses. Only unused covers are ever deleted.
                val mappedCovers = covers.filter { zCover -> notebookCoverIds.contains(zCover!!.id) }
                val unmappedCovers = covers.filter { zCover -> !notebookCoverIds.contains(zCover!!.id) }
                Log.d("COVER_Debug", "  Mapped covers: ${mappedCovers.size}, Unmapped covers: ${unmappedCovers.size}")
                // If no notebook uses any cover in the group, the first unused cover is kept so
                // one copy survives. If a used one exists, every unused cover is deleted. Example:
                // three covers of one size, none used, gives two deletes.
                val coversToDelete = if (mappedCovers.isEmpty()) {
                    unmappedCovers.drop(1)
                } else {
                    unmappedCovers
                }
                coversToDelete.forEach { zCover ->
                    Log.d("COVER_Debug", "Delete syncItem added for duplicate cover - ${zCover!!.id}")
                    sendSyncCommand(208, zCover.id.toLong())
                }
            }
            Log.d("COVER_Debug", "removeDuplicateCoversFromDB finished successfully")
        } catch (e: Exception) {
            Log.c("COVER_Debug", "Error in removeDuplicateCoversFromDB: ${e.message}")
            Log.logException(e)
        }
    }
}

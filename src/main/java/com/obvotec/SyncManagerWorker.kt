/*
 * Runs as a Hilt-injected WorkManager coroutine worker that starts sync observation, then either
 * refreshes sync items on a throttled schedule or queues pending local changes. Each run first
 * calls observeSyncItems on the sync manager held by ZSyncUseCase, and the IS_PERIODIC input flag
 * then picks the path. Periodic runs call getSyncItems at most once per three hours, tracked by a
 * timestamp in user preferences, and return without queuing anything. One-time runs call
 * getSyncItems, then walk ZNoteDataHelper queries for user settings, covers, notebooks, notes,
 * resources, structured contents, note groups, reminders and tags. For each matching record they
 * build a ZSyncCapsule and pass it to addNewSyncItem.
 */
package com.obvotec

import android.content.Context
import android.text.TextUtils
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obvotec.helper.ContentUtil
import com.obvotec.usecase.ZSyncUseCase
import com.obvotec.util.OfflineStorageSyncUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.getCurrentTimeMillis
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

@HiltWorker
class SyncManagerWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val zSyncUseCase: ZSyncUseCase,
) : CoroutineWorker(context, workerParameters) {

    /**
     * Created on first access inside doWork, so each worker instance gets its own helper, and only
     * runs that take the one-time path ever build it.
     */
    val noteDataHelper: ZNoteDataHelper by lazy { ZNoteDataHelper() }

    /**
     * Both return points yield Result.success(); no branch shown returns failure or retry, so any
     * exception thrown by a helper or the use case leaves this method uncaught.
     */
    override suspend fun doWork(): Result {

        // The whole body runs on the IO dispatcher, because every step is a blocking database or
        // file lookup; the value of the block is the worker's Result.
        return withContext(Dispatchers.IO + SupervisorJob()) {
            Log.e("SyncManagerWorker", "SyncManagerWorker Observing sync items")
            val userPreferences = NoteBookBaseApplication.getInstance().userPreferences

            // Missing input data defaults to false, so a request built without this key takes the
            // full one-time path.
            val isPeriodic = inputData.getBoolean("IS_PERIODIC", false)
            if (isPeriodic) {
                Log.d("SyncManagerWorker", "Triggered by Periodic Work Request ${System.currentTimeMillis()}")
            } else {
                Log.d("SyncManagerWorker", "Triggered by One-Time Work Request")
            }

            // Called on both paths before any item is fetched or added.
            zSyncUseCase.syncManager.observeSyncItems()
            if (!isPeriodic) {
                zSyncUseCase.syncManager.getSyncItems(priority = DbUtil.Priority.NORMAL)
            }else{
                // These two values are only logged; the throttle check below reads the
                // syncExponentialHours preference instead.
                val lastSyncWorkerTime = zSyncUseCase.syncManager.getLastSyncFetchedTime()
                val exponentialHours = zSyncUseCase.syncManager.getExponentialHours()
                Log.d("SyncManagerWorker", "Last sync fetched time : $lastSyncWorkerTime and Exponential hours : $exponentialHours")
                // Fetch again when never fetched before or the last fetch is older than 3 hours
                if (userPreferences.syncExponentialHours == -1L ||
                    System.currentTimeMillis() - userPreferences.syncExponentialHours > 3 * 60 * 60 * 1000L) {
                    Log.d("SyncManagerWorker", "getSyncItems called from periodic sync on ${System.currentTimeMillis()}")
                    zSyncUseCase.syncManager.getSyncItems(priority = DbUtil.Priority.NORMAL)
                    // Storing the current time here starts the next three-hour window; if
                    // getSyncItems throws, this line never runs, and the next periodic run tries
                    // again.
                    userPreferences.syncExponentialHours = getCurrentTimeMillis()
                }
                // Periodic runs stop here, so every queuing step below happens only for one-time
                // requests.
                return@withContext Result.success()
            }

            // The settings items at types 601, 614/615 and 618 carry no modelId, because they
            // describe the user rather than a stored record.
            if (!NoteBookBaseApplication.getInstance().userPreferences.isUserProfileSynced) {
                val zSyncCapsule = ZSyncCapsule()
                zSyncCapsule.syncType = 601
                zSyncCapsule.priority = 20
                zSyncUseCase.addNewSyncItem(zSyncCapsule)
            }

            if (!NoteBookBaseApplication.getInstance().userPreferences.isUserPasswordSynced) {
                // The sync type depends on whether an old hash password is stored: 614 when it is
                // empty or null, 615 otherwise.
                if(TextUtils.isEmpty(NoteBookBaseApplication.getInstance().userPreferences.oldHashPassword)) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 614
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }else{
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 615
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            if (!NoteBookBaseApplication.getInstance().userPreferences.isUserPasswordSettingsSynced) {
                val zSyncCapsule = ZSyncCapsule()
                zSyncCapsule.syncType = 618
                zSyncCapsule.priority = 20
                zSyncUseCase.addNewSyncItem(zSyncCapsule)
            }

            // Only covers whose constructiveSyncStatus is 2 are queued, even though the query
            // already selects covers without a remote id.
            for (zCover in noteDataHelper.pendingCoversWithoutRemoteId) {
                if (zCover.constructiveSyncStatus == 2) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 206
                    zSyncCapsule.modelId = zCover.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            for (zCover in noteDataHelper.pendingDestructiveSyncsForCover) {
                if (zCover.destructiveSyncStatus == 10) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 208
                    zSyncCapsule.modelId = zCover.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // A pending cover download is queued only while it has no local path; a cover that
            // already has a file is left alone.
            for (zCover in noteDataHelper.pendingDownloadSyncsForCover) {
                if (TextUtils.isEmpty(zCover.path)) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 202
                    zSyncCapsule.modelId = zCover.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // For notebooks, constructive status 2 maps to type 104 and status 4 to type 105; any
            // other status adds nothing.
            for (zNoteBook in noteDataHelper.pendingConstructiveSyncsForNoteBook) {
                if (zNoteBook.constructiveSyncStatus == 2) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 104
                    zSyncCapsule.modelId = zNoteBook.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNoteBook.constructiveSyncStatus == 4) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 105
                    zSyncCapsule.modelId = zNoteBook.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // For notebooks, destructive status 6 maps to 106, 8 to 504 and 10 to 507; other
            // values are ignored.
            for (zNoteBook in noteDataHelper.pendingDestructiveSyncsForNoteBook) {
                if (zNoteBook.destructiveSyncStatus == 6) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 106
                    zSyncCapsule.modelId = zNoteBook.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNoteBook.destructiveSyncStatus == 8) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 504
                    zSyncCapsule.modelId = zNoteBook.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNoteBook.destructiveSyncStatus == 10) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 507
                    zSyncCapsule.modelId = zNoteBook.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // For notes, constructive status 2 maps to 301, 4 to 305 and 20 to 319; other statuses
            // queue nothing from this loop.
            for (zNote in noteDataHelper.pendingCreateSyncsForNote) {

                if (zNote.constructiveSyncStatus == 2) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 301
                    zSyncCapsule.modelId = zNote.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                    Log.d("SyncManager", "Adding note create packet")
                } else if (zNote.constructiveSyncStatus == 4) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 305
                    zSyncCapsule.modelId = zNote.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNote.constructiveSyncStatus == 20) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 319
                    zSyncCapsule.modelId = zNote.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // Every note in this query gets type 301 with no status check. A note that also passed
            // the status-2 branch above is therefore offered to addNewSyncItem twice.
            for (zNote in noteDataHelper.notesWithoutRemoteId) {
                val zSyncCapsule = ZSyncCapsule()
                zSyncCapsule.syncType = 301
                zSyncCapsule.modelId = zNote.id
                zSyncCapsule.priority = 20
                zSyncUseCase.addNewSyncItem(zSyncCapsule)
                Log.d("SyncManager", "Adding note create packet1")
            }

            // For notes, destructive status 8 maps to 502, 10 to 506 and 6 to 303, checked in that
            // order.
            for (zNote in noteDataHelper.pendingDestructiveSyncsForNote) {

                if (zNote.destructiveSyncStatus == 8) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 502
                    zSyncCapsule.modelId = zNote.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNote.destructiveSyncStatus == 10) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 506
                    zSyncCapsule.modelId = zNote.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNote.destructiveSyncStatus == 6) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 303
                    zSyncCapsule.modelId = zNote.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            for (zNote in noteDataHelper.pendingDownloadSyncsForNote) {

                // Only mixed, audio, checklist, contact and bookmark notes are queued for download
                // (type 308). Any other note type, and any note whose status is 8015, is passed
                // over.
                if (ContentUtil.isNoteType(zNote, "note/mixed") ||
                    ContentUtil.isNoteType(zNote, "note/audio") ||
                    ContentUtil.isNoteType(zNote, "note/checklist") ||
                    ContentUtil.isNoteType(zNote, "note/contact") ||
                    ContentUtil.isNoteType(zNote, "note/bookmark")) {

                    if (zNote.status != 8015) {
                        val zSyncCapsule = ZSyncCapsule()
                        zSyncCapsule.syncType = 308
                        zSyncCapsule.modelId = zNote.id
                        zSyncCapsule.priority = 20
                        zSyncUseCase.addNewSyncItem(zSyncCapsule)
                    }
                }
            }

            var zResource: ZResource
            val addDownloadResourceList = ArrayList<ZResource>()
            // This while loop must advance i by hand on every path; each early continue below
            // bumps it first, or the loop would revisit the same resource forever.
            val saveOnlyResourceList = noteDataHelper.notDownloadedResources
            var i = 0
            while (i < saveOnlyResourceList.size) {
                zResource = saveOnlyResourceList[i]
                // A resource gets this far only if it has a remote id and still lacks local
                // content (no path or not downloaded). Its status must not be 8009, and its note
                // must exist, be neither trashed nor removed, and not be a file or video note.
                if (!TextUtils.isEmpty(zResource.remoteId) && (TextUtils.isEmpty(zResource.path) || !zResource.isDownloaded) &&

                    zResource.status != 8009 &&

                    zResource.zNote != null &&
                    !zResource.zNote.trashed && !zResource.zNote.removed &&
                    zResource.zNote.zNoteTypeTemplate.type != "note/file" &&
                    zResource.zNote.zNoteTypeTemplate.type != "note/video"
                ) {
                    // This is read for every resource that passes the filter, and only the 30-day
                    // check below uses it.
                    val maxLimit = NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit
                    // Resources already marked with the STALE_RESOURCE_CLEANUP error message are
                    // skipped outright. They must also have status 8004, no path or preview path,
                    // and sync statuses of 19 on both the resource and its note.
                    if (zResource.zNote != null && zResource.status == 8004 &&

                        zResource.errorMsg == "STALE_RESOURCE_CLEANUP" && TextUtils.isEmpty(zResource.path) &&
                        TextUtils.isEmpty(zResource.previewPath) && zResource.constructiveSyncStatus == 19 &&
                        zResource.destructiveSyncStatus == 19 &&

                        zResource.zNote.constructiveSyncStatus == 19 &&
                        zResource.zNote.destructiveSyncStatus == 19
                    ) {
                        // Skipping here leaves the resource unqueued and unsaved for this run.
                        i++
                        continue
                    }

                    // The 30-day skip applies only when an offline storage limit is set, meaning
                    // not null, not empty and not "-1". For example, with the limit "500" and the
                    // note last viewed 45 days ago, an otherwise idle resource is skipped. With
                    // the limit "-1", or with lastViewedDate null, it is not skipped.
                    if (maxLimit != null && maxLimit.isNotEmpty() && maxLimit != "-1" &&
                        zResource.zNote != null && zResource.status == 8004 &&
                        TextUtils.isEmpty(zResource.path) && TextUtils.isEmpty(zResource.previewPath) &&
                        zResource.constructiveSyncStatus == 19 && zResource.destructiveSyncStatus == 19 &&
                        zResource.zNote.constructiveSyncStatus == 19 && zResource.zNote.destructiveSyncStatus == 19 &&
                        zResource.zNote.lastViewedDate != null && zResource.zNote.lastViewedDate.time < System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
                    ) {
                        i++
                        continue
                    }

                    // Resources for which hasStreamableEmbedRecording returns true are never added
                    // to the download list.
                    if (OfflineStorageSyncUtil.hasStreamableEmbedRecording(zResource)) {
                        i++
                        continue
                    }

                    Log.d("SyncManager", "Resource download added for: ${zResource.remoteId}")


                    // Resources already at status 8000 pass every filter but are neither saved nor
                    // queued.
                    if (zResource.status != 8000) {
                        var path: String? = null
                        if (!TextUtils.isEmpty(zResource.path)) {
                            path = zResource.path
                        }
                        // When no path is stored, the status is set to 8004 before the resource is
                        // saved. A resource that has a path but is flagged not downloaded keeps
                        // its current status.
                        if (TextUtils.isEmpty(path)) {
                            zResource.status = 8004
                        }
                        addDownloadResourceList.add(zResource)
                    }
                }

                i++
            }

            if (!addDownloadResourceList.isEmpty()) {
                // Saving the batch first stores the status changes made above before the type-400
                // items naming these resource ids are queued.
                noteDataHelper.saveBulkResources(addDownloadResourceList)
                // The counter from the earlier loop is reused, so it has to be reset to zero
                // before walking the download list.
                i = 0
                val size = addDownloadResourceList.size
                while (i < size) {
                    zResource = addDownloadResourceList[i]
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 400
                    zSyncCapsule.modelId = zResource.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                    i++
                }
            }

            val addUploadResourceList = ArrayList<ZResource>()
            val saveOnlyUploadResourceList = noteDataHelper.notCreatedResources
            // This for-loop variable shadows the outer i, so the outer counter keeps its earlier
            // value until it is reset below.
            for (i in saveOnlyUploadResourceList.indices) {
                zResource = saveOnlyUploadResourceList[i]
                // Upload needs a resource with no remote id whose stored path exists on disk right
                // now, that is not removed, and whose note exists and is neither trashed nor
                // removed.
                if (TextUtils.isEmpty(zResource.remoteId) &&
                    !TextUtils.isEmpty(zResource.path) && File(zResource.path).exists() &&
                    !zResource.removed && zResource.zNote != null &&
                    !zResource.zNote.trashed && !zResource.zNote.removed
                ) {

                    // Resources at constructive status 13 are left untouched; every other match is
                    // set to 2 and collected, so the change is stored by the bulk save below.
                    if (zResource.constructiveSyncStatus != 13) {
                        zResource.constructiveSyncStatus = 2
                        addUploadResourceList.add(zResource)
                    }
                }
            }

            if (!addUploadResourceList.isEmpty()) {
                // As with downloads, the status change is stored before the type-401 items are
                // queued.
                noteDataHelper.saveBulkResources(addUploadResourceList)
                i = 0
                val size = addUploadResourceList.size
                while (i < size) {
                    zResource = addUploadResourceList[i]
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 401
                    zSyncCapsule.modelId = zResource.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                    i++
                }
            }

            val filteredZStructuredList = ArrayList<ZStructuredContent>()
            val structuredContentList = noteDataHelper.notCreatedOCRStructureContents

            // Null entries and entries that already have a non-blank remote id are skipped before
            // the resource lookup.
            for (structuredContent in structuredContentList) {
                if (structuredContent == null) continue
                if (!structuredContent.remoteId.isNullOrBlank()) continue

                // The entry is kept only when the resource it points to exists, that resource has
                // a note, and the note has a notebook. A missing resource or note makes the
                // expression false, so the entry is dropped.
                if (structuredContent.modelId != null && noteDataHelper.getResourceForId(structuredContent.modelId)?.run { zNote?.run { zNotebook != null }?:false }?:false) {
                    filteredZStructuredList.add(structuredContent)
                }
            }


            // These items use priority 30, while every other item in this worker uses 20.
            for (structuredContent in filteredZStructuredList) {
                val zSyncCapsule = ZSyncCapsule()
                zSyncCapsule.syncType = 418
                zSyncCapsule.modelId = structuredContent.id
                zSyncCapsule.priority = 30
                zSyncUseCase.addNewSyncItem(zSyncCapsule)
            }

            // Only note groups at constructive status 2 are queued here; the next loop also queues
            // type 700 for every group without a remote id, so a group can be offered twice.
            for (zNoteGroup in noteDataHelper.pendingConstructiveSyncsForNoteGroup) {
                if (zNoteGroup.constructiveSyncStatus == 2) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 700
                    zSyncCapsule.modelId = zNoteGroup.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }
            for (zNoteGroup in noteDataHelper.noteGroupsWithoutRemoteId) {
                val zSyncCapsule = ZSyncCapsule()
                zSyncCapsule.syncType = 700
                zSyncCapsule.modelId = zNoteGroup.id
                zSyncCapsule.priority = 20
                zSyncUseCase.addNewSyncItem(zSyncCapsule)
            }

            for (zNoteGroup in noteDataHelper.pendingDestructiveSyncsForNoteGroup) {
                // Groups without a remote id are skipped before any destructive item is built.
                if (TextUtils.isEmpty(zNoteGroup.remoteId)) continue
                // For groups, destructive status 8 maps to 503, 10 to 508 and 6 to 704.
                if (zNoteGroup.destructiveSyncStatus == 8) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 503
                    zSyncCapsule.modelId = zNoteGroup.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNoteGroup.destructiveSyncStatus == 10) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 508
                    zSyncCapsule.modelId = zNoteGroup.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zNoteGroup.destructiveSyncStatus == 6) {
                    Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue PlatformSyncManager.pendingDestructiveSyncsForNoteGroup id=${zNoteGroup.id}")
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 704
                    zSyncCapsule.modelId = zNoteGroup.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // For reminders, constructive status 2 maps to 8000 and 4 to 8001. Of destructive
            // statuses, only 10 produces an item (8002).
            for (zReminder in noteDataHelper.pendingConstructiveSyncsForReminder) {
                if (zReminder.constructiveSyncStatus == 2) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 8000
                    zSyncCapsule.modelId = zReminder.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                } else if (zReminder.constructiveSyncStatus == 4) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 8001
                    zSyncCapsule.modelId = zReminder.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            for (zReminder in noteDataHelper.pendingDestructiveSyncsForReminder) {
                if (zReminder.destructiveSyncStatus == 10) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 8002
                    zSyncCapsule.modelId = zReminder.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // Tags are queued only for constructive status 2; this worker builds no destructive
            // item for tags.
            for (zTag in noteDataHelper.pendingConstructiveSyncsForTag) {
                if (zTag.constructiveSyncStatus == 2) {
                    val zSyncCapsule = ZSyncCapsule()
                    zSyncCapsule.syncType = 10000
                    zSyncCapsule.modelId = zTag.id
                    zSyncCapsule.priority = 20
                    zSyncUseCase.addNewSyncItem(zSyncCapsule)
                }
            }

            // Reached only on the one-time path, after every query has been walked.
            Result.success()
        }
    }
}

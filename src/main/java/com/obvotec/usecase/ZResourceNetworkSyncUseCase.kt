/*
 * Connects a generic resource sync engine to the app's local database. The sync manager asks it
 * whether a resource may be created, uploaded or downloaded, and asks it to build request bodies
 * and file paths from local rows. Every server result is handed back to it, and it writes that
 * result into the stored resources, notes and structured content, queuing follow-up jobs on the
 * shared SyncManager. Preconditions answer through success/error callbacks or a Boolean, downloads
 * write files through StorageUtils, and progress goes to the current screen's CloudAdapter on the
 * main dispatcher. The companion object holds pure helpers that turn a stored transcript JSON into
 * timed subtitle segments for upload.
 */
package com.obvotec.usecase

import android.content.Context
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.ZViewPojoUseCase
import com.zoho.notebook_api_kit.response.TranscriptLine
import com.zoho.notebook_api_kit.response.TranscriptUploadSubtitleItem
import com.zoho.notebook_api_kit.response.TranscriptUploadWordItem
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.repo.updateSyncItemData
import android.text.TextUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.syncmanager.helper.getSyncCapsule
import java.io.File
import com.obvotec.helper.DownloadResourceHandler
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.syncmanager.DbUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.notebook.nb_core.utils.DisplayUtils
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.obvotec.extension.ConversionExtension
import com.obvotec.util.DateUtils
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook_api_kit.response.EmbeddedResourceList
import com.zoho.notebook_api_kit.response.UDSResponse
import com.obvotec.util.CommonUtil
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.ZNResourceDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.response.TranscriptResponse
import com.zoho.notebook_api_kit.response.TranscriptUploadBody
import com.zoho.syncmanager.data.OfflineTranscriptUploadData
import java.util.Date
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import com.zoho.notebook.nb_data.zusermodel.ZResource.isAudio
import com.zoho.notebook.nb_data.zusermodel.ZResource.isGif
import com.zoho.notebook.nb_data.zusermodel.ZResource.isImage
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.response.StreamingNoteIntegrationRequest
import com.zoho.notebook_api_kit.response.UploadIdRequest
import kotlin.Lazy
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.OcrResourceResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.UploadResourceResponse
import java.net.HttpURLConnection
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.notebook_api_kit.response.UploadResourceRequest
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.SharedResourceResponse

/**
 * The constructor takes the use cases this adapter reads and writes through; zViewPojoUseCase and
 * zNoteBookUseCase are plain parameters rather than properties. Resources are loaded through three
 * routes: zResourceUseCase, zEntityUCHelper.zResourceUseCase, or userRepo.zResourceRepo directly.
 * A change to how resources are loaded has to be checked on all three routes.
 */
class ZResourceNetworkSyncUseCase(val context: Context,
                                  val userRepo: UserDBRepoHelper,
                                  zViewPojoUseCase: ZViewPojoUseCase,
                                  val zNoteUseCase: ZNoteUseCase,
                                  zNoteBookUseCase: ZNoteBookUseCase,
                                  val zNoteGroupUseCase: ZNoteGroupUseCase,
                                  val zStructuredContentUseCase: ZStructuredContentUseCase,
                                  val zResourceUseCase: ZResourceUseCase,
                                  val zEntityUCHelper: ZEntityUCHelper,
                                  val userPreferences: ZUserPreferencesUseCase) : ResourceNetworkSyncAdapter() {

    /**
     * Fetched on first use rather than at construction. Every follow-up job in this class goes
     * through this one instance, including note detail fetches, URL downloads, OCR and transcript
     * downloads, and uploads.
     */
    val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    /**
     * Shared file-system helper for every path this class builds, writes, renames or deletes; it
     * is resolved lazily like syncManager.
     */
    val storageUtils by lazy { StorageUtils.getInstance() }

    companion object {
        /**
         * Log tag used by the thumbnail and transcript callbacks; most other members pass the same
         * text as a literal.
         */
        private const val TAG = "SYNC_TEST"

        // Builds upload items from saved subtitles, else from transcript lines, else by grouping words into segments.
        @JvmStatic
        fun buildSubtitleUploadItems(savedSubtitles: ArrayList<Pair<String, String>>?,
                                     transcriptLines: List<TranscriptLine>?,
                                     transcriptText: String,
                                     durationSeconds: Int,
                                     words: ArrayList<TranscriptUploadWordItem>): List<TranscriptUploadSubtitleItem> {
            // Saved subtitles win when present. Each one runs from its own timestamp to the next
            // one's, and the last runs to the media duration, or stays zero-length when it starts
            // later. For example [("00:00:05","Hi"), ("00:00:12","there")] with durationSeconds 20
            // gives (5,12,"Hi") and (12,20,"there"); with durationSeconds 10 the last becomes
            // (12,12,"there").
            if (!savedSubtitles.isNullOrEmpty()) {
                return savedSubtitles.mapIndexed { index, (start, text) ->
                    val startSeconds = parseTimestampToSeconds(start)
                    val endSeconds = if (index < savedSubtitles.size - 1) {
                        parseTimestampToSeconds(savedSubtitles[index + 1].first)
                    } else {
                        maxOf(durationSeconds, startSeconds)
                    }
                    TranscriptUploadSubtitleItem(startSeconds, endSeconds, text)
                }
            }

            // A line is kept when it has either a timestamp or text. A missing timestamp is read
            // as "00:00:00", so a text-only line starts at 0, and missing text becomes an empty
            // string. End times follow the same next-start rule as saved subtitles.
            val lines = transcriptLines?.filter { !it.timestamp.isNullOrBlank() || !it.text.isNullOrBlank() }
            if (!lines.isNullOrEmpty()) {
                return lines.mapIndexed { index, line ->
                    val startSeconds = parseTimestampToSeconds(line.timestamp ?: "00:00:00")
                    val endSeconds = if (index < lines.size - 1) {
                        parseTimestampToSeconds(lines[index + 1].timestamp ?: "00:00:00")
                    } else {
                        maxOf(durationSeconds, startSeconds)
                    }
                    TranscriptUploadSubtitleItem(startSeconds, endSeconds, line.text ?: "")
                }
            }

            // Without word timings the whole transcript text becomes one segment from 0 to the
            // duration. The end is raised to at least 1, so a zero-length recording still uploads
            // a segment from 0 to 1.
            if (words.isEmpty()) {
                return listOf(TranscriptUploadSubtitleItem(0, durationSeconds.coerceAtLeast(1), transcriptText))
            }

            val items = ArrayList<TranscriptUploadSubtitleItem>()
            // Words are grouped greedily. lastEnd starts at the first word's start, so the first
            // word never closes a segment. Each later word closes the current segment when it
            // starts at least 1.5 seconds after the previous word's end, or at least 5 seconds
            // after the segment's start. For words "a" 0.0–0.4, "b" 0.5–1.0 and "c" 3.0–3.5, the
            // gap before "c" is 2.0, giving (0,1,"a b") and then (3,3,"c") from the final flush.
            // toInt truncates fractions.
            var lastEnd = words.first().startTime
            var segmentStart = lastEnd
            val currentWords = ArrayList<String>()
            for (word in words) {
                val wordStart = word.startTime
                // A new segment starts after a pause of 1.5s or once the segment reaches 5s
                if (currentWords.isNotEmpty() && (wordStart - lastEnd >= 1.5 || wordStart - segmentStart >= 5)) {
                    val start = segmentStart.toInt().coerceAtLeast(0)
                    // The end is clamped into start..durationSeconds, and the last coerceAtLeast
                    // keeps it at start when the segment begins after the duration. For example,
                    // start 12, lastEnd 13.2 and duration 10 give 13, then 10, then back to 12.
                    val end = lastEnd.toInt().coerceAtLeast(start).coerceAtMost(durationSeconds).coerceAtLeast(start)
                    items.add(TranscriptUploadSubtitleItem(start, end, currentWords.joinToString(" ").trim()))
                    currentWords.clear()
                    segmentStart = wordStart
                }
                currentWords.add(word.word)
                lastEnd = word.endTime
            }
            // Flushes the words still open after the loop, using the same clamping as a mid-stream
            // segment.
            if (currentWords.isNotEmpty()) {
                val start = segmentStart.toInt().coerceAtLeast(0)
                val end = lastEnd.toInt().coerceAtLeast(start).coerceAtMost(durationSeconds).coerceAtLeast(start)
                items.add(TranscriptUploadSubtitleItem(start, end, currentWords.joinToString(" ").trim()))
            }
            return if (items.isEmpty()) {
                listOf(TranscriptUploadSubtitleItem(0, durationSeconds.coerceAtLeast(1),
                        words.joinToString(" ") { it.word }.trim()))
            } else {
                items
            }
        }

        /**
         * Returns null whenever the application's current screen adapter is absent or is not a
         * CloudAdapter. Every UI callback here therefore goes through ?. and skips when no
         * matching screen is showing. Callers switch to Dispatchers.Main before using the adapter.
         */
        @JvmStatic
        fun getCurrentScreenCA(): CloudAdapter? {
            return NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter
        }

        // Reads {"subtitle": [{"<timestamp>": "<text>"}, ...]} into timestamp/text pairs
        @JvmStatic
        fun parseSubtitleFromSavedFormat(s: String): ArrayList<Pair<String, String>>? {
            // A missing "subtitle" key returns null directly. A non-object document, a non-array
            // subtitle value or a non-primitive text ends in the catch and also returns null.
            // Entries with more than one key or with blank text are skipped one by one. An empty
            // result is null too, which makes buildSubtitleUploadItems fall back to transcript
            // lines. Example: {"subtitle":[{"00:00:01":"Hello"},{"a":"x","b":"y"}]} yields
            // [("00:00:01","Hello")].
            return try {
                val subtitle = Json.parseToJsonElement(s).jsonObject["subtitle"] ?: return null
                val pairs = ArrayList<Pair<String, String>>()
                for (item in subtitle.jsonArray) {
                    val fields = item.jsonObject
                    val pair = if (fields.size == 1) {
                        val entry = fields.entries.first()
                        val value = entry.value.jsonPrimitive.content
                        if (value.isNotBlank()) Pair(entry.key, value) else null
                    } else {
                        null
                    }
                    if (pair != null) {
                        pairs.add(pair)
                    }
                }
                if (pairs.isNotEmpty()) pairs else null
            } catch (e: Exception) {
                null
            }
        }

        // Accepts "ss", "mm:ss" or "hh:mm:ss"; seconds may carry a fraction
        @JvmStatic
        fun parseTimestampToSeconds(timestamp: String): Int {
            // Hours and minutes must be whole numbers; only the last part may carry a fraction,
            // and that fraction is truncated. Any part that fails to parse counts as 0, and four
            // or more parts give 0. Examples: "01:02:03.7" gives 3723, "1:30" gives 90, "90" gives
            // 90, and "1.5:00" gives 0.
            if (timestamp.isBlank()) {
                return 0
            }
            val parts = timestamp.trim().split(":")
            return when (parts.size) {
                1 -> parts[0].toDoubleOrNull()?.toInt() ?: 0
                2 -> (parts[0].toIntOrNull() ?: 0) * 60 + (parts[1].toDoubleOrNull()?.toInt() ?: 0)
                3 -> (parts[0].toIntOrNull() ?: 0) * 3600 + (parts[1].toIntOrNull() ?: 0) * 60 +
                        (parts[2].toDoubleOrNull()?.toInt() ?: 0)
                else -> 0
            }
        }
    }

    /**
     * Returns true only when a full download should go ahead now. A false result means either the
     * resource can't be downloaded or a different job was queued in its place. The checks run in
     * this order: resource and note exist, URL-only and ID-less resources, note and notebook
     * availability, the 8002 status that checkIfResourceAlreadyDownloaded also treats as done, and
     * finally the network rule for the mime type.
     */
    override suspend fun checkForDownloadResourcePreConditions(modelId: Long): Boolean {
        Log.d("SYNC_TEST", "checkForDownloadResourcePreConditions: $modelId")
        val zResource: ZResource? = zResourceUseCase.getResourceById(modelId)

        if(!LogUtil.isZResourceAvailable(zResource))
            return false

        // A resource whose noteId points at a note no longer in the database is not downloaded; a
        // null noteId skips this check.
        if (null != zResource?.noteId && !zNoteUseCase.isNotePresent(zResource.noteId!!)) {
            Log.d("SyncManager", "ZNote is null")
            return false
        }

        // An empty but non-null remote ID together with a URL marks a URL-based resource. A URL
        // download is queued for it instead, and this job reports false. A null remote ID skips
        // both this branch and the next one.
        if (null != zResource && zResource.remoteId != null && zResource.remoteId!!.isEmpty() && zResource.url != null && zResource.url!!.isNotEmpty()) {
            Log.e("SyncManager", "Resource ID is empty, but URL based resource")
            zResource.id?.let { local ->
                syncManager.downloadUrl(local, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
            return false
        }

        // Any other resource with an empty remote ID is never downloaded. For a non-URL resource
        // in a trashed note, a note detail fetch is queued first.
        if(zResource != null && zResource.remoteId?.isEmpty() == true) {
            Log.e("SyncManager", "Resource ID is empty")
            if(ZResource.isUrl(zResource)) {
                return false
            } else if(zNoteUseCase.isNoteTrashed(zResource.noteId)) {
                zResource.noteId?.let { noteId -> syncManager.getNoteDetail(noteId, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
                return false
            }
            return false
        }

        return when {
            !LogUtil.isZNoteAvailable(zResource?.zNote) -> false
            !LogUtil.isZNoteBookAvailable(zResource?.zNote?.zNotebook) -> false
            zResource?.status == 8002 -> false
            else -> {
                // A resource without a mime type skips the network rules and is downloaded on any
                // connection.
                val mimeType = zResource?.mimeType ?: return true
                when {
                    ZResource.isImage(mimeType) -> {
                        // Images proceed when isDownloadPhotoOnWifi() returns true or the device
                        // is on Wi-Fi; otherwise the skip is logged and false is returned. Audio
                        // follows the same shape with the audio preference.
                        if(userPreferences.isDownloadPhotoOnWifi() || NetworkUtil.isOnlineOnWifi()) {
                            true
                        } else {
                            Log.c("SyncManager", "On Data Network, photo download skipped.")
                            false
                        }
                    }
                    ZResource.isAudio(mimeType) -> {
                        if(userPreferences.isDownloadAudioOnWifi() || NetworkUtil.isOnlineOnWifi()) {
                            true
                        } else {
                            Log.c("SyncManager", "On Data Network, audio download skipped.")
                            false
                        }
                    }
                    ZResource.isSupportedMimeType(mimeType) -> {
                        if(userPreferences.isDownloadAudioOnWifi() || NetworkUtil.isOnlineOnWifi()) {
                            true
                        } else {
                            Log.c("SyncManager", "On Data Network, file download skipped.")
                            false
                        }
                    }
                    else -> {
                        // Mime types that are neither image, audio nor supported are downloaded on
                        // any network.
                        true
                    }
                }
            }
        }
    }

    /**
     * Thumbnails only need the resource, its note and the notebook to be available. Unlike full
     * downloads, there is no remote ID, status or Wi-Fi check.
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
     * Same availability checks as the thumbnail variant, but the row is read straight from
     * userRepo.zResourceRepo, and a missing row gives false.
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
     * Both conditions are needed. Status 8002 alone counts as not downloaded if the file at path
     * is no longer valid, and so does a valid path with any other status.
     */
    override suspend fun checkIfResourceAlreadyDownloaded(modelId: Long): Boolean {
        val zResource = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)?:return false
        // 8002 is the status of a resource whose file has been downloaded
        return zResource.path.isValidFilePath() && zResource.status == 8002
    }

    /**
     * Always false, so this adapter never reports a download as already in progress.
     */
    override suspend fun checkIfResourceAlreadyDownloading(modelId: Long): Boolean {
        return false
    }

    /**
     * True only for notes whose type template is "note/file" or "note/video"; an unknown note ID
     * gives false.
     */
    override suspend fun checkIfResourceIsFile(noteId: Long): Boolean {
        val note = userRepo.zNoteRepo.getNoteForId(noteId)?: return false
        return note.zNoteTypeTemplate?.type == "note/file"
                || note.zNoteTypeTemplate?.type == "note/video"
    }

    /**
     * Reports success when there is nothing to create: a deleted resource, an existing upload-ID
     * reservation, an upload awaiting its sync event, or a resource that already has a server ID.
     * Reports error, with the reason text in the capsule's string_extra, when a prerequisite is
     * missing. Each updateSyncItemData result replaces localSync, so the error callback receives
     * the capsule that carries the reason.
     */
    override suspend fun createResourcePreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        var localSync = syncItem
        var zResource: ZResource? = zEntityUCHelper.zResourceUseCase.getResourceById(localSync.model_id)


        if (null == zResource) {
            Log.d("SyncManager", "Resource is null")
            localSync = localSync.updateSyncItemData(stringExtra = "Resource is null")
            error(localSync)
            return
        }

        // A deleted resource is marked with constructive status 19 and reported as success without
        // any server call.
        if(zResource.isDeleted){
            Log.d("SyncManager", "Resource is deleted")
            zResource.constructiveSyncStatus = 19
            zResourceUseCase.saveResource(zResource)
            success(localSync)
            return
        }

        // Any existing sync item of type 409 for this resource ends the check with success,
        // whatever its string_extra holds.
        val uploadIdReservedItem =
            syncManager.getSyncItemByModelIdAndSyncType(zResource.id, 409)

        if (null != uploadIdReservedItem && !uploadIdReservedItem.string_extra.isNullOrEmpty() && CommonUtils.isJSONValid(uploadIdReservedItem.string_extra ?: "")) {
            Log.d("SyncManager", "Upload ID already reserved")
            success(localSync)
            return
        }else if (null != uploadIdReservedItem){
            Log.d("SyncManager", "UploadID already reserved")
            success(localSync)
            return
        }

        // A stored uploadIdResponse, which fileUploadSuccess writes, means the file already went
        // up. Only sync type 414 clears both upload ID fields and continues, so the resource goes
        // through creation again.
        if (!zResource.uploadIdResponse.isNullOrEmpty()) {
            if (localSync.sync_type != 414L) {
                Log.d("SyncManager", "Uploaded Already and waiting for sync event")
                success(localSync)
                return
            } else {
                Log.d("SyncManager",  "ReCreate call initiated ,clearing UploadID for resource")
                zResource.uploadIdResponse = ""
                zResource.uploadId = ""
                zResourceUseCase.saveResource(zResource)
            }
        }


        // A missing zNote counts as not shared here.
        val isNoteSharedWithMe = zResource.zNote != null && zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(zResource.zNote.id)


        // Creation goes ahead for a note shared with me, a resource without a server ID, or sync
        // type 414. Every other resource counts as created, gets status 19 and reports success.
        if (isNoteSharedWithMe || zResource.remoteId.isNullOrEmpty() || localSync.sync_type == 414L) {
            if (null == zResource.zNote) {
                Log.d("SyncManager", "ZNote is null")
                localSync = localSync.updateSyncItemData(stringExtra = "ZNote is null")
                error(localSync)
                return
            }

            // When the parent note was removed, the resource is marked removed with status 19. The
            // job then reports success instead of an error.
            if (zResource.zNote.removed) {
                Log.e("SyncManager", "ZNote is removed")
                zResource.removed = true
                zResource.constructiveSyncStatus = 19
                zResourceUseCase.saveResource(zResource)
                success(localSync)
                return
            }

            val isNoteShared = zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(zResource.zNote.id)

            // The notebook must exist and have a server ID only for notes not shared with me.
            // Shared notes skip both this check and the notebook ID check below.
            if (!isNoteShared && zResource.zNote.zNotebook == null) {
                Log.e("SyncManager", "Notebook is null")
                localSync = localSync.updateSyncItemData(stringExtra = "Notebook is null")
                error(localSync)
                return
            }

            if (zResource.zNote.remoteId.isNullOrEmpty()) {
                Log.e("SyncManager", "ZNote ID empty")
                // Queue creation of the parent note before reporting the error
                syncManager.createNote(zResource.noteId, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.UPLOAD)
                localSync = localSync.updateSyncItemData(stringExtra = "ZNote ID empty")
                error(localSync)
                return
            }

            val isSharedNote = zEntityUCHelper.zSharedUseCase.isNoteSharedWithMe(zResource.zNote.id)

            if (!isSharedNote && zResource.zNote.zNotebook.remoteId.isNullOrEmpty()) {
                Log.e("SyncManager", "Notebook ID empty")
                localSync = localSync.updateSyncItemData(stringExtra = "Notebook ID empty")
                error(localSync)
                return
            }

        } else {
            Log.d("SyncManager", "Resource is already created.")
            zResource.constructiveSyncStatus = 19
            zResourceUseCase.saveResource(zResource)
            success(localSync)
            return
        }

        // This path check runs only after every note and notebook check has passed.
        if (zResource.path.isNullOrEmpty()) {
            Log.e("SyncManager", "Resource path is empty")
            localSync = localSync.updateSyncItemData(stringExtra = "Resource path is empty")
            error(localSync)
            return
        }
    }

    /**
     * Only resources in constructive status 2 or 23 get past the status check. Any other status, a
     * deleted resource, an empty path or a missing file reports success. A missing resource, note
     * or note server ID reports error, with the reason in string_extra.
     */
    override suspend fun createSharedResourcePreCondition(
            syncItem: SYNC_CAPSULE,
            success: suspend (SYNC_CAPSULE) -> Unit,
            error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val resource: ZResource? =
                zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id)
        if (resource == null) {
            Log.d("SyncManager", "Resource is null")
            val message = syncItem.updateSyncItemData(
                    stringExtra = "Resource is null"
            )
            error(message)
            return
        }
        if (resource.zNote == null) {
            Log.d("SyncManager", "ZNote is null")
            error(syncItem.updateSyncItemData(stringExtra = "Znote is null"))
            return
        }
        if (TextUtils.isEmpty(resource.zNote.remoteId)) {
            Log.e("SyncManager", "ZNote ID empty")
            error(syncItem.updateSyncItemData(stringExtra = "ZNote ID empty"))
            return
        }
        if (resource.constructiveSyncStatus == 2 ||
                resource.constructiveSyncStatus == 23) {} else {
            Log.e("SyncManager", "Resource does not have create status")
            success(syncItem)
            return
        }
        // A resource that already has a server ID counts as created, unless the sync type is 415,
        // which forces creation again.
        if (!TextUtils.isEmpty(resource.remoteId) &&
                syncItem.sync_type != 415L) {
            Log.d("SyncManager", "Resource is already created.")
            resource.constructiveSyncStatus = 19
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
            success(syncItem)
            return
        }
        if (resource.isDeleted) {
            Log.e("SyncManager", "Resource is deleted by user.")
            success(syncItem)
            return
        }
        val path: String = resource.path
        if (TextUtils.isEmpty(path)) {
            Log.e("SyncManager", "Resource does not have a path")
            success(syncItem)
            return
        }
        // URLUtil recognising the path as a native URL means the file was never downloaded. The
        // resource is marked 19, and its note is set to constructive status 4 and saved. A
        // type-350 sync item is then queued for the note, the same follow-up that
        // sharedResourceCreatedSuccess queues.
        if (URLUtil.isNativeURLValidCheck(resource.path)) {
            Log.e("SyncManager", "Resource is from alien cloud and not yet downloaded")
            resource.constructiveSyncStatus = 19
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
            resource.zNote.constructiveSyncStatus = 4
            zEntityUCHelper.zNoteUseCase.saveNote(resource.zNote)
            syncManager.addNewSyncItem(
                    350L.getSyncCapsule(
                            modelId = resource.zNote.id
                    )
            )
            success(syncItem)
            return
        }
        // A blank mime type is replaced by application/octet-stream and saved before the file
        // check.
        if (TextUtils.isEmpty(resource.mimeType)) {
            Log.e("SyncManager", "Resource does not have a mime Type, settings application/octet-stream")
            resource.mimeType = "application/octet-stream"
            zEntityUCHelper.zResourceUseCase.saveResource(resource)
        }
        if (File(path).exists()) {

        } else {
            // A path with no file behind it is treated as nothing to create and reported as
            // success.
            Log.e("SyncManager", "Resource  is not in the path, marking resource as synced.")
            success(syncItem)
        }
    }

    /**
     * Builds the name sent for a shared resource from the stored file name. If that is blank, it
     * uses "Untitled." plus an extension from the mime type, or from the path when the mime type
     * has none. For a blank file name and a mime type whose extension is "png", the name becomes
     * "Untitled.png" before CommonUtils.getValidFileName cleans it. A missing resource gives null.
     */
    override suspend fun createSharedResourceRequest(modelId: Long): ResourceRequest? {
        val resource = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)
        if (resource == null) return null
        var fileName = resource.fileName
        val path = resource.path
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                fileName = "Untitled." + StorageUtils.getExtensionFromPath(path)
            } else {
                fileName = "Untitled." + ZResource.getExtension(resource.mimeType)
            }
        }
        // A "null" extension means the path has none; use the file name from the path instead.
        if (StorageUtils.getExtensionFromPath(path) == "null") {
            val filenameWithoutExtension = StorageUtils.getFilenameWithoutExtension(path)
            fileName = filenameWithoutExtension
        }
        return ResourceRequest(
                CommonUtils.getValidFileName(fileName),
                resource.remoteId
        )
    }

    /**
     * Only an HTTP 404 changes state, setting the resource to status 8004. Any other failure is
     * just logged, and nothing happens when the resource is no longer in the database.
     */
    override suspend fun docsFileDownloadedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "docsFileDownloadedFailure: " + errorResponse.message)
        val resource = zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id) ?: return
        errorResponse.code?.let {
            if (it == 404) {
                Log.d("SYNC_TEST", "docsFileDownloadedFailure: 404")
                zEntityUCHelper.zResourceUseCase.setStatus(
                    8004,
                    syncItem.model_id
                )
            }
        }
    }

    /**
     * Called repeatedly during a transfer. Each incomplete chunk reports status 8008 with the
     * current progress to the screen adapter on the main thread and returns. On completion,
     * DownloadResourceHandler.newProcessResource handles the file; when it returns false, nothing
     * else is saved or reported.
     */
    override suspend fun docsFileDownloadedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<ByteReadChannel>) {
        val zResource = zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id)?:return
        if (!successResponse.isTransferCompleted) {
            Log.d("SYNC_TEST", "docsFileDownloadedSuccess: progress:${successResponse.progress}")
            withContext(Dispatchers.Main) { getCurrentScreenCA()?.onResourceDownload(8008, zResource, successResponse.progress) }
            return
        }
        Log.d("SYNC_TEST", "docsFileDownloadedSuccess for modelId: ${syncItem.model_id}")
        val downloadResourceHandler = DownloadResourceHandler()
        val safeCopy = downloadResourceHandler.newProcessResource(zResource, context, zEntityUCHelper, storageUtils, getCurrentScreenCA())
        if (!safeCopy)
            return
        // The resource is read again after processing instead of reusing zResource. The dirty flag
        // and the status sent to the screen therefore come from the stored row.
        val zResourceResult = zEntityUCHelper.zResourceUseCase.getResourceById(syncItem.model_id)?:return
        with(zResourceResult) {
            zNote.dirty = true
            zEntityUCHelper.zResourceUseCase.saveResource(this)
        }

        Log.d("SYNC_TEST", "docsFileDownloadedSuccess: zResource: ${zResourceResult.status}")
        withContext(Dispatchers.Main) { getCurrentScreenCA()?.onResourceDownload(zResourceResult.status, zResourceResult, successResponse.progress) }
    }

    /**
     * Returns true only when the docs file should be downloaded now. Every false return first
     * calls success when nothing is left to do. It calls error instead when a prerequisite is
     * missing or the network rule blocks the download.
     */
    override suspend fun downloadDocsFilePreCondition(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ): Boolean {
        Log.d("SYNC_TEST", "downloadDocsFilePreCondition: ${syncItem.model_id}")
        val zResource = zResourceUseCase.getResourceById(syncItem.model_id)
        if (zResource == null) {
            Log.d("SYNC_TEST", "downloadDocsFilePreCondition: zResource is null")
            error(syncItem)
            return false
        }
        // No server ID means there is nothing to fetch, and the job reports success. For non-URL
        // resources, a note detail fetch is also queued at IMMEDIATE priority.
        if (zResource.remoteId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: Resource ID is empty")
            if (!ZResource.isUrl(zResource))
                zResource.zNote?.id?.let { syncManager.getNoteDetail(it, DbUtil.Priority.IMMEDIATE, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
            success(syncItem)
            return false
        }
        if (zResource.docsResourceId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: Docs Resource ID is empty")
            error(syncItem)
            return false
        }
        if (zResource.zNote == null) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNote is null")
            error(syncItem)
            return false
        }
        if (zResource.zNote.remoteId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNote remote ID is empty")
            error(syncItem)
            return false
        }
        // The notebook and its server ID are required only when neither the note nor its parent is
        // shared with me.
        if (!zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(zResource.zNote.id)) {
            if (zResource.zNote.zNotebook == null) {
                Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNoteBook is null")
                error(syncItem)
                return false
            }
            if (zResource.zNote.zNotebook.remoteId.isNullOrEmpty()) {
                Log.e("SYNC_TEST", "downloadDocsFilePreCondition: ZNoteBook remote ID is empty")
                error(syncItem)
                return false
            }
        }

        if (zResource.status != null && zResource.status == 8002) {
            Log.e("SYNC_TEST", "downloadDocsFilePreCondition: Resource already downloaded.")
            success(syncItem)
            return false
        }

        // A photo is blocked only when the photo preference is false and the device is not on
        // Wi-Fi; audio uses its own preference the same way.
        if (ZResource.isImage(zResource.mimeType) && (!userPreferences.isDownloadPhotoOnWifi() && !NetworkUtil.isOnlineOnWifi())) {
            Log.c("SyncManager", "On Data Network, photo download skipped.")
            error(syncItem)
            return false
        }

        if (ZResource.isAudio(zResource.mimeType) && (!userPreferences.isDownloadAudioOnWifi() && !NetworkUtil.isOnlineOnWifi())) {
            Log.c("SyncManager", "On Data Network, audio download skipped.")
            error(syncItem)
            return false
        }

        // Image, audio and supported mime types that passed the checks above always go ahead. Only
        // the remaining types depend on the file preference or Wi-Fi.
        if (ZResource.isImage(zResource.mimeType) || ZResource.isAudio(zResource.mimeType) || ZResource.isSupportedMimeType(zResource.mimeType)) {
            return true
        }

        if (userPreferences.isDownloadFileOnWifi() || NetworkUtil.isOnlineOnWifi()) {
            return true
        }

        Log.c("SyncManager", "On Data Network, file download skipped.")
        error(syncItem)
        return false
    }

    // INFO: This method will check with Local db before download a resource from the server.
    override suspend fun downloadResourceFromUDServerPreCondition(
       syncItem: SYNC_CAPSULE,
       success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit): Boolean {
        // Unlike the other preconditions, this one reads note state through zNoteDataHelper by
        // note ID instead of the loaded ZNote. A missing or trashed note, an ID-less resource and
        // a missing notebook report success. Missing server IDs for the note or notebook report
        // error.
        val resourceId = syncItem.model_id
        val zResource = zResourceUseCase.getResourceById(resourceId)
        if (zResource == null) {
            Log.d("SYNC_TEST", "downloadResourceFromUDServerPreCondition: zResource is null")
            error(syncItem)
            return false
        }
        if (!userRepo.userDbHelper.zNoteDataHelper.isNotePresent(zResource.noteId)) {
            Log.d("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Note is null")
            success(syncItem)
            return false
        }
        // Here a null remote ID counts as empty too. Any URL-based resource without a server ID
        // gets a URL download queued at NORMAL priority instead.
        if (zResource.remoteId.isNullOrEmpty() && !zResource.url.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Resource ID is empty, but URL based resource")
            syncManager.downloadUrl(zResource.id, DbUtil.Priority.NORMAL, TableColumnValues.UDStatus.DOWNLOAD)
            success(syncItem)
            return false
        }
        if (zResource.remoteId.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Resource ID is empty")
            if (!ZResource.isUrl(zResource)) {
                if (zNoteUseCase.isNoteTrashed(zResource.noteId)) {
                    syncManager.getNoteDetail(zResource.noteId,
                        DbUtil.Priority.IMMEDIATE, TableColumnValues.UDStatus.DOWNLOAD)
                }
            }
            success(syncItem)
            return false
        }
        if (userRepo.userDbHelper.zNoteDataHelper.getRemoteIdForNote(zResource.noteId).isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNote ID is empty")
            error(syncItem)
            return false
        }
        if (userRepo.userDbHelper.zNoteDataHelper.isNoteTrashed(zResource.noteId)) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNote is trashed")
            success(syncItem)
            return false
        }
        val zNoteBookId = userRepo.userDbHelper.zNoteDataHelper.getNoteBookIdByNoteId(zResource.noteId)
        // A notebook ID of zero or below is read as no notebook, and the job reports success
        // without downloading.
        if (zNoteBookId <= 0) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNoteBook ID is empty")
            success(syncItem)
            return false
        }
        if (userRepo.userDbHelper.zNoteDataHelper.getRemoteIdForNotebook(zNoteBookId).isNullOrEmpty()) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: ZNoteBook remote ID is empty")
            error(syncItem)
            return false
        }
        if (zResource.status != null && zResource.status == 8002) {
            Log.e("SYNC_TEST", "downloadResourceFromUDServerPreCondition: Resource already downloaded.")
            success(syncItem)
            return false
        }
        // Each branch blocks only when its preference flag is false and the device is not on
        // Wi-Fi. The guards in the third branch keep images and audio out of it, so an image whose
        // photo flag is true is never checked against the file preference. Supported mime types
        // are never blocked.
        if (ZResource.isImage(zResource.mimeType) && !userPreferences.userPreferences.isDownloadPhotoOnWifi) {
            if (!NetworkUtil.isOnlineOnWifi()) {
                Log.c("SyncManager", "On Data Network, photo download skipped.")
                error(syncItem)
                return false
            }
        } else if (ZResource.isAudio(zResource.mimeType) && !userPreferences.userPreferences.isDownloadAudioOnWifi) {
            if (!NetworkUtil.isOnlineOnWifi()) {
                Log.c("SyncManager", "On Data Network, audio download skipped.")
                error(syncItem)
                return false
            }
        } else if (!ZResource.isImage(zResource.mimeType)
            && !ZResource.isAudio(zResource.mimeType)
            && !ZResource.isSupportedMimeType(zResource.mimeType) && !userPreferences.isDownloadFileOnWifi()) {
            if (!NetworkUtil.isOnlineOnWifi()) {
                Log.c("SyncManager", "On Data Network, file download skipped.")
                error(syncItem)
                return false
            }
        }
        return true
    }

    /**
     * A failed version download is only logged; no local row changes.
     */
    override suspend fun downloadResourceVersionFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.e("SYNC_TEST", "downloadResourceVersionFailure: ${errorResponse}")
    }

    /**
     * This method is used to write the resource on to local cache
     */
    override suspend fun downloadResourceVersionSuccess(modelId: Long, response: SuccessResponse<ByteReadChannel>) {
        // Completed transfers are written to a temporary file chosen by content type. Each file
        // name part comes from its own StorageUtils.getFileName() call with "_temp" appended.
        // Incomplete transfers only log progress.
        if (response.isTransferCompleted) {
            Log.d("SYNC_TEST", "downloadResourceVersionSuccess for modelId: $modelId")
            val path: String
            // Images go to a PNG file when the full type is image/png and to a JPG file otherwise.
            // A preview sized to the display width and height is then generated next to the file,
            // for example "<path>_preview.png".
            if (response.contentType?.contentType?.contains("image") == true) {
                path = if (mimeOf(response).equals("image/png", true)) {
                    storageUtils.getPNGResourceFile(
                        StorageUtils.getFileName().plus("_temp"),
                        StorageUtils.getFileName().plus("_temp")
                    ).absolutePath
                } else {
                    storageUtils.getJPGResourceFile(
                        StorageUtils.getFileName().plus("_temp"),
                        StorageUtils.getFileName().plus("_temp")
                    ).absolutePath
                }
                // The response body is assumed to be a ByteReadChannel; any other type fails
                // here.
                storageUtils.writeImage(
                    response.response.toInputStream(), path, {})
                // generate thumbnail
                if (mimeOf(response).equals("image/png", true)) {
                    zEntityUCHelper.zResourceUseCase.generateThumbImage(
                        File(path),
                        File("${path}_preview.png"),
                        DisplayUtils.getDisplayWidth(context, false),
                        DisplayUtils.getDisplayHeight(context), true)
                } else {
                    zEntityUCHelper.zResourceUseCase.generateThumbImage(
                        File(path),
                        File("${path}_preview.jpg"),
                        DisplayUtils.getDisplayWidth(context, false),
                        DisplayUtils.getDisplayHeight(context), true)
                }
            } else {
                when {
                    // Both audio/m4a and video/mp4 use the M4A file helper, and video/quicktime
                    // uses the 3GP helper.
                    mimeOf(response).equals("audio/m4a", true)
                            || mimeOf(response).equals("video/mp4", true) -> {
                        path = storageUtils.getM4AFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    mimeOf(response).equals("audio/mp3", true) -> {
                        path = storageUtils.getMP3File(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    mimeOf(response).equals("audio/mpeg", true) -> {
                        path = storageUtils.getMPEGFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    mimeOf(response).equals("video/quicktime", true) -> {
                        path = storageUtils.get3gpFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp")
                        ).absolutePath
                    }
                    else -> {
                        // The extension is the subtype after the slash, so "application/pdf" gives
                        // "pdf".
                        val extension: String = mimeOf(response).toString()
                            .split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray().get(1)
                        path = storageUtils.getResourceFile(
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp"),
                            StorageUtils.getFileName().plus("_temp"),
                            extension
                        ).absolutePath
                    }
                }
                storageUtils.writeImage(response.response.toInputStream(),
                    path
                ) {}
            }
        } else {
            with(LogUtil) { response.progress.progressLog(modelId, "Resource") }
        }
    }

    // Full "type/subtype" text of the response content type, or null when there is none.
    private fun mimeOf(response: SuccessResponse<ByteReadChannel>): String? =
        response.contentType?.let { "${it.contentType}/${it.contentSubtype}" }

    override suspend fun downloadServerDomainFetchFailure(errorResponse: ErrorResponse) {
        Log.e("SYNC_TEST", "downloadServerDomainFetchFailure: ${errorResponse}")
    }

    /**
     * Saves the download domain for getResourceDownloadUrl, which appends "/download". A null
     * domain is stored as an empty string, which makes that URL null.
     */
    override suspend fun downloadServerDomainFetchSuccess(udsResponse: UDSResponse) {
        Log.d("SYNC_TEST","downloadServerDomainFetchSuccess: $udsResponse")
        userPreferences.setDownloadDomainServer(udsResponse.downloadServerDomain.orEmpty())
    }

    override suspend fun embeddedResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","embeddedResourceDetailFetchedFailure: $errorResponse")
    }

    /**
     * Processes each embedded resource in the server list; OCR details win over the transcript
     * flag because of the when order. A missing local note ends the handler before any entry is
     * processed.
     */
    override suspend fun embeddedResourceDetailFetchedSuccess(syncItem: SYNC_CAPSULE, successResponse: SuccessResponse<EmbeddedResourceList>) {
        val note = zNoteUseCase.getNoteForId(syncItem.model_id)?:return
        // This throws if the response holds anything other than an embedded resource list.
        val embeddedResourceList = successResponse.response
        for(resource in embeddedResourceList.resources){
            when {
                // When no OCR content with this OCR ID exists yet, a new OCR_HTML content is
                // created for the matching local resource, with status 8004 and model type 2. It
                // is queued for download only after saving, using the id it has once saved.
                !resource.ocrResourceDetails?.ocrResourceId.isNullOrEmpty() -> {
                    val rocContent = resource.ocrResourceDetails?.ocrResourceId?.let {
                        zStructuredContentUseCase.
                        getStructureContentForRemoteId(it)
                    }
                    if(rocContent == null) {
                        // No local OCR content yet: create one bound to the local resource and queue its download
                        val localResource = resource.resourceId?.let {
                            zResourceUseCase.getResourceByRemoteId(
                                it
                            )
                        }
                        if(localResource != null){
                            val ocrContent = ZStructuredContent()
                            val htmlFileName = StorageUtils.getFileName()
                            val ocrPath = storageUtils.getOcrHtmlFile(note.name,localResource.name,htmlFileName)
                            ocrContent.path = ocrPath?.absolutePath
                            ocrContent.structureType = "OCR_HTML"
                            ocrContent.modelId = localResource.id
                            ocrContent.noteId = note.id
                            ocrContent.status = 8004
                            ocrContent.remoteId = resource.ocrResourceDetails?.ocrResourceId
                            ocrContent.createdDate = DateUtils.convertRemoteDateStringToDate(resource.ocrResourceDetails?.createdTime)
                            ocrContent.modifiedDate = DateUtils.convertRemoteDateStringToDate(resource.ocrResourceDetails?.modifiedTime)
                            ocrContent.modelType = 2L
                            ocrContent.isOcrEdited = resource.ocrResourceDetails?.isOcrEdited?:false
                            zStructuredContentUseCase.saveZStructureContent(ocrContent)
                            ocrContent.id?.let { syncManager.downloadOcr(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD, priority = DbUtil.Priority.NORMAL) }
                        } else
                            Log.e("SyncManager","Resource not found for OCR")
                    }else {
                        // Existing content with no server ID, no path or a missing file is reset
                        // to status 8004, rebound to this note, and queued for download again.
                        val imageFile = rocContent.path
                        val isExists = imageFile?.let { File(it).exists() } ?: false
                        // Existing OCR content with missing remote id or file is reset and downloaded again
                        if(rocContent.remoteId.isNullOrEmpty() || imageFile.isNullOrEmpty() ||
                            !isExists) {
                            // The local resource is looked up by the server resource id; if
                            // nothing matches, the existing model binding is kept and only the
                            // status and note are reset.
                            val localResource = resource.resourceId?.let {
                                zResourceUseCase.getResourceByRemoteId(
                                    it
                                )
                            }
                            rocContent.status = 8004
                            rocContent.noteId = note.id
                            localResource?.let {
                                rocContent.modelId = it.id
                                rocContent.modelType = 2L
                            }
                            zStructuredContentUseCase.saveZStructureContent(rocContent)
                            rocContent.id?.let { syncManager.downloadOcr(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD, priority = DbUtil.Priority.NORMAL) }
                        }
                        // The edited flag is copied from the server and saved for every existing
                        // OCR content, including after a reset.
                        rocContent.isOcrEdited = resource.ocrResourceDetails?.isOcrEdited?:false
                        zStructuredContentUseCase.saveZStructureContent(rocContent)
                    }
                }
                // For transcripts, the conversion helper builds the structured content for the
                // resource and note. The value its callback receives is queued with
                // downloadTranscript.
                resource.isTranscriptAvailable -> {
                    resource.resourceId?.let {
                        val zResource = zResourceUseCase.getResourceByRemoteId(it)
                        zResource?.let {
                            ConversionExtension.createStructureContentForTranscript(zResource,note,zStructuredContentUseCase,storageUtils){
                                syncManager.downloadTranscript(it,udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                            }
                        }
                    }
                }
            }
        }

    }

    override suspend fun fileResourceDetailFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","fileResourceDetailFetchedFailure: $errorResponse")
    }

    /**
     * Applies a server-side file detail. The search index gets the detected objects and OCR text
     * first. Then exactly one of deleted, trashed, edited or renamed is acted on, in that order of
     * precedence.
     */
    override suspend fun fileResourceDetailFetchedSuccess(syncItem: SYNC_CAPSULE, response: SuccessResponse<ZNResourceDetail>) {
        Log.d("SYNC_TEST", "resourceDetailFetchedSuccess: " + syncItem.model_id)
        val resource: ZResource = zResourceUseCase.getResourceById(syncItem.model_id) ?: return
        val zResourceNetDetail = response.response
        val searchText = zResourceNetDetail.objects_detected + " " + zResourceNetDetail.ocr_text
        zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojo(resource, searchText)
        val resourceDetail = ResourceDetail()
        resourceDetail.fileName = zResourceNetDetail.name
        if (zResourceNetDetail.isdeleted != null && zResourceNetDetail.isdeleted == true) {
            resourceDetail.isActive = false
        } else if (zResourceNetDetail.istrashed != null && zResourceNetDetail.istrashed == true) {
            resourceDetail.isActive = false
        } else {
            resourceDetail.isActive = true
        }
        resourceDetail.version = zResourceNetDetail.docs_version_id
        resourceDetail.download_url = zResourceNetDetail.download_url
        resourceDetail.original_resource_id = zResourceNetDetail.original_resource_id
        resourceDetail.ocr_resource_id = zResourceNetDetail.ocr_resource_id
        // Deleted: the local file is removed, the note is marked deleted and removed and saved
        // with destructive status 6, and a note deletion is queued. Trashed: the note is marked
        // deleted and a note deletion is queued, without removing the file.
        if (zResourceNetDetail.isdeleted != null && zResourceNetDetail.isdeleted == true) {
            storageUtils.deleteFile(resource.path)
            resource.removed = true
            val zNote =  resource.zNote
            zNote?.let {
                zNoteUseCase.markNoteDeleted(zNote)
                zNoteUseCase.markNoteRemoved(zNote, { })
                zNote.destructiveSyncStatus = 6
                zNoteUseCase.saveNote(zNote)
                zNote.id?.let { noteId -> syncManager.deleteNote(noteId, TableColumnValues.UDStatus.DOWNLOAD) }
            }
        } else if (zResourceNetDetail.istrashed != null && zResourceNetDetail.istrashed == true) {
            resource.removed = true
            val zNote =  resource.zNote
            zNote?.let {
                zNoteUseCase.markNoteDeleted(zNote)
                zNote.destructiveSyncStatus = 6
                zNote.id?.let { noteId -> syncManager.deleteNote(noteId, TableColumnValues.UDStatus.DOWNLOAD) }
            }

        } else if (zResourceNetDetail.isedited != null && zResourceNetDetail.isedited == true) {
            // An edited file only has its status set to 8004 here; the resource is saved further
            // down.
            resource.status = 8004
        } else if (zResourceNetDetail.isrenamed != null && zResourceNetDetail.isrenamed == true) {
            // The new path is storage root / note name / server name. The rename happens only when
            // isInsideStorage confirms the path stays under the storage root, so a server name
            // such as "../../x" is skipped.
            val newPath = storageUtils.getStoragePath() + File.separator + resource.zNote!!.name + File.separator + zResourceNetDetail.name
            if (isInsideStorage(newPath)) {
                resource.fileName = zResourceNetDetail.name
                storageUtils.renameFile(resource.path, newPath)
                resource.path = newPath
            } else {
                Log.d("SYNC_TEST", "rename skipped for " + syncItem.model_id)
            }

        }

        // If the resource has OCR_HTML content, that content takes the server's OCR resource ID
        // when one is given, and it is saved either way.
        val structuredContent: ZStructuredContent? = resource.id?.let {
            zStructuredContentUseCase.getStructuredContentForResource(
                2L,
                it, "OCR_HTML")
        }
        if(structuredContent != null) {

            if(zResourceNetDetail.ocr_resource_id != null && !zResourceNetDetail.ocr_resource_id.isEmpty()) {
                structuredContent.setRemoteId(zResourceNetDetail.ocr_resource_id)
            }

            zStructuredContentUseCase.saveZStructureContent(structuredContent);
        }


        // The version and download URL are overwritten from the server whichever branch ran above,
        // and the note is marked dirty.
        resource.version = zResourceNetDetail.docs_version_id
        resource.url = zResourceNetDetail.download_url
        resource.zNote.dirty = true
        zResourceUseCase.saveResource(resource)

        // A video without a valid preview file gets a thumbnail download queued.
        if (resource!=null && !resource.previewPath.isValidFilePath() && resource?.mimeType?.let { ZResource.isVideo(it) } == true) {
            resource.id?.let {
                syncManager.downloadThumbnail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
        }

    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved first. A separator is
     * appended to the base so that a sibling folder doesn't pass as a prefix. With base
     * "/data/files", "/data/files/Note/a.pdf" gives true, while "/data/files2/a.pdf" and
     * "/data/files/Note/../../x" give false.
     */
    private fun isInsideStorage(path: String): Boolean {
        val base = File(storageUtils.getStoragePath().toString()).canonicalPath
        val target = File(path).canonicalPath
        return target == base || target.startsWith(base.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Stores the upload ID and the whole response as text, and saves status 19 and a dirty note
     * with them. createResourcePreCondition treats a non-empty uploadIdResponse as an upload
     * already waiting for its sync event.
     */
    override suspend fun fileUploadSuccess(
        modelId: Long,
        successResponse: SuccessResponse<UploadIdResponse>
    ) {
        Log.d("SYNC_TEST", "fileUploadSuccess for  $modelId")
        val resource: ZResource = zResourceUseCase.getResourceById(modelId) ?: return
        resource.constructiveSyncStatus = 19
        resource.uploadId = successResponse.response.uploadId
        resource.uploadIdResponse = successResponse.response.toString()
        resource.zNote.dirty = true
        zEntityUCHelper.zResourceUseCase.saveResource(resource)
        CoroutineScope(Dispatchers.IO).launch { }
    }

    override suspend fun fileUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "fileUploadedFailure for $modelId with Error $errorResponse")
    }

    /**
     * Returns null when the resource or its docs resource ID is missing. Otherwise CommonUtil
     * builds the URL from the docs resource ID and the note's entityId, which may itself be null.
     */
    override suspend fun getDocsFileUrl(modelId: Long): String? {
        val resource: ZResource = zResourceUseCase.getResourceById(modelId) ?: return null
        var docs_url: String? = null
        val docsResourceId = resource.getDocsResourceId()
        if (docsResourceId != null) {
            val remoteId: String? = resource.getZNote()?.entityId
            docs_url =
                with(CommonUtil) { docsResourceId.getFileDownloadUrl(remoteId) }
        }
        return docs_url
    }

    /**
     * Returns 0 both for an unknown resource and for one without a stored size.
     */
    override suspend fun getFileForResourceId(modelId: Long): Long {
        val resource: ZResource = zResourceUseCase.getResourceById(modelId) ?: return 0
        return resource.getFileSize() ?: 0L
    }

    /**
     * Uses the same "Untitled." fallback as createSharedResourceRequest. It skips the
     * "null"-extension rewrite and CommonUtils.getValidFileName, so the name is returned as
     * stored.
     */
    override suspend fun getFileNameForResource(modelId: Long): String? {
        val resource: ZResource = zEntityUCHelper.zResourceUseCase.getResourceById(modelId) ?: return null

        var fileName = resource.fileName
        val path = resource.path
        if (TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(ZResource.getExtension(resource.mimeType))) {
                fileName =
                    "Untitled." + StorageUtils.getExtensionFromPath(path)
            } else {
                fileName =
                    "Untitled." + ZResource.getExtension(resource.mimeType)
            }
        }
        return fileName
    }

    /**
     * The HTML download target is the temporary folder plus the note name and "_ofc"; a storage
     * exception is logged and gives null.
     */
    override suspend fun getFilePathForDownloadHtml(modelId: Long): String? {
        val zNote = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null;
        try {
            return StorageUtils.getInstance().getTemporaryStorageFolderPath() + File.separator + zNote.name + "_ofc"
        } catch (e: Exception) {
            Log.logException(e);
        }
        return null;
    }

    override suspend fun getFilePathForDownloadResource(modelId: Long): String? {
        try {
            val zResource = zResourceUseCase.getResourceById(modelId)
            if(zResource != null) {
                // A resource downloads to a file chosen by its note's name, its own name and its
                // file name.
                return storageUtils.getResourceFile(zResource.zNote.name, zResource.name, zResource.fileName).absolutePath
            } else {
                // Not a resource: fall back to the structured content with the same id
                val zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId)
                return if(zStructuredContent != null) {
                    storageUtils.getOcrHtmlFile(zStructuredContent.zNote.name, zStructuredContent.name, StorageUtils.getFileName()).absolutePath
                } else null
            }
        } catch (e: Exception) {
            Log.e("SYNC_TEST", "getFilePathForDownloadResource exception: $e")
        }
        return null;
    }

    override suspend fun getFilePathForDownloadThumbnail(modelId: Long): String? {
        try {
            // A missing resource gives null, and any exception while building the path is logged
            // and also gives null.
            val zResource = zResourceUseCase.getResourceById(modelId)
            var filePath : String? = null
            if(zResource != null) {
                val split = zResource.fileName.split('.')
                // Takes the last dot-separated part as the extension, so "scan.png" and "a.b.png"
                // both give "png"; a name without a dot falls back to "jpg".
                val extn = if(split.size > 1) split.last() else "jpg"
                filePath = storageUtils.getThumbFile(zResource.zNote.name, zResource.name, extn).absolutePath
            }
            return filePath
        } catch (e: Exception) {
            Log.e("SYNC_TEST", "getFilePathForDownloadThumbnail exception: $e")
        }
        return null;
    }

    /**
     * Returns the stored path of the structured content with this id, or null.
     */
    override suspend fun getFilePathForOcrResource(modelId: Long): String? {
        val zResource = zStructuredContentUseCase.getStructreContentById(modelId)
        return zResource?.path;
    }

    /**
     * Returns null rather than false when the resource or its note ID is missing, so callers can
     * tell unknown from not shared.
     */
    override suspend fun getIsNoteCardSharedWithMeFromResourceId(modelId: Long): Boolean? {
        Log.e("SYNC_TEST", "getIsNoteCardSharedWithMeFromResourceId: $modelId")
        val zresource = zResourceUseCase.getResourceById(modelId)
        var result : Boolean? = null
        if(zresource != null) {
            zresource.noteId?.let {
                result = zEntityUCHelper.zSharedUseCase.isNoteOrParentSharedWithMe(it)
            }
        }
        return result;
    }

    /**
     * Any missing link in resource, note or template gives false.
     */
    override suspend fun getIsTypeFile(modelId: Long): Boolean? {
        val zResource = zResourceUseCase.getResourceById(modelId)
        val type = zResource?.zNote?.zNoteTypeTemplate?.type
        return (type == "note/file" || type == "note/video")
    }

    /**
     * A missing resource and a missing mime type both give an empty string, never null.
     */
    override suspend fun getMimeTypeForResource(modelId: Long): String? {
        val zResource = zResourceUseCase.getResourceById(modelId)
        return zResource?.mimeType ?: ""
    }

    /**
     * These lookups differ in the empty case. A notebook ID from a resource falls back to "", from
     * structured content to null. A note server ID falls back to null, and a local note ID to -1.
     */
    override suspend fun getNoteBookIdFromResource(modelId: Long): String {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        return zResource?.zNote?.zNotebook?.remoteId ?: ""
    }

    override suspend fun getNoteBookIdFromStructureContent(modelId: Long): String? {
        val content = zStructuredContentUseCase.getStructreContentById(modelId)
        return content?.zNote?.zNotebook?.remoteId ?: null
    }

    override suspend fun getNoteCardIdFromResource(modelId: Long): String? {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        return zResource?.zNote?.remoteId
    }

    override suspend fun getNoteCardModelIdFromResource(modelId: Long): Long {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        return zResource?.zNote?.id ?: -1L;
    }

    /**
     * The note is looked up again by the content's noteId; if either the content or the note is
     * missing, the result is null.
     */
    override suspend fun getNoteIdFromStructureContent(modelId: Long): String? {
        val structuredContent =
            zStructuredContentUseCase.getStructreContentById(modelId)
        structuredContent?.noteId?.let { noteId ->
            val note: ZNote? = zNoteUseCase.getNoteForId(noteId)
            return note?.getRemoteId()
        } ?: run {
            return null
        }
    }

    /**
     * True when the resource's note type is "note/file" or "note/video"; a null answer from the
     * use case counts as false.
     */
    override suspend fun getNoteTypeFromResource(modelId: Long): Boolean {
        Log.d("SYNC_TEST", "getNoteTypeFromResource: $modelId")
        val isNoteTypeRT =  zEntityUCHelper.zNoteUseCase.isNoteIsSameNoteTypeByResourceId(modelId, "note/file")
        val isNoteTypeRTA =  zEntityUCHelper.zNoteUseCase.isNoteIsSameNoteTypeByResourceId(modelId, "note/video")
        return (isNoteTypeRT == true || isNoteTypeRTA == true)
    }

    /**
     * Both OCR ID getters return the structured content's server ID, or null when the content is
     * missing.
     */
    override suspend fun getOcrResourceId(modelId: Long): String? {
        return zStructuredContentUseCase.getStructreContentById(modelId)?.remoteId
    }

    override suspend fun getOcrResourceIdFromStructureContent(modelId: Long): String? {
        val structureContent = zStructuredContentUseCase.getStructreContentById(modelId)
        return structureContent?.remoteId
    }

    /**
     * In create mode, a request is built when the content has no server ID or is in constructive
     * status 23. In update mode, a request is built only when it has a server ID; otherwise the
     * result is null. The file at path must exist. Create mode sends createdTime and update mode
     * sends modifiedTime, both as epoch milliseconds text, using the current time when the date is
     * missing.
     */
    override suspend fun getOcrResourceRequest(
        modelId: Long,
        isCreate: Boolean
    ): OcrResourceRequest? {
        val structureContent = zStructuredContentUseCase.getStructreContentById(modelId) ?: return null
        var shouldCreate = false
        if(isCreate && (structureContent.remoteId.isNullOrEmpty() || structureContent.constructiveSyncStatus == 23)){
            shouldCreate = true
        }
        val shouldUpload = structureContent.let { structureContent ->
            val isNotCreatorMode = !isCreate
            val hasRemoteId = !(structureContent.remoteId.isNullOrEmpty())
            isNotCreatorMode && hasRemoteId
        }
        if(!shouldCreate && !shouldUpload){
            return null
        }
        val path = structureContent.path
        return if(path != null && path.isNotEmpty() && File(path).exists()){
            try {
                var ext = StorageUtils.getExtensionFromPath(path)
                // The name is the content name plus the path's extension, so name "scan" and path
                // ".../abc.html" give "scan.html". When the extension comes back as "null", the
                // file name from the path is used instead.
                val name = if (ext == "null") StorageUtils.getFilenameWithoutExtension(path) else structureContent.name+"."+ext
                val ocrResourceRequest = OcrResourceRequest()
                ocrResourceRequest.name = CommonUtils.getValidFileName(name)
                if(isCreate){
                    ocrResourceRequest.createdTime = (structureContent.createdDate ?: Date()).time.toString()
                }else{
                    ocrResourceRequest.modifiedTime = (structureContent.modifiedDate ?: Date()).time.toString()
                }
                ocrResourceRequest.isOcrEdited = structureContent.isOcrEdited
                ocrResourceRequest
            } catch (e: Exception) {
                Log.e("SYNC_TEST", "createOcrResourceRequest: " + e.message)
                null
            }
        } else {
            null
        }
    }

    /**
     * Collects everything an offline transcript upload needs and returns null, with a log line, at
     * the first missing piece. It needs both server IDs, the TRANSCRIPT_JSON content of model type
     * 2, that content's file, and readable non-empty JSON.
     */
    override suspend fun getOfflineTranscriptUploadData(modelId: Long): OfflineTranscriptUploadData? {
        val resource = zResourceUseCase.getResourceById(modelId)
        if (resource == null) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: no resource for modelId=$modelId")
            return null
        }
        val noteRemoteId = resource.getZNote()?.getRemoteId()
        if (TextUtils.isEmpty(resource.getRemoteId()) || noteRemoteId == null || noteRemoteId.isEmpty()) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: missing remoteId for resource=$modelId (note not synced?)")
            return null
        }
        val structuredContent = zStructuredContentUseCase.getStructuredContentForResource(
            2L,
            resource.getId()!!,
            "TRANSCRIPT_JSON"
        )
        if (structuredContent == null) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: no TYPE_TRANSCRIPT_JSON structured content for resource=$modelId")
            return null
        }
        val path = structuredContent.getPath()
        if (TextUtils.isEmpty(path) || !File(path!!).exists()) {
            Log.e(
                "SYNC_TEST", "getOfflineTranscriptUploadData: transcript file missing or path empty path=" + path
            )
            return null
        }
        val decryptedJsonText: String?
        try {
            val structureObject = structuredContent.getStructureObject(context)
            decryptedJsonText = structureObject?.toString()
        } catch (e: Exception) {
            Log.logException(e)
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: failed to read/decrypt transcript file", e)
            return null
        }
        if (decryptedJsonText.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: transcript file empty")
            return null
        }
        // Duration is truncated to whole seconds and kept non-negative, so 65 400 ms gives 65.
        val durationMs = resource.getMediaDuration() ?: 0L
        var lengthInSecond = (durationMs / 1000L).toInt()
        if (lengthInSecond < 0) {
            lengthInSecond = 0
        }
        // An empty or missing transcript language is sent as "en".
        val languageForUpload = resource.getTranscriptLanguage()?.let { if (it.length > 0) it else null }
            ?: "en"
        val jsonPayload = buildTranscriptUploadJson(
            decryptedJsonText,
            lengthInSecond,
            languageForUpload
        )
        if (jsonPayload == null) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: buildTranscriptUploadJson returned null (parse or format issue)")
            return null
        }
        // The JSON body is passed on as UTF-8 bytes, together with the same length and language
        // used inside it.
        val transcriptJsonUtf8 = jsonPayload.toByteArray(Charsets.UTF_8)
        return OfflineTranscriptUploadData(transcriptJsonUtf8, lengthInSecond, languageForUpload)
    }

    private fun buildTranscriptUploadJson(
        decryptedJsonText: String,
        lengthInSecond: Int,
        languageForUpload: String
    ): String? {
        try {
            // Unknown keys are ignored, so stored JSON with extra fields still parses. Any of the
            // following gives null: a missing words text, a words text that is empty after
            // trimming, or a missing or empty transcript array.
            val json = Json(Json.Default) { ignoreUnknownKeys = true }
            val response = json.decodeFromString<TranscriptResponse>(decryptedJsonText.trim())
            val words = response.words
            if (words == null) {
                Log.e("SYNC_TEST", "buildTranscriptUploadJson: words null or empty")
                return null
            }
            // Runs of newlines in the words text become single spaces, so "hello\n\nworld" uploads
            // as "hello world".
            val normalizedWords = words.trim().replace(Regex("\n+"), " ")
            if (normalizedWords.isEmpty()) {
                return null
            }
            val transcript = response.transcript
            if (transcript == null) {
                Log.e("SYNC_TEST", "buildTranscriptUploadJson: transcript array null")
                return null
            }
            if (transcript.isEmpty()) {
                Log.e("SYNC_TEST", "buildTranscriptUploadJson: transcript array empty")
                return null
            }
            // With lengthInSecond 60, a largest time of 45 000 exceeds 120, so every start and end
            // is divided by 1000; a largest time of 45 stays in seconds. A length of 0 treats any
            // positive time as milliseconds. Missing times count as 0.
            val maxTime = transcript.maxOf { maxOf(it.startTime ?: 0.0, it.endTime ?: 0.0) }
            // Times beyond twice the media length are taken as milliseconds and converted to seconds
            val isInMillis = maxTime > lengthInSecond * 2
            val wordItems = ArrayList<TranscriptUploadWordItem>(transcript.size)
            for (item in transcript) {
                val startTime = item.startTime ?: 0.0
                val endTime = item.endTime ?: 0.0
                wordItems.add(
                    TranscriptUploadWordItem(
                        if (isInMillis) startTime / 1000.0 else startTime,
                        if (isInMillis) endTime / 1000.0 else endTime,
                        item.word ?: ""
                    )
                )
            }
            // The upload length is at least 1 second and is used both for subtitle ends and in the
            // body.
            val uploadLength = if (lengthInSecond < 1) 1 else lengthInSecond
            // Subtitle segments come from the saved {"subtitle": [...]} format first, then from
            // the decoded subtitle lines, then from grouping the converted word timings.
            val subtitleItems = buildSubtitleUploadItems(
                parseSubtitleFromSavedFormat(decryptedJsonText.trim()),
                response.subtitle,
                normalizedWords,
                uploadLength,
                wordItems
            )
            val body = TranscriptUploadBody(subtitleItems, normalizedWords, wordItems, uploadLength, languageForUpload)
            // Any decode or encode exception is logged and turned into null, which
            // getOfflineTranscriptUploadData treats as nothing to upload.
            return Json.encodeToString(body)
        } catch (e: Exception) {
            Log.logException(e)
            Log.e(
                "SYNC_TEST",
                "buildTranscriptUploadJson: parse/serialize failed: " + e.message +
                        ". Stored JSON may use different keys (expect transcript/words/subtitle/language, word/start_time/end_time)",
                e
            )
            return null
        }
    }

    override suspend fun getService(): String {
        return "notebook"
    }

    /**
     * Null until downloadServerDomainFetchSuccess has stored a non-empty domain; after that,
     * "<domain>/download".
     */
    override suspend fun getResourceDownloadUrl(): String? {
        val server = userPreferences.getDownloadDomainServer()
        return if (server.isEmpty()) null else "$server/download"
    }

    override suspend fun getResourceId(resourceId: Long): String? {
        val zResource = userRepo.zResourceRepo.getById(resourceId)
        return zResource?.remoteId
    }

    /**
     * A streaming request is built only when the recording URL, embed source and mime type are all
     * present. Otherwise the gap is logged and null is returned.
     */
    override suspend fun getStreamingNoteIntegrationRequest(resourceId: Long): StreamingNoteIntegrationRequest? {
        val zResource = userRepo.zResourceRepo.getById(resourceId) ?: return null
        if (!zResource.recordingUrl.isNullOrEmpty() && !zResource.embedSource.isNullOrEmpty() && !zResource.mimeType.isNullOrEmpty()) {
            return StreamingNoteIntegrationRequest(zResource.recordingUrl, zResource.embedSource, zResource.mimeType)
        } else {
            Log.e("SyncManager","StreamingNoteIntegrationRequest: Missing required fields")
        }
        return null
    }

    /**
     * The structured content's modelId is taken as the local resource id, and that resource's
     * server ID is returned.
     */
    override suspend  fun getResourceIdFromStructureContent(structureId: Long): String? {
        val structureContent = zStructuredContentUseCase.getStructreContentById(structureId)
        val resourceId = structureContent?.modelId ?: return null
        return zResourceUseCase.getResourceById(resourceId)?.remoteId
    }

    /**
     * Reads the note's BOOKMARK_JSON content and returns the URL SmartCardUtils parses from it.
     * When the note or content is missing, the parser is given an empty string.
     */
    override suspend fun getSmartContentBaseUrl(noteReqIdDatabase: Long): String? {
        val note = zNoteUseCase.getNoteForId(noteReqIdDatabase)
        val structuredContent =
            note?.let { zEntityUCHelper.zStructuredContentUseCase.getStructuredContentByNoteIdAndType((it), "BOOKMARK_JSON") }
        val smartUtil = SmartCardUtils()
        val bookmarkSmartContent =
            smartUtil.getBookmarkSmartContent(structuredContent?.getStructureObject(context)?.toString() ?: "")
        return bookmarkSmartContent?.url
    }

    /**
     * The request type argument is not used; every request asks for "cover".
     */
    override suspend  fun getUdsRequest(udsRequestType: String): UDsRequest {
        return UDsRequest("cover")
    }

    /**
     * Image and GIF become "image", audio becomes "audio", and anything else "file". The type is
     * worked out null-safely before the resource and mime type are checked. Notebook and
     * collection IDs are sent only for notes not shared with me, and an empty collection ID is
     * left out. Shared notes set isSharedResource instead.
     */
    override suspend  fun getUploadIdRequest(resourceIdDatabase: Long): UploadIdRequest? {
        val zSharedUseCase = zEntityUCHelper.zSharedUseCase
        val resource = userRepo.zResourceRepo.getById(resourceIdDatabase)
        val resourceType = if (isImage(resource?.mimeType) || isGif(resource?.mimeType))
            "image"
        else {
            if (isAudio(resource?.mimeType)) "audio"
            else "file"
        }
        if (resource == null || resource.mimeType.isNullOrEmpty()){
            Log.e("SyncManager", "getUploadIdRequest $resourceIdDatabase- resourceType or mimeType empty")
            return null
        }
        val uploadDetails = UploadIdRequest()
        uploadDetails.resourceType = resourceType
        uploadDetails.contentType = resource.mimeType
        uploadDetails.fileName = resource.fileName
        if (!zSharedUseCase.isNoteSharedWithMe(resource.noteId)) {
            uploadDetails.notebookId = resource.zNote?.zNotebook?.remoteId
        }
        uploadDetails.notecardId = resource.zNote?.remoteId
        if (!zSharedUseCase.isNoteSharedWithMe(resource.noteId)) {
            val remoteId =  resource.zNote?.zNoteGroup?.remoteId
            if (remoteId != null && remoteId.isNotEmpty()){
                uploadDetails.collectionId = remoteId
            }
        }
        if (zSharedUseCase.isNoteSharedWithMe(resource.noteId)) {
            uploadDetails.isSharedResource = true
        }
        return uploadDetails

    }

    /**
     * Returns the same size for every resource; it depends only on the display.
     */
    override suspend fun getThumbnailSize(resourceIdDatabase: Long): String? {
       return DisplayUtils.getThumbNailSize(context)
    }

    override suspend fun getVersionId(resourceId: Long): String? {
        val resource = zResourceUseCase.getResourceById(resourceId)
        return resource?.version
    }

    /**
     * Only a completed transfer of sync type 334 has an effect: it queues uploadHtmlForSmart for
     * the same model id.
     */
    override suspend  fun htmlDownloadedSuccess(syncCapsule: SYNC_CAPSULE, successResponse: SuccessResponse<ByteReadChannel>) {
        if (successResponse.isTransferCompleted){
            Log.d("SYNC_TEST", "htmlDownloadedSuccess for modelId: ${syncCapsule.model_id}")
            val note = zNoteUseCase.getNoteForId(syncCapsule.model_id)
            if (syncCapsule.sync_type.toInt()==334){
                syncManager.uploadHtmlForSmart(syncCapsule.model_id)
            }
        }else{
            with(LogUtil) { successResponse.progress.progressLog(syncCapsule.model_id, "html downloading...") }
        }
    }

    override suspend  fun htmlDownloadedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "htmlDownloadedFailure: $errorResponse")
    }

    /**
     * Saves the server's resource ID for an integration resource; nothing happens for an unknown
     * id.
     */
    public override suspend fun integrationResourceCreatedSuccess(modelId: Long, successResponse: SuccessResponse<EmbeddedResourceResponse>) {
        val zResource = userRepo.zResourceRepo.getById(modelId)
        zResource?.let {
            zResource.setRemoteId(successResponse.response.resourceId)
            zResourceUseCase.saveResource(zResource)
        }
    }

    override suspend fun isAutoTranscriptEnabled(): Boolean {
        return userPreferences.userPreferences.isEnableAutoTranscribe
    }

    override suspend fun isNoteIsSameNoteTypeByResourceId(modelId: Long, noteType: String): Boolean {
        return zEntityUCHelper.zResourceUseCase.isNoteIsSameNoteTypeByResourceId(modelId, noteType)
    }

    override suspend fun isResourceAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zResourceUseCase.getResourceById(modelId) != null
    }

    /**
     * True only when the resource exists and has a non-empty recording URL.
     */
    override suspend fun isResourceHasRecordingUrl(modelId: Long): Boolean {
        val resource :ZResource? = zResourceUseCase.getResourceById(modelId)
        return !(resource?.recordingUrl.isNullOrEmpty())
    }

    /**
     * Recognises only "AUDIO" and "IMAGE", where IMAGE also accepts GIF. Any other type string, or
     * a missing resource, gives false.
     */
    override suspend fun isResourceIsSameResourceTypeByResourceId(
        modelId: Long,
        type: String
    ): Boolean {
        val resource = zResourceUseCase.getResourceById(modelId)
        if(resource == null){
            return false
        }
        when(type){
            "AUDIO" -> return ZResource.isAudio(resource.mimeType)
            "IMAGE" -> {
                return (ZResource.isImage(resource.mimeType) || ZResource.isGif(resource.mimeType))
            }
        }
        return false
    }

    /**
     * True when the stored path names an existing file. A missing resource, a null path or an
     * exception while checking all give false.
     */
    override suspend fun isValidResource(modelId: Long): Boolean {
        val resource = zResourceUseCase.getResourceById(modelId)
        var isValid: Boolean = false
        try {
            if(resource?.path != null) {
                val file = File(resource.path)
                isValid = file.exists()
            }
        }catch (e : Exception){
            Log.e("SYNC_TEST","exception in isValidResource: $e")
        }
        return isValid
    }

    /**
     * On a failed OCR create, the content goes back to constructive status 2.
     */
    override suspend fun ocrResourceCreatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceCreatedFailure: ${modelId}, ${errorResponse.message}")
        val zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId)
        zStructuredContent?.constructiveSyncStatus = 2
        zStructuredContent?.let {
            zStructuredContentUseCase.saveZStructureContent(zStructuredContent)
        }
    }

    override suspend fun ocrResourceCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<OcrResourceResponse>
    ) {
        Log.d("SYNC_TEST","ocrResourceCreatedSuccess: ${modelId}")
        val zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId) ?: return
        if(!successResponse.isTransferCompleted){
            Log.d("SYNC_TEST","ocrResourceCreatedSuccess: progress:${successResponse.progress}")
        }
        else{
            // Only a completed transfer with code 201 records the OCR server ID, sets status 19
            // and runs the success handler. Any other code leaves the content as it was.
            val code = successResponse.response.code
            // 201: the OCR resource was created on the server
            if(code != null && code == 201){
                Log.d("SYNC_TEST","ocrResourceCreatedSuccess for modelId: $modelId")
                zStructuredContent?.remoteId = successResponse.response.ocrResourceId
                zStructuredContent?.constructiveSyncStatus = 19
                zStructuredContent?.let {
                    zStructuredContentUseCase.saveZStructureContent(zStructuredContent)
                }
                with(CommonUtil) { userPreferences.userPreferences.successHandle() }
            }

        }
    }

    override suspend fun ocrResourceDownloadedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceDownloadedFailure: $errorResponse")
    }

    override suspend fun ocrResourceDownloadedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<ByteReadChannel>
    ) {
        val zStructuredContent = zStructuredContentUseCase.getStructreContentById(syncItem.model_id)
        // During the transfer, the screen is notified on the main thread, even when the content is
        // null. On completion, DownloadResourceHandler.processResource writes the response for the
        // content before the screen is notified again.
        if(!response.isTransferCompleted){
            Log.d("SYNC_TEST","ocrResourceDownloadedSuccess: progress:${response.progress}")
             withContext(Dispatchers.Main){
                getCurrentScreenCA()?.onOCRDownload(zStructuredContent, zStructuredContent?.remoteId)
            }
        } else{
            Log.d("SYNC_TEST","ocrResourceDownloadedSuccess for modelId: ${syncItem.model_id}")
            if(zStructuredContent == null){
                Log.d("SYNC_TEST","ocrResourceDownloadedSuccess: zStructuredContent is null")
                return
            }
            val downloadResourceHandler = DownloadResourceHandler()
            downloadResourceHandler.processResource(zStructuredContent, context, zEntityUCHelper, storageUtils, response)
            withContext(Dispatchers.Main){
                getCurrentScreenCA()?.onOCRDownload(zStructuredContent, zStructuredContent.remoteId)
            }
        }
    }

    override suspend fun ocrResourceUpdatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST","ocrResourceUpdatedFailure: ${modelId}, ${errorResponse.message}")
    }

        override suspend fun ocrResourceUpdatedSuccess(modelId: Long, successResponse: SuccessResponse<OcrResourceResponse>) {
            Log.d("SYNC_TEST", "ocrResourceUpdatedSuccess: $modelId")
            var zStructuredContent = zStructuredContentUseCase.getStructreContentById(modelId)
            ?: return
            if (!successResponse.isTransferCompleted) {
                Log.d("SYNC_TEST", "ocrResourceUpdatedSuccess: progress:${successResponse.progress}")
                return
            }
            val ocrResponse = successResponse.response
            // Only HTTP 200 marks the update as synced with status 19 and runs the success
            // handler.
            if (ocrResponse.code == 200) {
                Log.d("SYNC_TEST", "ocrResourceUpdatedSuccess for modelId: $modelId")
                zStructuredContent.constructiveSyncStatus = 19
                zStructuredContentUseCase.saveZStructureContent(zStructuredContent)
                with(CommonUtil) { userPreferences.userPreferences.successHandle() }
            }
        }

        /**
         * The local resource is deleted when the server reports its embed as deleted.
         */
        override suspend fun onDeletedEmbedResourceError(modelId: Long) {
            val zResource: ZResource? = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)
            if (zResource != null) {
                zEntityUCHelper.zResourceUseCase.deleteResource(zResource)
            }
        }

        /**
         * Marks the resource with status 8009 and returns its note's local id; the result is null
         * when the resource or its note is missing.
         */
        override suspend fun onInvalidEmbedResourceError(modelId: Long): Long? {
            var zResource: ZResource? = zEntityUCHelper.zResourceUseCase.getResourceById(modelId)
            if (zResource != null) {
                zResource.status = 8009
                zEntityUCHelper.zResourceUseCase.saveResource(zResource)
            }

            zResource?.let {
                return it.zNote?.id
            }
            return null
        }

        override suspend fun resourceDetailFetchedFailure(
            syncItem: SYNC_CAPSULE,
            errorResponse: ErrorResponse
        ) {
            Log.d("SYNC_TEST", "resourceDetailFetchedFailure: $errorResponse")
        }

        /**
         * Deleted or trashed resources lose their local file and get a note detail fetch queued. A
         * rename with a plain file name moves the file to storage path / note name / new name. The
         * version is always taken from the server, and the note is marked dirty before saving.
         */
        override suspend fun resourceDetailFetchedSuccess(
            syncItem: SYNC_CAPSULE,
            successResponse: SuccessResponse<ZNResourceDetail>
        ) {
            Log.d("SYNC_TEST", "resourceDetailFetchedSuccess: ${syncItem.model_id}")
            var isFileUpdatedSuccess = false
            val model_id = syncItem.model_id

            var zResource = zResourceUseCase.getResourceById(model_id)
            zResource?: return
            val notebookDetailResource = successResponse?.response as ZNResourceDetail
            var resourceDetail = with(ConversionExtension) { notebookDetailResource.conversionZNResourceDetailToResourceDetail() }
            resourceDetail.isActive = notebookDetailResource.isdeleted != false || notebookDetailResource.istrashed == true
            resourceDetail.version = notebookDetailResource.docs_version_id
            resourceDetail.fileName = notebookDetailResource.name
            if (notebookDetailResource.isdeleted == true || notebookDetailResource.istrashed == true) {
                storageUtils.deleteFile(zResource.path)
                zResource.zNote?.id?.let {
                    syncManager.getNoteDetail(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
                isFileUpdatedSuccess = true
            } else if (notebookDetailResource.isrenamed == true && isPlainFileName(notebookDetailResource.name)) {
                zResource.fileName = notebookDetailResource.name
                val oldPath = zResource.zNote?.name?.let {
                    "${storageUtils.storagePath}${File.separator}$it${File.separator}${zResource.fileName}"
                }
                if (oldPath != null) {
                    storageUtils.renameFile(zResource.path, oldPath)
                    zResource?.path = oldPath
                    isFileUpdatedSuccess = true
                }
            }
            zResource.version = notebookDetailResource.docs_version_id
            zResource.zNote.setDirty(true)
            zResource?.let { zResourceUseCase.saveResource(it) }

        }

        /**
         * Download failures are only logged with their code and message.
         */
        override suspend fun resourceDownloadedFailure(
            syncItem: SYNC_CAPSULE,
            errorResponse: ErrorResponse
        ) {
            var errorCode = errorResponse.code
            var message = errorResponse.message
            Log.d("SYNC_TEST", "resourceDownloadedFailure: code-$errorCode, message-$message")

        }

        override suspend fun resourceDownloadedSuccess(
            syncItem: SYNC_CAPSULE?,
            successResponse: SuccessResponse<ByteReadChannel>
        ) {
            // Each incomplete chunk reports status 8008 and the progress to the screen adapter on
            // the main thread, then returns.
            if (!successResponse.isTransferCompleted) {
                Log.d("SYNC_TEST", "resourceDownloadedSuccess: progress:${successResponse.progress}")
                withContext(Dispatchers.Main) {
                    syncItem?.let { item ->
                        getCurrentScreenCA()?.onResourceDownload(8008, zResourceUseCase.getResourceById(item.model_id), successResponse.progress)
                    }
                }
                return
            }
            Log.d(
                "SYNC_TEST",
                "resourceDownloadedSuccess for ModelId : ${syncItem?.model_id}"
            )
            var zResource: ZResource? = null
            if(null != syncItem){
                zResource= zResourceUseCase.getResourceById(syncItem.model_id)}
            if (zResource == null) {
                Log.d("SYNC_TEST", "resourceDownloadedSuccess: zResource is null")
                return
            }

            val downloadResourceHandler = DownloadResourceHandler()
            // For "note/document" notes, an embed detail fetch is queued for the note before the
            // file is processed.
            zResource.zNote?.zNoteTypeTemplate.let {
                if (  (it?.type ?:"") == "note/document")
                {
                    zResource?.noteId.let {
                        if (it != null) {
                            syncManager.getEmbedDetails(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                        }
                    }
                }
            }
            // The resource is saved before and after newProcessResource, with its note marked
            // dirty the second time, and the screen is then told 8002.
            zResourceUseCase.saveResource(zResource)

           downloadResourceHandler.newProcessResource(zResource,context,zEntityUCHelper,storageUtils,getCurrentScreenCA())
            zResource.zNote.setDirty(true)
            zResourceUseCase.saveResource(zResource)
            withContext(Dispatchers.Main) {
                getCurrentScreenCA()?.onResourceDownload(8002, zResource, successResponse.progress)
            }

        }

        override suspend fun resourceUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
            Log.d("SYNC_TEST", "resourceUploadedFailure: $errorResponse")
        }

        /**
         * Accepts only a bare name with no directory part. "report.pdf" passes; "a/report.pdf"
         * fails because File(name).name would differ, and ".", ".." and empty or null names are
         * excluded outright.
         */
        private fun isPlainFileName(name: String?): Boolean {
            return name != null && name.isNotEmpty() && name != "." && name != ".." &&
                    File(name).name == name
        }

    /**
     * Runs once the upload completes. It stores the server ID with status 19 and corrects the mime
     * type if the server reports another format. It then updates the note and queues the note
     * sync.
     */
    override suspend fun resourceUploadedSuccess(modelId: Long, successResponse: SuccessResponse<UploadResourceResponse>) {
        if (!successResponse.isTransferCompleted) {
            return
        }
        Log.d("SYNC_TEST", "resourceUploadedSuccess: " + successResponse.isTransferCompleted)
        Log.d("SYNC_TEST", "resourceUploadedSuccess: remote id for "+modelId+" is "+successResponse.response.resourceId)

        val response = successResponse.response
        val resourceDB = zResourceUseCase.getResourceById(modelId)?: return
        resourceDB.constructiveSyncStatus = 19
        resourceDB.remoteId = response.resourceId
        // When the server format differs, the mime type from the local file's extension wins. The
        // server format is used only when the extension maps to nothing or the path is null.
        if (response.format != resourceDB.mimeType) {
            var mimeType: String? = null
            resourceDB.path?.let {
                val fileExtension = StorageUtils.getExtensionFromPath(it)
                mimeType = ZResource.getMimeTypeForExtension(fileExtension ?: "", "createResource")
            }
            if (mimeType != null && mimeType!!.isNotEmpty()) {
                resourceDB.mimeType = mimeType
            } else {
                resourceDB.mimeType = response.format
            }
        }

        // Counts resources in the note with the same name; a missing note or name is looked up as
        // note 0 and an empty name.
        val resCount = userRepo.zResourceRepo.getByNoteIdAndName(resourceDB.zNote?.id?:0, resourceDB.name?: "").size

        val noteDb = resourceDB.zNote
        val noteType = noteDb?.zNoteTypeTemplate?.type
        // Only a file or video resource that is alone under its name in the note gets version 2.0
        if (resCount == 1) {
            when {
                noteType == "note/file" -> {
                    resourceDB.version = "2.0"
                }
                noteType == "note/video" -> {
                    resourceDB.version = "2.0"
                }
            }
        }

        // The note gets constructive status 19 and is saved after the resource. Mixed and
        // checklist notes are then pushed, while every other type gets a note update queued.
        noteDb.setDirty(true)
        zResourceUseCase.saveResource(resourceDB)

        resourceDB.zNote?.let {
            it.constructiveSyncStatus = 19
        }
        resourceDB.zNote?.let {
            zNoteUseCase.saveNote(it)
        }

        val noteId = resourceDB.zNote?.id
        if (noteType != "note/mixed" && noteType != "note/checklist") {
            noteId?.let {
                syncManager.updateNote(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
        } else {
            noteId?.let {
                syncManager.pushNote(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            }
        }


        val resId = resourceDB.id
        // For audio notes, an existing transcript file on disk queues an offline transcript upload
        // for this resource.
        if (noteType == "note/audio" && resId != null) {
            val zStructuredContent = zStructuredContentUseCase.getStructuredContentForResource(2L, resId, "TRANSCRIPT_JSON")
            if (zStructuredContent != null && ! TextUtils.isEmpty(zStructuredContent.path) && File(zStructuredContent.path).exists()) {
                syncManager.uploadOfflineTranscript(resId)
            }
        }
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }
    }

    override suspend fun thumbnailDownloadedFailure(errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "thumbnailDownloadedFailure: "+errorResponse.message)
    }

    /**
     * Only a completed transfer with HTTP 201 stores the server ID with status 19. Any other code
     * puts the resource back to status 2 and stops.
     */
    override suspend fun sharedResourceCreatedSuccess(modelId: Long, successResponse: SuccessResponse<ResourceResponse>) {
        if (!successResponse.isTransferCompleted) {
            return
        }
        val response = successResponse.response
        Log.d("SYNC_TEST", "sharedResourceCreatedSuccess for modelId: $modelId")
        val resourceDB = zEntityUCHelper.zResourceUseCase.getResourceById(modelId) ?: return
        when (response.code) {
            HttpURLConnection.HTTP_CREATED -> {
                resourceDB.constructiveSyncStatus = 19
                resourceDB.remoteId = response.resourceId
                val typeView = resourceDB.zNote.zNoteTypeTemplate.type
                // For file and video notes, every note currently in status 1701 is reset to status
                // 0, not only this resource's note.
                if (typeView == "note/file" || typeView == "note/video") {
                    val notesInProgress = zEntityUCHelper.zNoteUseCase.getNotesWithStatus(1701)
                    notesInProgress?.forEach {
                        it.status = 0
                        zEntityUCHelper.zNoteUseCase.saveNote(it)
                    }
                }
                // TODO: Update Content Item
            }
            else -> {
                resourceDB.constructiveSyncStatus = 2
                zEntityUCHelper.zResourceUseCase.saveResource(resourceDB)
                return
            }
        }
        // Mime type correction works as in resourceUploadedSuccess: the local extension wins over
        // the server format.
        if (response.format != resourceDB.mimeType) {
            val fileExtension = StorageUtils.getExtensionFromPath(resourceDB.path)
            val mimeType = ZResource.getMimeTypeForExtension(fileExtension, "createResource")
            if (mimeType != null && mimeType.isNotEmpty()) {
                resourceDB.mimeType = mimeType
            } else {
                resourceDB.mimeType = response.format
            }
        }
        // Unlike resourceUploadedSuccess, version 2.0 is set for any note type when this is the
        // only resource of its name in the note.
        val resCount = zEntityUCHelper.zResourceUseCase.getResourceCountForName(resourceDB.name, resourceDB.zNote.id)
        if (resCount == 1) {
            resourceDB.version = "2.0"
        }
        zEntityUCHelper.zResourceUseCase.saveResource(resourceDB)
        val noteId: Long? = resourceDB.zNote.id
        // The note is set to constructive status 4 and a type-350 sync item is queued for it, as
        // in the native-URL branch of createSharedResourcePreCondition.
        noteId?.let {
            zEntityUCHelper.zNoteUseCase.getNoteForId(it)?.let {
                it.constructiveSyncStatus = 4
                zEntityUCHelper.zNoteUseCase.saveNote(it)
            }
            syncManager.addNewSyncItem(350L.getSyncCapsule(it))
        }
        // TODO: update local sync time
    }

    override suspend fun sharedResourceDetailFetchedFailure(modelId: Long, errorResponse: ErrorResponse) {
        TODO("Not yet implemented")
    }

    override suspend fun sharedResourceDetailFetchedSuccess(modelId: Long, response: SuccessResponse<SharedResourceResponse>) {
        TODO("Not yet implemented")
    }

    override suspend fun sharedResourceCreatedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "sharedResourceCreatedFailure: "+errorResponse.message)
    }

    override suspend fun setResourceStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zResourceUseCase.setStatus(status, modelId)
    }

    /**
     * Incomplete transfers only log progress, and a missing resource ends the callback.
     */
    override suspend fun thumbnailDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ByteReadChannel>,
        fromUds: Boolean
    ) {
        if(!successResponse.isTransferCompleted) {
            with(LogUtil) { successResponse.progress.progressLog(modelId, "Thumbnail") }
            return
        }
        Log.d(TAG, "thumbnailDownloadedSuccess for ModelId : $modelId, From UDS: $fromUds")
        val zResource = zResourceUseCase.getResourceById(modelId)
        if (zResource == null) {
            Log.d(TAG, "thumbnailDownloadedSuccess: zResource is null")
            return
        }

        // The thumbnail extension is the response's content subtype, defaulting to "jpg".
        val fileExtension = successResponse.contentType?.contentSubtype ?: "jpg"
        val filePath = storageUtils.getThumbFile(
            zResource.zNote.name,
            zResource.name,
            fileExtension
        ).absolutePath
        // With fromUds, the body is not written here and the path is recorded directly. Otherwise
        // the resource is updated only when writeImage reports success.
        if (fromUds ||
                storageUtils.writeImage(successResponse.response.toInputStream(),
                        filePath,null)) {

            zResource.thumbPath = filePath
            if(ZResource.isVideo(zResource.mimeType)) {
                zResource.previewPath = filePath
            }

            // The thumbnail becomes the note's grid snapshot and both list snapshots, and video
            // resources also use it as their preview. The note is saved before the resource.
            zResource.zNote?.snapshotSourceForGrid = filePath
            zResource.zNote?.snapshotSourceForListPortrait = filePath
            zResource.zNote?.snapshotSourceForListLandscape = filePath
            zResource.zNote?.dirty = true

            zResource.zNote?.let { zNoteUseCase.saveNote(it) }
            zResourceUseCase.saveResource(zResource)
            Log.d(TAG, "Thumbnail saved successfully: $filePath")
        }
    }

    override suspend fun transcriptDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<String>
    ) {
        Log.d(TAG, "transcriptDownloadedSuccess for $modelId")
        // modelId here is the transcript structured content's id; the resource is reached through
        // that content's modelId.
        val zstruturedContent = zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId)
        if (zstruturedContent == null) return
        val resourceModelId = zstruturedContent.modelId.toLong()
        val zResource = zResourceUseCase.getResourceById(resourceModelId) ?: return

        val transcriptJson = successResponse.response
        try {
            // The lenient decoder accepts unknown keys and loose input. A decode failure sets
            // transcript status 3 and stops before any content is stored.
            val transcriptResponse = Json{
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                coerceInputValues = true
                prettyPrint = true
            }.decodeFromString<TranscriptResponse>(transcriptJson)

            zResource.transcript = true
            if (!transcriptResponse.language.isNullOrEmpty()) {
                zResource.transcriptLanguage = transcriptResponse.language
            }
            zResourceUseCase.saveResource(zResource)
        } catch (e: Exception) {
            Log.e(TAG, "Error decoding transcript response: $e")
            // 3: transcript failed
            zResource.transcriptStatus = 3
            zResourceUseCase.saveResource(zResource)
            return
        }

        // The note is read again and used to create the transcript structured content; the
        // callback only logs.
        val note = zResource.zNote.id?.let { zEntityUCHelper.zNoteUseCase.getNoteForId(it) }

        note?.let {
            ConversionExtension.createStructureContentForTranscript(
                zResource,
                it,
                zStructuredContentUseCase,
                storageUtils,
                syncHandle = { contentId ->
                    Log.d(TAG, "Callback received - transcript content: $contentId")
                }
            )
        }

        // If no TRANSCRIPT_JSON content exists after that step, status 3 is set as well.
        val zStructuredContent = zStructuredContentUseCase.getStructuredContentForResource(
            2L,
            zResource.id,
            "TRANSCRIPT_JSON"
        ) ?: run {
            Log.e(TAG, "ZstructuredContent is null for modelId: $modelId")
            zResource.transcriptStatus = 3
            zResourceUseCase.saveResource(zResource)
            return
        }

        // The raw JSON is stored as the content's structure object with status 8002. The note is
        // then marked not downloaded, and a note detail fetch and a note download are queued at
        // IMMEDIATE priority. Only after that does the resource get status 2.
        zStructuredContent.setStructureObject(transcriptJson, context)
        zStructuredContent.status = 8002
        zStructuredContentUseCase.saveZStructureContent(zStructuredContent)

        zNoteUseCase.markNoteAsNotDownloaded(zResource.zNote)
        zResource.zNote?.id?.let { syncManager.getNoteDetail(it,DbUtil.Priority.IMMEDIATE,TableColumnValues.UDStatus.DOWNLOAD) }
        zResource.zNote?.id?.let { syncManager.downloadNote(it,DbUtil.Priority.IMMEDIATE,TableColumnValues.UDStatus.DOWNLOAD) }

        // 2: transcript completed
        zResource.transcriptStatus = 2
        zResourceUseCase.saveResource(zResource)
    }

    override suspend fun transcriptUploadedSuccess(modelId: Long, successResponse: SuccessResponse<NetworkResponse>) {
        Log.d(TAG, "transcriptUploadedSuccess for $modelId")
        val zResource = zResourceUseCase.getResourceById(modelId)
        if(zResource == null) return

        // A finished upload marks the resource as having a transcript, with status 2.
        zResource.transcript = true
        zResource.transcriptStatus = 2
        zResourceUseCase.saveResource(zResource)
    }

    override suspend fun transcriptDownloadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "transcriptDownloadedFailure for $modelId with Error $errorResponse")
        // The failure carries the transcript content id; the resource behind that content gets
        // status 3.
        val zstructuredContent = zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId) ?: return
        val modelId = zstructuredContent.modelId.toLong()
        val resource = zResourceUseCase.getResourceById(modelId) ?: return
        resource.transcriptStatus = 3
        zResourceUseCase.saveResource(resource)
    }

    override suspend fun transcriptUploadedFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d(TAG, "transcriptUploadedFailure for $modelId with Error $errorResponse")
    }

  override suspend fun uploadIdFetchedFailure(modelId: Long, errorResponse: ErrorResponse) {
    Log.e("SYNC_TEST", "uploadIdFetchedFailure: "+errorResponse)
  }

  override suspend fun uploadIdFetchedSuccess(modelId: Long, successResponse: SuccessResponse<UploadIdResponse>) {

    // Progress chunks are only logged. An empty upload URL ends the callback without queuing
    // anything. Otherwise the whole upload ID response is encoded to JSON and queued with
    // uploadResource for the resource.
    if (!successResponse.isTransferCompleted){
       Log.e("SYNC_TEST", "uploadIdFetchedSuccess: progress:"+successResponse.progress)
    return }
    Log.d("SYNC_TEST", "uploadIdFetchedSuccess: $modelId")
    val resource = zResourceUseCase.getResourceById(modelId) ?: return

    with(successResponse.response) {
      if (uploadUrl.isNullOrEmpty()) {
        Log.c("SyncManager", "Falling back to NB Create Resource.On upload-url is empty")
        return
      }
      Log.d("SYNC_TEST", "SYNC CALL => upload Resource")
      Log.d("SYNC_TEST", "Upload id => $uploadId")
      resource.id?.let {
        syncManager.uploadResource(
          it,
          Json.encodeToString(this),
          udStatus = TableColumnValues.UDStatus.DOWNLOAD
        )
      }
    }

  }

  override suspend fun uploadResourceRequest(modelId: Long): UploadResourceRequest? {
    Log.e("SYNC_TEST", "uploadResourceRequest: $modelId")
    try {
      val zResourceRepo = userRepo.zResourceRepo
      val resource = zResourceRepo.getById(modelId)
      var sourceType = ""

      // The source type is decided by mime type first: image or GIF gives image, audio gives
      // audio, and HEIC or HEIF gives file. After that, file and video note types give file.
      if(ZResource.isImage(resource?.mimeType) || ZResource.isGif(resource?.mimeType)) {
        sourceType = "image"
      }
      else if(ZResource.isAudio(resource?.mimeType)) {
        sourceType = "audio"
      }
      else if (ZResource.isHeicOrHeif(resource?.mimeType)){
        sourceType = "file"
      }
      else if(zNoteUseCase.isNoteIsSameNoteTypeByResourceId(resource?.id, "note/file")
        || zNoteUseCase.isNoteIsSameNoteTypeByResourceId(resource?.id, "note/video")) {
        sourceType = "file"
      }

      // Resources of mixed notes without a usable source type or mime type fall back to image, or file for HEIC/HEIF
      val mimeType: String? = resource?.mimeType
      if (sourceType.isEmpty() || mimeType.isNullOrEmpty()){
        if (resource?.zNote?.zNoteTypeTemplate?.type == "note/mixed"){
          if(ZResource.isHeicOrHeif(resource?.mimeType)){
            sourceType = "file"
          }else{
            sourceType = "image"
          }
        }
      }
      val currentUser = IAMOAuth2SDK.getInstance(context).currentUser
      // A missing resource, mime type, note server ID or current user makes a !! throw inside the
      // try, which is logged and ends in null. The file name is cleaned by
      // CommonUtils.getValidFileName, with "temp" as the fallback. A missing sync registration ID
      // is sent as "".
      return UploadResourceRequest(
        resource?.mimeType!!,
        resource.path,
        "1",
        "notebook",
        CommonUtils.getValidFileName(resource.fileName) ?: "temp",
        resource.zNote?.remoteId!!,
        "Keep-Alive",
        "UTF-8",
        currentUser?.zuid!!,
        userPreferences.getSyncRegistrationId() ?: "",
        sourceType,
        true
      )
    }catch (ex: Exception){
      Log.logException(ex)
    }
    Log.e("SYNC_TEST", "uploadResourceRequest: ${Unit}")
    return null
  }

  /**
   * Same status update as the id-based overload, with the resource found by server ID; an unknown
   * server ID does nothing.
   */
  override suspend fun setResourceStatus(remoteId: String, status: Int) {
    val zResourceUseCase = zEntityUCHelper.zResourceUseCase
    zResourceUseCase.getResourceByRemoteId(remoteId)?.let {
      zResourceUseCase.setStatus(status, it.id)
    }
  }

  /**
   * True when a local resource has this server ID.
   */
  override suspend fun isResourceAvailable(remoteId: String) = zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(remoteId)!=null
}

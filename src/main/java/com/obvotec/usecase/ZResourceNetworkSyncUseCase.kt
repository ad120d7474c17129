package com.obvotec.usecase

import android.content.Context
import com.obvotec.util.LogUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.user.ZResourceExtension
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

    val syncManager: SyncManager by lazy { SyncManager.getInstance() }

    val storageUtils by lazy { StorageUtils(context) }

    companion object {

        // Builds upload items from saved subtitles, else from transcript lines, else by grouping words into segments.
        @JvmStatic
        fun buildSubtitleUploadItems(savedSubtitles: ArrayList<Pair<String, String>>?,
                                     transcriptLines: List<TranscriptLine>?,
                                     transcriptText: String,
                                     durationSeconds: Int,
                                     words: ArrayList<TranscriptUploadWordItem>): List<TranscriptUploadSubtitleItem> {
            if (!savedSubtitles.isNullOrEmpty()) {
                return savedSubtitles.mapIndexed { index, (start, text) ->
                    val startSeconds = parseTimestampToSeconds(start)
                    // Each subtitle ends where the next one starts; the last one ends at the clip
                    // duration, or at its own start if that is later, so end is never before
                    // start.
                    val endSeconds = if (index < savedSubtitles.size - 1) {
                        parseTimestampToSeconds(savedSubtitles[index + 1].first)
                    } else {
                        maxOf(durationSeconds, startSeconds)
                    }
                    TranscriptUploadSubtitleItem(startSeconds, endSeconds, text)
                }
            }

            // Lines with neither a timestamp nor text are dropped before indexing, so end times
            // are taken from the next kept line.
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

            if (words.isEmpty()) {
                // With no word timings, the whole transcript becomes one item spanning the clip;
                // the end is at least 1 so a zero duration still gives a non-empty span.
                return listOf(TranscriptUploadSubtitleItem(0, durationSeconds.coerceAtLeast(1), transcriptText))
            }

            val items = ArrayList<TranscriptUploadSubtitleItem>()
            // Segment timing is seeded from the first word, so a leading silence is not emitted as
            // an empty segment.
            var lastEnd = words.first().startTime
            var segmentStart = lastEnd
            val currentWords = ArrayList<String>()
            for (word in words) {
                val wordStart = word.startTime
                // A new segment starts after a pause of 1.5s or once the segment reaches 5s
                if (currentWords.isNotEmpty() && (wordStart - lastEnd >= 1.5 || wordStart - segmentStart >= 5)) {
                    val start = segmentStart.toInt().coerceAtLeast(0)
                    // Clamped to the segment start, then capped at the clip duration; the last
                    // coerceAtLeast keeps end >= start even when the start itself lies past the
                    // duration.
                    val end = lastEnd.toInt().coerceAtLeast(start).coerceAtMost(durationSeconds).coerceAtLeast(start)
                    items.add(TranscriptUploadSubtitleItem(start, end, currentWords.joinToString(" ").trim()))
                    currentWords.clear()
                    segmentStart = wordStart
                }
                currentWords.add(word.word)
                lastEnd = word.endTime
            }
            if (currentWords.isNotEmpty()) {
                val start = segmentStart.toInt().coerceAtLeast(0)
                val end = lastEnd.toInt().coerceAtLeast(start).coerceAtMost(durationSeconds).coerceAtLeast(start)
                items.add(TranscriptUploadSubtitleItem(start, end, currentWords.joinToString(" ").trim()))
            }
            // Only reachable if every segment was skipped; falls back to one item holding all the
            // words.
            return if (items.isEmpty()) {
                listOf(TranscriptUploadSubtitleItem(0, durationSeconds.coerceAtLeast(1),
                        words.joinToString(" ") { it.word }.trim()))
            } else {
                items
            }
        }

        @JvmStatic
        fun getCurrentScreenCA(): CloudAdapter? {
            return NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter
        }

        // Reads {"subtitle": [{"<timestamp>": "<text>"}, ...]} into timestamp/text pairs
        @JvmStatic
        fun parseSubtitleFromSavedFormat(s: String): ArrayList<Pair<String, String>>? {
            return try {
                val subtitle = Json.parseToJsonElement(s).jsonObject["subtitle"] ?: return null
                val pairs = ArrayList<Pair<String, String>>()
                for (item in subtitle.jsonArray) {
                    val fields = item.jsonObject
                    // Only single-key objects count as entries; multi-key or blank-text items are
                    // skipped rather than failing the whole parse.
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
                // Null rather than an empty list, so callers can fall through to the next source
                // with a single null check.
                if (pairs.isNotEmpty()) pairs else null
            } catch (e: Exception) {
                null
            }
        }

        // Accepts "ss", "mm:ss" or "hh:mm:ss"; seconds may carry a fraction
        @JvmStatic
        fun parseTimestampToSeconds(timestamp: String): Int {
            if (timestamp.isBlank()) {
                return 0
            }
            val parts = timestamp.trim().split(":")
            return when (parts.size) {
                // Fractions are truncated, not rounded: "00:01:05.9" gives 65. Unparseable parts
                // count as 0, and more than three parts gives 0.
                1 -> parts[0].toDoubleOrNull()?.toInt() ?: 0
                2 -> (parts[0].toIntOrNull() ?: 0) * 60 + (parts[1].toDoubleOrNull()?.toInt() ?: 0)
                3 -> (parts[0].toIntOrNull() ?: 0) * 3600 + (parts[1].toIntOrNull() ?: 0) * 60 +
                        (parts[2].toDoubleOrNull()?.toInt() ?: 0)
                else -> 0
            }
        }
    }

    override suspend fun checkForDownloadResourcePreConditions(modelId: Long): Boolean {
        Log.d("SYNC_TEST", "checkForDownloadResourcePreConditions: $modelId")
        val zResource: ZResource? = zResourceUseCase.getResourceById(modelId)

        if(!LogUtil.isZResourceAvailable(zResource))
            return false

        // A resource whose note is gone locally is not downloaded.
        if (null != zResource?.noteId && !zNoteUseCase.isNotePresent(zResource.noteId!!)) {
            Log.d("SyncManager", "ZNote is null")
            return false
        }

        // A URL-based resource with an empty remote id is fetched through the URL download path
        // instead of the regular resource download.
        if (null != zResource && zResource.remoteId != null && zResource.remoteId!!.isEmpty() && zResource.url != null && zResource.url!!.isNotEmpty()) {
            Log.e("SyncManager", "Resource ID is empty, but URL based resource")
            zResource.id?.let { local ->
                syncManager.downloadUrl(local, null, TableColumnValues.UDStatus.DOWNLOAD)
            }
            return false
        }

        // An empty remote id means there is nothing to download by id; for a trashed note the note
        // detail is requested instead. Every branch returns false.
        if(zResource != null && zResource.remoteId?.isEmpty() == true) {
            Log.e("SyncManager", "Resource ID is empty")
            if(ZResourceExtension.isUrl(zResource)) {
                return false
            } else if(zNoteUseCase.isNoteTrashed(zResource.noteId)) {
                zResource.noteId?.let { noteId -> syncManager.getNoteDetail(noteId, null, TableColumnValues.UDStatus.DOWNLOAD) }
                return false
            }
            return false
        }

        return when {
            !LogUtil.isZNoteAvailable(zResource?.zNote) -> false
            !LogUtil.isZNoteBookAvailable(zResource?.zNote?.zNotebook) -> false
            // Resources with status 8002 are excluded from download.
            zResource?.status == 8002 -> false
            else -> {
                // Without a mime type there is no network-type restriction to apply, so download
                // proceeds.
                val mimeType = zResource?.mimeType ?: return true
                when {
                    ZResourceExtension.isImage(mimeType) -> {
                        // Download proceeds on mobile data only when the matching preference
                        // returns true; otherwise it needs Wi-Fi.
                        if(userPreferences.isDownloadPhotoOnWifi() || NetworkUtil.isOnlineOnWifi()) {
                            true
                        } else {
                            Log.c("SyncManager", "On Data Network, photo download skipped.")
                            false
                        }
                    }
                    ZResourceExtension.isAudio(mimeType) -> {
                        if(userPreferences.isDownloadAudioOnWifi() || NetworkUtil.isOnlineOnWifi()) {
                            true
                        } else {
                            Log.c("SyncManager", "On Data Network, audio download skipped.")
                            false
                        }
                    }
                    ZResourceExtension.isSupportedMimeType(mimeType) -> {
                        // Other supported files are gated by the audio preference, not a separate
                        // file preference.
                        if(userPreferences.isDownloadAudioOnWifi() || NetworkUtil.isOnlineOnWifi()) {
                            true
                        } else {
                            Log.c("SyncManager", "On Data Network, file download skipped.")
                            false
                        }
                    }
                    else -> {
                        // Mime types outside the image, audio and supported sets download
                        // regardless of network type.
                        true
                    }
                }
            }
        }
    }

}

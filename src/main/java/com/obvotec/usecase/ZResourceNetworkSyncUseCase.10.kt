package com.obvotec.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.data_classes.OcrResourceRequest
import com.zoho.notebook_api_kit.response.TranscriptResponse
import com.zoho.notebook_api_kit.response.TranscriptUploadBody
import com.zoho.notebook_api_kit.response.TranscriptUploadWordItem
import com.zoho.syncmanager.ResourceNetworkSyncAdapter
import com.zoho.syncmanager.data.OfflineTranscriptUploadData
import java.io.File
import java.util.Date
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Sync lookups that read notes, resources and structured content for a model id
// and build OCR and transcript upload payloads.
class ZResourceNetworkSyncUseCase(context: Context,
                                  zNoteUseCase: ZNoteUseCase,
                                  zStructuredContentUseCase: ZStructuredContentUseCase,
                                  zResourceUseCase : ZResourceUseCase,
                                  zEntityUCHelper: ZEntityUCHelper) :
        ResourceNetworkSyncAdapter() {
    @JvmField val context: Context = context
    @JvmField val zNoteUseCase: ZNoteUseCase = zNoteUseCase
    @JvmField val zResourceUseCase : ZResourceUseCase = zResourceUseCase
    @JvmField val zEntityUCHelper: ZEntityUCHelper = zEntityUCHelper
    @JvmField val zStructuredContentUseCase : ZStructuredContentUseCase = zStructuredContentUseCase

    override suspend fun getNoteIdFromStructureContent(modelId: Long): String? {
        val structuredContent =
            zStructuredContentUseCase.getStructreContentById(modelId)
        // A missing structured content, note id or note all give null.
        structuredContent?.noteId?.let { noteId ->
            val note: ZNote? = zNoteUseCase.getNoteForId(noteId)
            return note?.getRemoteId()
        } ?: run {
            return null
        }
    }

    override suspend fun getNoteTypeFromResource(modelId: Long): Boolean {
        Log.d("SYNC_TEST", "getNoteTypeFromResource: $modelId")
        val isNoteTypeRT =  zEntityUCHelper.zNoteUseCase.isNoteIsSameNoteTypeByResourceId(modelId, "note/file")
        val isNoteTypeRTA =  zEntityUCHelper.zNoteUseCase.isNoteIsSameNoteTypeByResourceId(modelId, "note/video")
        // True when the resource's note is of type "note/file" or "note/video"; a null answer from
        // either check counts as false.
        return (isNoteTypeRT == true || isNoteTypeRTA == true)
    }

    override suspend fun getOcrResourceId(modelId: Long): String? {
        return zStructuredContentUseCase.getStructreContentById(modelId)?.remoteId
    }

    override suspend fun getOcrResourceIdFromStructureContent(modelId: Long): String? {
        val structureContent = zStructuredContentUseCase.getStructreContentById(modelId)
        return structureContent?.remoteId
    }

    override suspend fun getOcrResourceRequest(
        modelId: Long,
        isCreate: Boolean
    ): OcrResourceRequest? {
        val structureContent = zStructuredContentUseCase.getStructreContentById(modelId) ?: return null
        var shouldCreate = false
        // Creation also runs when a remote id exists but the sync status is 23, so such an entry
        // is sent as a create rather than an update.
        if(isCreate && (structureContent.remoteId.isNullOrEmpty() || structureContent.constructiveSyncStatus == 23)){
            shouldCreate = true
        }
        // An update needs an existing remote id; in create mode this is always false, so create
        // and update never hold together.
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
                // When the extension helper gives the text "null", the file's own base name is
                // used in place of the stored name with an extension.
                val name = if (ext == "null") StorageUtils.getFilenameWithoutExtension(path) else structureContent.name+"."+ext
                val ocrResourceRequest = OcrResourceRequest()
                ocrResourceRequest.name = CommonUtils.getValidFileName(name)
                // Only one timestamp is set: the created time for a create, the modified time for
                // an update, each falling back to now when the date is missing.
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

    override suspend fun getOfflineTranscriptUploadData(modelId: Long): OfflineTranscriptUploadData? {
        val resource = zResourceUseCase.getResourceById(modelId)
        if (resource == null) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: no resource for modelId=$modelId")
            return null
        }
        val noteRemoteId = resource.getZNote()?.getRemoteId()
        // Both the resource and its note need remote ids, since the upload is addressed to
        // server-side entities; an unsynced note yields null.
        if (TextUtils.isEmpty(resource.getRemoteId()) || noteRemoteId == null || noteRemoteId.isEmpty()) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: missing remoteId for resource=$modelId (note not synced?)")
            return null
        }
        // Only the structured content of type 2 tagged TRANSCRIPT_JSON for this resource is read
        // as the transcript source.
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
        // The stored object is turned into text here; any read or decrypt failure ends the upload
        // with null instead of throwing.
        val decryptedJsonText: String?
        try {
            val fn = structuredContent.getStructureObject(context)
            decryptedJsonText = fn?.toString()
        } catch (e: Exception) {
            Log.logException(e)
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: failed to read/decrypt transcript file", e)
            return null
        }
        if (decryptedJsonText.isNullOrEmpty()) {
            Log.e("SYNC_TEST", "getOfflineTranscriptUploadData: transcript file empty")
            return null
        }
        // A missing duration counts as 0; the division truncates, so 2999 ms gives 2 seconds, and
        // negative results are clamped to 0.
        val durationMs = resource.getMediaDuration() ?: 0L
        var lengthInSecond = (durationMs / 1000L).toInt()
        if (lengthInSecond < 0) {
            lengthInSecond = 0
        }
        // An empty or missing transcript language falls back to "en".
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
        val transcriptJsonUtf8 = jsonPayload.toByteArray(Charsets.UTF_8)
        return OfflineTranscriptUploadData(transcriptJsonUtf8, lengthInSecond, languageForUpload)
    }

    private fun buildTranscriptUploadJson(
        decryptedJsonText: String,
        lengthInSecond: Int,
        languageForUpload: String
    ): String? {
        try {
            // Unknown keys are ignored so extra fields in the stored JSON don't fail decoding.
            val json = Json(Json.Default) { ignoreUnknownKeys = true }
            val response = json.decodeFromString<TranscriptResponse>(decryptedJsonText.trim())
            val words = response.words
            if (words == null) {
                Log.e("SYNC_TEST", "buildTranscriptUploadJson: words null or empty")
                return null
            }
            // Runs of newlines become single spaces so the words text is sent as one line; text
            // that is blank after trimming stops the upload.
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
            // The largest start or end time decides the unit for the whole list; missing times
            // count as 0. Example: with a 60 s media length, a max time of 150 exceeds 120, so
            // every time is divided by 1000.
            val maxTime = transcript.maxOf { maxOf(it.startTime ?: 0.0, it.endTime ?: 0.0) }
            // Times beyond twice the media length are taken as milliseconds and converted to seconds
            val isInMillis = maxTime > lengthInSecond * 2
            val wordItems = ArrayList<TranscriptUploadWordItem>(transcript.size)
            // Items missing a word are sent with an empty string, and missing times as 0, so the
            // list keeps one entry per transcript item.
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
            // The upload length is at least 1 second, so zero or sub-second media still sends a
            // positive length; the returned upload data keeps the unclamped value.
            val uploadLength = if (lengthInSecond < 1) 1 else lengthInSecond
            // Subtitles are built from the saved-format parse and the decoded subtitle field, with
            // the normalized words and word items available to them.
            val subtitleItems = buildSubtitleUploadItems(
                parseSubtitleFromSavedFormat(decryptedJsonText.trim()),
                response.subtitle,
                normalizedWords,
                uploadLength,
                wordItems
            )
            val body = TranscriptUploadBody(subtitleItems, normalizedWords, wordItems, uploadLength, languageForUpload)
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

}

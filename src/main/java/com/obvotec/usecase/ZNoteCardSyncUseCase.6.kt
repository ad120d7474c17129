package com.obvotec.usecase

import android.content.Context
import android.os.Build
import android.util.Log
import com.obvotec.helper.ContentUtil
import com.obvotec.helper.SyncHelperUtil
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook_api_kit.response.VersionNote
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.SyncManager
import java.util.Date

// Syncs note cards. Holds the suspend lookups for note types, previous groups and notebooks,
// resource ids, smart ids, timestamps and structured content, plus the
// storage, sync manager and helper accessors and the version note.
class ZNoteCardSyncUseCase(
    val context: Context,
    val userRepo: UserDBRepoHelper,
    val zEntityUCHelper: ZEntityUCHelper,
    val zUserPreferencesUseCase: ZUserPreferencesUseCase,
    val loginPreferences: LoginPreferences,
    val zNoteUseCase: ZNoteUseCase,
    val zResourceUseCase: ZResourceUseCase,
    val zStructuredContentUseCase: ZStructuredContentUseCase
) : NoteCardSyncAdapter() {

    /**
     * These are created on first use and then reused for the life of this instance.
     */
    val zStructureContentHelper: ZStructureContentHelper by lazy { ZStructureContentHelper(context) }

    val storageUtils: StorageUtils by lazy { StorageUtils(context) }

    val syncManager: SyncManager by lazy { SyncManager.getInstance(context) }

    override suspend fun getNoteType(modelId: Long): String? {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.zNoteTypeTemplate?.type
    }

    /**
     * Always returns an empty string, whatever the note.
     */
    override suspend fun getPasswordForNote(modelId: Long): String? {
        return ""
    }

    override suspend fun getPreviousCollectionIdFromNote(modelId: Long): String? {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.prevnotegroup?.remoteId
    }

    override suspend fun getPreviousNoteBookIdFromNote(modelId: Long): String? {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.prevnotebook?.remoteId
    }

    /**
     * modelId is unused. The same registration id is returned for every note.
     */
    override suspend fun getRegistrationId(modelId: Long): String? {
        return zUserPreferencesUseCase.getUserPreferences().syncRegistrationId
    }

    /**
     * Goes from structured content to its modelId, then to the resource with that id. It is null
     * if either lookup fails.
     */
    override suspend fun getResourceIdFromStructureContent(modelId: Long): Long? {
        return zStructureContentHelper.getStructureContentForId(modelId)?.let { it.modelId?.let { it1 -> zEntityUCHelper.zResourceUseCase.getResourceById(it1.toLong())?.id } }
    }

    /**
     * Returns null only when the note is missing. An existing note that does not qualify gives an
     * empty map.
     */
    override suspend fun getResourceIdListForUpload(modelId: Long): HashMap<Long, Long>? {
        val note = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null
        val list = HashMap<Long, Long>()
        // Only notes that already have a remote id are considered, and only mixed, image, audio,
        // sketch and contact types. Document and bookmark notes give an empty map here, unlike
        // getResourceIdListFromNote.
        if (!note.remoteId.isNullOrEmpty() &&
                (note.zNoteTypeTemplate?.type == "note/mixed" ||
                        note.zNoteTypeTemplate?.type == "note/image" ||
                        note.zNoteTypeTemplate?.type == "note/audio" ||
                        note.zNoteTypeTemplate?.type == "note/sketch" ||
                        note.zNoteTypeTemplate?.type == "note/contact")) {
            // Resources without a remote id are queued with status 401
            note.allResources?.forEach {
                if (it.id != null && it.remoteId.isNullOrEmpty())
                    list.put(it.id, 401L)
            }
        }
        return list
    }

    /**
     * Collects the ids of resources that have no remote id yet, for seven note types, and the note
     * itself need not be synced. A missing note gives an empty list, never null.
     */
    override suspend fun getResourceIdListFromNote(modelId: Long): ArrayList<Long> {
        val list = ArrayList<Long>()
        userRepo.zNoteRepo.getNoteForId(modelId)?.let { note ->
            if (note.zNoteTypeTemplate?.type == "note/mixed" ||
                note.zNoteTypeTemplate?.type == "note/image" ||
                note.zNoteTypeTemplate?.type == "note/document" ||
                note.zNoteTypeTemplate?.type == "note/audio" ||
                note.zNoteTypeTemplate?.type == "note/contact" ||
                note.zNoteTypeTemplate?.type == "note/bookmark" ||
                note.zNoteTypeTemplate?.type == "note/sketch") {
                note.allResources.forEach {
                    if (it.remoteId.isNullOrEmpty())
                        list.add(it.id)
                }
            }
        }
        return list
    }

    override suspend fun getSmartId(modelId: Long): String? {
        return zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId)?.remoteId
    }

    /**
     * Falls back to the current time when the note or its status change time is missing, so a
     * missing note looks freshly changed.
     */
    override suspend fun getStatusChangedTimeForNotecard(modelId: Long): Long {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.statusChangedTime?.time
                ?: Date().time
    }

    /**
     * Returns null when the note is missing, when it has no template id or when that template is
     * not found. Otherwise the content comes from SyncHelperUtil, with a fetcher that pulls a
     * shared note's content by its remote id.
     */
    override suspend fun getStructuredContent(modelId: Long): String? {
        Log.d("SYNC_TEST", "getStructuredContent for $modelId")
        val note = userRepo.zNoteRepo.getNoteForId(modelId) ?: return null
        note.noteTypeTemplateId?.let { tempId ->
            userRepo.zNoteTypeTemplateRepo.getById(tempId.toLong())?.let {
                return SyncHelperUtil(ContentUtil()).getZContent(context, note, it, zEntityUCHelper,
                        { (zEntityUCHelper.zNoteActionUCHelper.fetchSharedNote(it.remoteId, null)?.content) }, userRepo)
            }
        }
        return null
    }

    fun getVersionNote(): VersionNote {
        val note = VersionNote()
        note.appName = "Notebook"
        note.appVersion = "6.9.5"
        note.deviceType = "PHONE"
        note.manufacturer = Build.MANUFACTURER
        // The device model is sent as both model and deviceName.
        val model = Build.MODEL
        note.model = model
        note.deviceName = model
        note.platform = "Android"
        note.platformVersion = Build.VERSION.RELEASE
        // toLong throws NumberFormatException if the stored zuid is not numeric.
        note.zuid = loginPreferences.zuid.toLong()
        return note
    }
}

/*
 * Handles the results of smart-content sync calls for notes and turns downloaded smart content
 * into local records. The sync adapter base uses the getters (smart id, note and notebook remote
 * ids, request body, include flag) to build requests, then calls the success and failure
 * callbacks. Update successes set the note's constructive sync status to 19. Shared-note failures
 * with codes 4021 or 4050 split off a conflict copy and refetch the original. A fetched list is
 * walked item by item: each resource is linked to a local ZResource and may be queued for
 * download, then the item's type selects which structured-content record is written before the
 * note is saved and handed to the current screen.
 */
package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension
import com.obvotec.util.CommonUtil
import com.obvotec.util.LogUtil
import com.obvotec.util.OfflineStorageSyncUtil
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartResource
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.URLUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSmartTypeTemplateUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.EmbeddedResourceResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SmartContent
import com.zoho.notebook_api_kit.response.SmartContentData
import com.zoho.notebook_api_kit.response.SmartContentListResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SmartContentNetworkSyncAdapter
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.Locale
import com.zoho.notebook_api_kit.response.NetworkResponse

/**
 * The constructor use cases are used alongside the matching ones reached through zEntityUCHelper;
 * which one a method calls differs from place to place, so a change to one path may need the same
 * change on the other.
 */
class ZSmartContentNetworkSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val userRepo: UserDBRepoHelper,
    private val zResourceUseCase: ZResourceUseCase,
    private val zNoteUseCase: ZNoteUseCase,
    private val zStructuredContentUseCase: ZStructuredContentUseCase,
    private val zSmartTypeTemplateUseCase: ZSmartTypeTemplateUseCase
) : SmartContentNetworkSyncAdapter() {

    private val storageUtils: StorageUtils by lazy {
        StorageUtils.getInstance()
    }
    /**
     * Built on first use from the user database's note data helper; it finds a note's structured
     * content by note and type string ("RECIPE_JSON" or "BOOKMARK_JSON").
     */
    private val zStructureContentHelper: ZStructureContentHelper by lazy {
        ZStructureContentHelper(userRepo.userDbHelper.zNoteDataHelper)
    }

    /**
     * Only error codes 4021, 4050 and 1133 change anything; every other code returns at once. Code
     * 1133 sets the note's status to 1133 and its sync status to 19, saves it and stops. Codes
     * 4021 and 4050 make a copy and then fall through to the shared steps below.
     */
    override suspend fun onSharedNoteSmartContentUpdateFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    ) {
        val zEntityUCHelper = zEntityUCHelper
        val zNoteUseCase = zNoteUseCase
        val modifiedNote: ZNote? = userRepo.zNoteRepo.getNoteForId(modelId)
        var conflictCopyNote: ZNote? = null
        when (errorResponse.code) {
            // Someone else holds the write lock: keep the local edits as a conflicted copy
            4021, 4050 -> {
                Log.d(
                    "PrivateSharingCloudBroker",
                    "Not able to write someone else is writing in it."
                )
                // The copy is made from the note's local id; if no note exists for modelId,
                // conflictCopyNote stays null and the safe calls below skip every step on it.
                conflictCopyNote = modifiedNote?.id?.let {
                    ConversionExtension.copyNoteCard(it, zEntityUCHelper)
                }
            }
            1133 -> {
                modifiedNote?.status = 1133
                modifiedNote?.constructiveSyncStatus = 19
                if (modifiedNote != null) {
                    zEntityUCHelper.zNoteUseCase?.saveNote(modifiedNote)
                }
                return
            }
            else -> return
        }
        // The removed and trashed flags are cleared before the copy is saved, so the stored copy
        // is live.
        conflictCopyNote?.removed = false
        conflictCopyNote?.trashed = false
        if (conflictCopyNote != null) {
            zNoteUseCase.saveNote(conflictCopyNote)
        }
        // The group flags are cleared after the note save and stored through the note-group use
        // case, which is a separate save.
        conflictCopyNote?.zNoteGroup?.isRemoved = false
        conflictCopyNote?.zNoteGroup?.isTrashed = false
        conflictCopyNote?.zNoteGroup?.let {
            zEntityUCHelper.zNoteGroupUseCase?.saveNoteGroup(it)
        }
        // The copy, not the original, is marked as action-conflicted.
        zEntityUCHelper.zNoteUseCase?.markNoteAsActionConflicted(conflictCopyNote, true)
        // Resources of the original that never received a remoteId are removed locally; those that
        // have one stay. For example, resources with remoteIds "r1", null and "" leave only "r1".
        val resources: List<ZResource> = modifiedNote?.resources ?: emptyList()
        for (zResource in resources) {
            if (zResource.remoteId == null || zResource.remoteId.isEmpty()) {
                zEntityUCHelper.zResourceUseCase?.removeResource(zResource)
            }
        }
        // The original gets sync status 19 and status 8004 and is saved before its detail download
        // is queued.
        if (modifiedNote != null) {
            modifiedNote.constructiveSyncStatus = 19
        }
        modifiedNote?.status = 8004
        if (modifiedNote != null) {
            zNoteUseCase.saveNote(modifiedNote)
        }
        // Fetching the note detail brings the original note in line with the server after the
        // conflict copy has been saved locally.
        modifiedNote?.id?.let { syncManager.getNoteDetail(it, priority = DbUtil.Priority.NORMAL, udStatus = TableColumnValues.UDStatus.DOWNLOAD) }
        // The local write lock for the note is released only after the refetch has been queued.
        modifiedNote?.id?.let {
            NoteBookBaseApplication.getInstance().writeLockUtil.writeLockRevoked(it)
        }
    }

    /**
     * If no note is found, only successHandle runs; otherwise the note gets sync status 19 and is
     * saved first.
     */
    override suspend fun onSharedNoteSmartContentUpdateSuccess(modelId: Long, response: SuccessResponse<NetworkResponse>) {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        note?.constructiveSyncStatus = 19
        if (note != null) {
            zNoteUseCase.saveNote(note)
        }
        with(CommonUtil) { zEntityUCHelper.userPreferences.userPreferences.successHandle() }
    }

    /**
     * Only logs the failure; no note or sync state changes.
     */
    override suspend fun onUpdateSmartContentFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "onUpdateSmartContentFailure: $modelId, $errorResponse")
    }

    /**
     * Same steps as the shared-note success, except that the note is loaded through the helper's
     * note use case.
     */
    override suspend fun onUpdateSmartContentSuccess(modelId: Long, successResponse: SuccessResponse<NetworkResponse>) {
        val zEntityUCHelper = zEntityUCHelper
        Log.d("SYNC_TEST", "onUpdateSmartContentSuccess: $modelId")
        val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)
        note?.constructiveSyncStatus = 19
        if (note != null) {
            zNoteUseCase.saveNote(note)
        }
        with(CommonUtil) { zEntityUCHelper.userPreferences.userPreferences.successHandle() }
    }

    /**
     * A download goes ahead only when both the note and its notebook pass the LogUtil availability
     * checks.
     */
    override suspend fun checkForDownloadSmartContentPreConditions(modelId: Long): Boolean {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        return LogUtil.isZNoteAvailable(note) && LogUtil.isZNoteBookAvailable(note?.zNotebook)
    }

    /**
     * Returns true for every model id.
     */
    override fun getIncludeContent(modelId: Long): Boolean {
        return true
    }

    /**
     * Returns an empty string when the note, its notebook or the remote id is missing.
     */
    override suspend fun getNoteBookIdFromSmartContent(modelId: Long): String {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.zNotebook?.remoteId ?: ""
    }

    /**
     * Returns an empty string when the note or its remote id is missing.
     */
    override suspend fun getNoteIdFromSmartContent(modelId: Long): String {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.remoteId ?: ""
    }

    /**
     * Only the RECIPE_JSON record is read for the request body. The safe cast yields null when the
     * stored object is not a SmartContent, just as it does when the note or the record is missing.
     */
    override suspend fun getSmartContentRequest(modelId: Long): SmartContent? {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        val zStructureContent = note?.let {
            zStructureContentHelper.getStructuredContentByNoteIdAndType(it, "RECIPE_JSON")
        }
        return zStructureContent?.getStructureObject(context) as? SmartContent
    }

    /**
     * The remote id of the note's RECIPE_JSON record is used as the smart id; a missing note or
     * record gives null.
     */
    override suspend fun getSmartId(modelId: Long): String? {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        val zStructureContent = note?.let {
            zStructureContentHelper.getStructuredContentByNoteIdAndType(it, "RECIPE_JSON")
        }
        return zStructureContent?.remoteId
    }

    /**
     * Only logs the failure; the sync item is left as it is.
     */
    override suspend fun smartContentFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "smartContentFetchedFailure: $errorResponse")
    }

    /**
     * Nothing happens when no note exists for the item's model_id.
     */
    override suspend fun smartContentFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse<SmartContentListResponse>
    ) {
        Log.d(
            "BOOKMARK_LOG_TEST",
            "smartContentFetchedSuccess: modelId=${syncItem!!.model_id}, smartContentsSize=${response!!.response.smartContents?.size}"
        )
        val zNote = userRepo.zNoteRepo.getNoteForId(syncItem.model_id)
        Log.d(
            "BOOKMARK_LOG_TEST",
            "smartContentFetchedSuccess: zNote=${zNote != null}, noteId=${zNote?.id}, constructiveSyncStatus=${zNote?.constructiveSyncStatus}"
        )
        if (zNote != null) {
            // A note in constructive sync status 20 keeps its local data, and the whole response
            // is dropped before any resource or record is touched.
            if (zNote.constructiveSyncStatus == 20) {
                Log.i(
                    "SyncManager",
                    "Smart content data sync pending, hence ignore this downloaded content."
                )
                return
            }
            val skipFullResourceDownload: Boolean =
                OfflineStorageSyncUtil.shouldSkipFullResourceDownloadOnInitialSyncForNote(
                    syncItem.priority,
                    zNote.lastViewedDate,
                    NoteBookBaseApplication.getInstance().userPreferences.offlineStorageLimit
                )
            // A null list returns here. An empty list loops zero times, so the note is not saved
            // and the screen is not told.
            val content =
                response.response.smartContents ?: return
            // Resources are processed before the type so that each ZSmartResource already holds
            // its local resource id when processSmartType copies smartContent.resources into the
            // stored bookmark or recipe.
            for (smartContentData in content) {
                val smartContent: ZSmartContentBase? = smartContentData?.smartContent?.let {
                    ConversionExtension.getZSmartContentBaseFromApiSmartContentData(
                        it
                    )
                }
                smartContent?.resources?.forEach { smartResource ->
                    processSmartResource(smartResource, zNote, skipFullResourceDownload, syncItem)
                }
                // When the conversion gives null, processSmartType returns at once.
                if (smartContentData != null) {
                    processSmartType(smartContentData, smartContent, zNote)
                }
            }
        }
    }

    private suspend fun processSmartResource(
        smartResource: ZSmartResource,
        zNote: ZNote,
        skipFullResourceDownload: Boolean,
        syncItem: SYNC_CAPSULE
    ) {
        if (URLUtil.isNativeURLValidCheck(smartResource.src)) {
            var zResource = userRepo.zResourceRepo.getByNoteIdAndUrl(
                zNote.id!!, smartResource.src
            )
            // A missing URL resource is created with a generated file name, sync status 19 and
            // status 8004, and saved before its id is used below.
            if (zResource == null) {
                zResource = ZResource()
                zResource.name = StorageUtils.getFileName()
                zResource.constructiveSyncStatus = 19
                zResource.status = 8004
                zResource.noteId = zNote.id!!
                zResource.url = smartResource.src
                zResourceUseCase.saveResource(zResource)
            }
            // URL downloads ignore the skip flag; they are queued whenever the resource is not
            // downloaded and has a URL.
            if (!zResource.isDownloaded && !zResource.url.isNullOrEmpty()) {
                zResource.id?.let {
                    syncManager.downloadUrl(
                        it,
                        udStatus = TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            // The local id is written back onto the smart resource, which later travels with the
            // bookmark or recipe object.
            zResource.id?.let { smartResource.setzResourceId(it) }
            // Returning here keeps a URL source out of the embedded branch.
            return
        }

        // Embedded resources are referenced as "zn://<remoteId>"
        var data: String? = null
        if (smartResource.src != null && smartResource.src.isNotEmpty()) {
            if (smartResource.src.startsWith("zn://")) {
                data = smartResource.src.split("//")[1]
            }
        }
        if (data != null && data.isNotEmpty()) {
            // The lookup is by remote id alone, not scoped to this note. When no resource is
            // found, one is built from the id and the smart resource's type as format, tied to
            // this note, and saved.
            var zResource = zResourceUseCase.getResourceByRemoteId(data)
            if (zResource == null) {
                val createResourceResponse = EmbeddedResourceResponse()
                createResourceResponse.resourceId = data
                createResourceResponse.format = smartResource.type
                zResource = ConversionExtension.createResource(
                    createResourceResponse,
                    zNote,
                    zResourceUseCase
                )
                zResourceUseCase.saveResource(zResource)
            }
            // All four conditions must hold. The queue priority comes from the sync item's
            // priority level.
            if (!skipFullResourceDownload &&
                !OfflineStorageSyncUtil.hasStreamableEmbedRecording(zResource) &&
                !zResource.isDownloaded &&
                !zResource.remoteId.isNullOrEmpty()
            ) {
                zResource.id?.let {
                    syncManager.downloadResource(
                        it,
                        DbUtil.Priority.fromLevel(syncItem.priority),
                        TableColumnValues.UDStatus.DOWNLOAD
                    )
                }
            }
            zResource.id?.let { smartResource.setzResourceId(it) }
        }
    }

    /**
     * Returns early for null content or a null type. A type other than the three handled skips the
     * when block but still reaches the title, flag, status, save and screen steps at the end.
     */
    private suspend fun processSmartType(
        smartContentData: SmartContentData,
        smartContent: ZSmartContentBase?,
        zNote: ZNote
    ) {
        if (smartContent == null || smartContent.type == null) return
        when (smartContent.type.lowercase(Locale.getDefault())) {
            "bookmark" -> {
                Log.d("BOOKMARK_LOG_TEST", "TYPE_BOOKMARK: processing for noteId=${zNote.id}")
                // The bookmark is converted again from the raw API data, so it is a separate
                // object from smartContent. It then takes smartContent's resource list, which
                // carries the local ids set earlier.
                val bookmark: ZSmartContentBase? = smartContentData.smartContent?.let {
                    ConversionExtension.getZSmartContentBaseFromApiSmartContentData(
                        it
                    )
                }
                bookmark?.resources = smartContent.resources
                bookmark?.isActualData = true
                Log.d(
                    "BOOKMARK_LOG_TEST",
                    "TYPE_BOOKMARK: url=${bookmark?.url}, name=${bookmark?.name}"
                )
                // When the bookmark has no URL, the URL parsed from the note's HTML content fills
                // it; parsing happens only for non-empty content.
                if (zNote.content != null && zNote.content.isNotEmpty()) {
                    val parsedBookmark =
                        SmartCardUtils().getSmartContentBaseFromHTML(zNote.content)
                    if (parsedBookmark != null) {
                        if (bookmark?.url.isNullOrEmpty()) {
                            bookmark?.url = parsedBookmark.url
                            Log.d(
                                "BOOKMARK_LOG_TEST",
                                "TYPE_BOOKMARK: url was empty, patched from HTML content=${parsedBookmark.url}"
                            )
                        }
                    }
                }
                // An existing BOOKMARK_JSON record is reused with its name; otherwise a new one
                // gets a generated file name. isNewModel only feeds the log.
                val existingStructuredContent: ZStructuredContent? =
                    zStructureContentHelper.getStructuredContentByNoteIdAndType(
                        zNote, "BOOKMARK_JSON"
                    )
                val isNewModel = existingStructuredContent == null
                val bookmarkStructuredContent: ZStructuredContent = existingStructuredContent
                    ?: ZStructuredContent().apply {
                        name = StorageUtils.getFileName()
                    }
                bookmarkStructuredContent.parentName = zNote.name
                bookmarkStructuredContent.noteId = zNote.id
                // The server's smartId overwrites the remote id on each sync.
                bookmarkStructuredContent.remoteId = smartContentData.smartId
                bookmarkStructuredContent.structureType = "BOOKMARK_JSON"
                val bookmarkJson = SmartCardUtils().getJsonFromBookmarkSmartContent(bookmark)
                Log.d(
                    "BOOKMARK_LOG_TEST",
                    "TYPE_BOOKMARK: bookmarkJson length=${bookmarkJson?.length ?: 0}, isNewSc=$isNewModel"
                )
                bookmarkStructuredContent.setStructureObject(bookmarkJson, context)
                Log.d(
                    "BOOKMARK_LOG_TEST",
                    "TYPE_BOOKMARK: SC path after setStructureObject=${bookmarkStructuredContent.path}"
                )
                zStructuredContentUseCase.saveZStructureContent(bookmarkStructuredContent)
                Log.d(
                    "BOOKMARK_LOG_TEST",
                    "TYPE_BOOKMARK: saved SC id=${bookmarkStructuredContent.id}, path=${bookmarkStructuredContent.path}"
                )
                // Reminders are fetched only when reminderAvailable is exactly true, and only if
                // the save left the record with an id.
                if (smartContentData.reminderAvailable == true) {
                    bookmarkStructuredContent.id?.let {
                        syncManager.getRemindersForSmartContent(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
                // The bookmark URL, possibly patched from HTML above, is passed to saveContent as
                // RICHTEXT_HTML, then the view and search data are refreshed without waiting.
                zStructuredContentUseCase.saveContent(zNote, bookmark?.url, "RICHTEXT_HTML")
                Log.d(
                    "BOOKMARK_LOG_TEST",
                    "TYPE_BOOKMARK: saved RICHTEXT_HTML with url=${bookmark?.url}"
                )
                zEntityUCHelper.zViewPojoUseCase.updateViewPojoAndSearchPojoAsync(zNote)
                val template = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(
                    smartContent.type.lowercase(Locale.getDefault())
                )
                // Set in memory only; the saveNote at the end of this method stores it.
                zNote.smartTemplateId = template?.id
            }

            "flightreservation" -> {
                // The raw API content is re-encoded to JSON and parsed into a flight reservation;
                // null content skips the whole branch.
                val flightReservationJson =
                    smartContentData.smartContent?.let { Json.encodeToString(it) }
                if (flightReservationJson != null) {
                    val flightReservation: ZSmartFlightReservation =
                        SmartCardUtils().getFlightSmartContent(flightReservationJson)
                    // Unlike bookmark and recipe, the record is found by the server smartId rather
                    // than by note and type; without a smartId, a new record is made.
                    var flightStructuredContent = smartContentData.smartId?.let { remoteId ->
                        zEntityUCHelper.zStructuredContentUseCase.getStructureContentForRemoteId(remoteId)
                    }
                    if (flightStructuredContent == null) {
                        flightStructuredContent = ZStructuredContent()
                    }
                    // A new file name is assigned on every sync, even when an existing record is
                    // reused.
                    flightStructuredContent.name = StorageUtils.getFileName()
                    flightStructuredContent.noteId = zNote.id
                    flightStructuredContent.parentName = zNote.name
                    flightStructuredContent.remoteId = smartContentData.smartId
                    flightStructuredContent.structureType = "FLIGHT_JSON"
                    flightStructuredContent.setStructureObject(flightReservation, context)
                    // The id returned by the save is used for the reminder fetch and the pivot
                    // rebuild below.
                    flightStructuredContent.id =
                        zStructuredContentUseCase.saveZStructureContent(flightStructuredContent)
                    if (smartContentData.reminderAvailable == true) {
                        syncManager.getRemindersForSmartContent(
                            flightStructuredContent.id,
                            DbUtil.Priority.NORMAL
                        )
                    }
                    // The record's pivot rows are deleted and then created again from the updated
                    // FLIGHT_JSON record.
                    zEntityUCHelper.zStructuredContentUseCase
                        .deletePivotForStrutureId(flightStructuredContent.id)
                    zEntityUCHelper.zStructuredContentUseCase
                        .createStructurePivotBySmartType(flightStructuredContent, "FLIGHT_JSON")
                    val template = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(
                        smartContent.type.lowercase(Locale.getDefault())
                    )
                    zNote.smartTemplateId = template?.id
                }
            }

            "recipe" -> {
                // Built from the re-encoded API content, then given the resource list that carries
                // local ids.
                val recipe = smartContentData.smartContent?.let {
                    SmartCardUtils().getBookmarkRecipeSmartContent(Json.encodeToString(it))
                }
                recipe?.resources = smartContent.resources
                recipe?.isActualData = true
                // Any BOOKMARK_JSON record on the note is deleted, so a note that turns from
                // bookmark to recipe keeps only the recipe record.
                val zStructureContent =
                    zStructureContentHelper.getStructuredContentByNoteIdAndType(
                        zNote,
                        "BOOKMARK_JSON"
                    )
                if (zStructureContent != null) {
                    zStructuredContentUseCase.deleteStructureContent(zStructureContent)
                }
                // This RECIPE_JSON record is the one getSmartContentRequest and getSmartId read
                // when building uploads.
                val recipeStructuredContent: ZStructuredContent =
                    zStructureContentHelper.getStructuredContentByNoteIdAndType(
                        zNote,
                        "RECIPE_JSON"
                    ) ?: ZStructuredContent().apply {
                        name = StorageUtils.getFileName()
                    }
                recipeStructuredContent.parentName = zNote.name
                recipeStructuredContent.noteId = zNote.id
                recipeStructuredContent.remoteId = smartContentData.smartId
                recipeStructuredContent.structureType = "RECIPE_JSON"
                recipeStructuredContent.setStructureObject(
                    SmartCardUtils().getJsonFromRecipeSmartContent(recipe),
                    context
                )
                zStructuredContentUseCase.saveZStructureContent(recipeStructuredContent)
                if (smartContentData.reminderAvailable == true) {
                    recipeStructuredContent.id?.let {
                        syncManager.getRemindersForSmartContent(
                            it,
                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                        )
                    }
                }
                // Unlike the bookmark path, the URL comes straight from the converted content,
                // with no HTML fallback.
                zStructuredContentUseCase.saveContent(zNote, smartContent.url, "RICHTEXT_HTML")
                val template = zSmartTypeTemplateUseCase.getSmartTypeTemplateByType(
                    smartContent.type.lowercase(Locale.getDefault())
                )
                zNote.smartTemplateId = template?.id
            }
        }
        // The title is set only when the note has no title of its own.
        if (zNote.title == null || zNote.title.isEmpty()) {
            zNote.title = smartContent.name
        }
        // Runs for every non-null type, handled or not: the flag and status 8002 are set and the
        // note, with any template id from above, is saved.
        zNote.smartContentAvailable = true
        zNote.status = 8002
        zNoteUseCase.saveNote(zNote)
        // The screen on show (a smart card waiting for this content) is handed the saved note.
        withContext(Dispatchers.Main) { ZSyncEventHandlingUseCase.getCurrentScreenCA()?.onSmartContentDownload(zNote) }
        Log.d(
            "BOOKMARK_LOG_TEST",
            "smartContentFetchedSuccess: SAVED note, smartContentAvailable=true, noteId=${zNote.id}, handed to the current screen's onSmartContentDownload"
        )
    }

    /**
     * Created on first use and kept for this object's lifetime; every download, detail and
     * reminder request in this class goes through this one instance.
     */
    val syncManager: SyncManager by lazy {
        SyncManager()
    }
}

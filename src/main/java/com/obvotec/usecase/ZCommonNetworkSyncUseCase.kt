/*
 * Implements the sync adapter's callbacks: it builds request bodies from stored preferences and
 * local database rows, and applies each server response to local notes, notebooks, note groups,
 * resources and preferences. Most server calls have a success and a failure handler here, and the
 * failure handlers either only log or reset sync state and queue follow-up work on the shared
 * SyncManager. The state they share lives in user preferences: the registration id, separate
 * cursors for own, shared and recently accessed events, the trash offset and the sync error code.
 * A registration id cleared on error codes 1102 or 1022 is requested again through registerSync,
 * and registerSyncSuccess stores the new one that getEventRequest later sends. UI notices go, on
 * detached IO coroutines, to the current screen only when it is a CloudAdapter.
 */
package com.obvotec.usecase

import android.content.Context
import android.icu.util.TimeZone
import android.os.Build

import com.obvotec.extension.ContextExtension
import com.obvotec.extension.ConversionExtension
import com.obvotec.extension.ConversionExtension.convertToZNNoteCard
import com.obvotec.extension.ConversionExtension.convertToZNNotebook
import com.obvotec.extension.ConversionExtension.createNoteBook
import com.obvotec.extension.ConversionExtension.createOrCopyTrashedNote
import com.obvotec.extension.ConversionExtension.createResource
import com.obvotec.extension.ConversionExtension.createTrashedNoteGroup
import com.obvotec.extension.ConversionExtension.updateNoteBook
import com.obvotec.extension.ConversionExtension.updateTrashedNoteGroup
import com.obvotec.util.CommonUtil
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource.isImage
import com.zoho.notebook.nb_data.utils.HandleOtherUserData
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.syncmanager.BuildConfig
import com.zoho.notebook.usecase.ZCoverUseCase
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteTypeTemplateUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook.usecase.ZUserPreferencesUseCase
import com.zoho.notebook.usecase.ZViewPojoUseCase
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.data_classes.RegisterRequest
import com.zoho.notebook_api_kit.data_classes.RestoreAction
import com.zoho.notebook_api_kit.data_classes.RestoreRequest
import com.zoho.notebook_api_kit.data_classes.SyncRegisterRequest
import com.zoho.notebook_api_kit.data_classes.SyncResisterProperties
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.APIAccessTimeRequest
import com.zoho.notebook_api_kit.response.APISortOrder
import com.zoho.notebook_api_kit.response.APISortOrderRequest
import com.zoho.notebook_api_kit.response.APIUpdateAccessTime
import com.zoho.notebook_api_kit.response.AccessTimeRequest
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.EventStateResponse
import com.zoho.notebook_api_kit.response.Failure
import com.zoho.notebook_api_kit.response.InstallationResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.PhoneNumberResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.TrashResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.CommonNetworkSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.SyncManager
import com.zoho.syncmanager.data.TableColumnValues

import io.ktor.utils.io.ByteReadChannel

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes the use cases and preference helpers it delegates to; apart from the lazy helpers below it
 * keeps no state of its own, so every sync cursor and flag is read from and written to the
 * preference objects.
 */
class ZCommonNetworkSyncUseCase(private val context: Context, internal val userRepo: UserDBRepoHelper,
private val zEntityUCHelper: ZEntityUCHelper,
private val zNoteBookUseCase: ZNoteBookUseCase, private val zNoteGroupUseCase: ZNoteGroupUseCase,
    zCoverUseCase: ZCoverUseCase, private val zNoteTypeTemplateUseCase: ZNoteTypeTemplateUseCase,
    private val zNoteUseCase: ZNoteUseCase,
    private val zResourceUseCase: ZResourceUseCase,
    private val zStructuredContentUseCase: ZStructuredContentUseCase,
    zViewPojoUseCase: ZViewPojoUseCase,
    private val zapDataHelper: ZUseCaseDataHelper,
    private val userPreferences : ZUserPreferencesUseCase,
    private val zUseCaseDataHelper: ZUseCaseDataHelper,
    private val loginPreferences: LoginPreferences) :
    CommonNetworkSyncAdapter() {
    companion object {
        /**
         * Log tag used by most of the log lines in this class; some handlers log under
         * "SyncManager" instead.
         */
        private const val SYNC_TEST = "SYNC_TEST"

        /**
         * JvmStatic lets Java callers use this as a static method. The safe cast yields null when
         * the current screen is not a CloudAdapter, and every caller then skips its UI notice.
         */
        @JvmStatic
        fun getCurrentScreenCA() : CloudAdapter? {
            return NoteBookBaseApplication.getInstance().currentScreenCA as? CloudAdapter
        }
    }
    /**
     * Built on first use from the user database's note data helper; only the bookmark branch of
     * trashFetchedSuccess reads it.
     */
    private val zStructureContentHelper: ZStructureContentHelper by lazy {
        ZStructureContentHelper(userRepo.userDbHelper.zNoteDataHelper)
    }
    /**
     * Process-wide storage helper, used for the profile picture folder and passed on to conflict
     * processing.
     */
    private val storageUtils: StorageUtils by lazy { StorageUtils.getInstance() }
    /**
     * Shared sync queue, fetched lazily; handlers here use it to queue follow-up work such as
     * migration, registration, full notebook fetches and thumbnail downloads.
     */
    val syncManager : SyncManager by lazy { SyncManager.getInstance() }

    /**
     * Only migrationStatus 20 together with dataCompatibility 40 changes anything: it marks the
     * user as eligible and queues the migration at NORMAL priority. Every other pair, including
     * values not listed, only logs or falls through both when blocks with no effect.
     */
    override suspend fun getMigrationStatusSuccess(response: MigrationStatusResponse) {
        Log.d(SYNC_TEST, "getMigrationStatusSuccess: $response")
        when (response.migrationStatus) {
            20 -> {
                when (response.dataCompatibility) {
                    42 -> {
                        Log.d("SyncManager", "Migration Pending, Data not compatible")
                    }
                    41 -> {
                        Log.d("SyncManager", "Migration Pending, Data not available")
                    }
                    40 -> {
                        // The eligibility flag is saved before the migration is queued.
                        userPreferences.setIsMigrationEligible(true)
                        syncManager.startMigration(priority = DbUtil.Priority.NORMAL)
                        Log.d(SYNC_TEST,"Migration Pending, Can Migrate")
                    }
                }
            }
            21 -> {
                Log.d("SyncManager", "Migration started already")
            }
            22 -> {
                Log.d("SyncManager", "Migration already completed")
            }
            23 -> {
                Log.e("SyncManager", "Migration Failed..!")
            }
        }
    }

    override suspend fun getMigrationStatusFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in getMigrationStatusFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
    }

    override suspend fun startMigrationSuccess(response: MigrationStatusResponse) {
        Log.d(SYNC_TEST,"startMigrationSuccess: $response")
    }

    override suspend fun startMigrationFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in startMigrationFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
    }

    /**
     * Uses the ids from the request that was sent, not the response body, to decide which rows to
     * stamp; nothing happens unless the response code is 200. A null resource list ends the method
     * and null entries are skipped.
     */
    override suspend fun updateRecentlyAccessedItemsSuccess(
            accessTimeRequest: APIAccessTimeRequest,
            successResponse: SuccessResponse<APIUpdateAccessTime>
    ) {
        val response = successResponse.response
        val code = response.code
        if (code == 200) {
            val resourceList: List<AccessTimeRequest?> = accessTimeRequest.resources
                    ?: return
            for (res in resourceList) {
                val id = res?.resource_id
                        ?: continue
                // Each id is looked up as a note, a notebook and a note group in turn, because
                // getAccessTimeRequest mixes all three kinds in one list; every match with a
                // non-blank remote id is stamped and saved.
                val note = zNoteUseCase.getNoteForRemoteId(id)
                if (note != null && note.remoteId.isNotBlank()) {
                    // The stamp is the device's current time at handling, not a time taken from
                    // the server.
                    note.recentlyAccessedLastSyncedTime = Date()
                    zNoteUseCase.saveNote(note)
                }
                val notebook = zNoteBookUseCase.getNoteBookForRemoteId(id)
                if (notebook != null && notebook.remoteId.isNotBlank()) {
                    notebook.recentlyAccessedLastSyncedTime = Date()
                    zNoteBookUseCase.saveNoteBook(notebook)
                }
                val noteGroup = zNoteGroupUseCase.getNoteGroupByRemoteId(id)
                if (noteGroup != null && noteGroup.remoteId.isNotBlank()) {
                    noteGroup.recentlyAccessedLastSyncedTime = Date()
                    zNoteGroupUseCase.saveNoteGroup(noteGroup)
                }
            }
        }
    }

    override suspend fun updateRecentlyAccessedItemsFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST, "updateRecentlyAccessedItemsFailure: ${errorResponse.message}")
    }

    /**
     * A stored value of -1 is reported as 0 and any other stored value is returned unchanged; for
     * example, stored -1 gives 0 and stored 40 gives 40. It never returns null.
     */
    override suspend fun getTrashOffset(): Int? {
        Log.d(SYNC_TEST,"getTrashOffset ${userPreferences.getTrashOffset()}")
        if(userPreferences.getTrashOffset()==-1){
            return 0
        }else{
            return userPreferences.getTrashOffset()
        }
    }

    /**
     * Receives the owner of a remote resource. When the owner is the signed-in user, the notebook
     * with that remote id has its pending notes moved to the default notebook and is then removed.
     * For any other owner the resourceType picks the branch, and types not listed do nothing.
     */
    override suspend fun getUserForIdSuccess(
        resourceId: String,
        response: UserForIdResponse
    ) {
        Log.d("SyncManager","User for ID: ${response.zuid}")
        if(response.zuid == loginPreferences.getZuid()){
            val notebook =zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(resourceId)
            if(notebook != null){
                // Pending notes are moved out before the notebook is removed, so they are not
                // deleted with it.
                zNoteBookUseCase.moveConstrctiveSyncPendingNotesToDefaultNotebook(notebook.id.toLong())
                zNoteBookUseCase.removeNotebook(notebook)
            }

        }else{

            when(response.resourceType){
                9->{
                    val notebook =zEntityUCHelper.zNoteBookUseCase.getNoteBookForRemoteId(resourceId)
                    if(notebook != null){
                        val defaultNotebook = zNoteBookUseCase.getDefaultNotebook()
                        // The default notebook is never moved away; in that case the user
                        // preferences are requested again instead.
                        if(defaultNotebook?.id==notebook.id){
                            syncManager.getUserPreference()
                        }else{
                            // Queued sync entries for the notebook are dropped first; then its
                            // notes with an empty remote id move to the default notebook, and only
                            // when the owner zuid is present does HandleOtherUserData move the
                            // notebook under that owner.
                            syncManager.deleteSyncItemForModelId(notebook.id.toLong(), 3)
                            syncManager.deleteSyncItemForModelId(notebook.id.toLong(), 3)
                            val notes = zNoteUseCase.getNotesForNoteBookIdWithEmptyRemoteId(notebook.id.toLong())
                            for(note in notes){
                                zNoteUseCase.moveNoteCard(note, zNoteBookUseCase.getDefaultNotebook(),false)
                            }
                            response.zuid?.let {
                                HandleOtherUserData(context, it).moveNoteBook(notebook.id.toLong())
                            }
                        }
                    }
                }
                // Same pattern for a note group: drop its queued entries, move its notes that have
                // an empty remote id to the default notebook, then hand the group to
                // HandleOtherUserData when the owner zuid is known.
                1001->{
                    val noteGroup =zNoteGroupUseCase.getNoteGroupByRemoteId(resourceId)
                    if(noteGroup != null){
                        syncManager.deleteSyncItemForModelId(noteGroup.id.toLong(), 2)
                        val notes = zNoteGroupUseCase.getNotesForNotegroupIdWithEmptyRemoteId(noteGroup.id.toLong())
                        for(note in notes){
                            zNoteUseCase.moveNoteCard(note, zNoteBookUseCase.getDefaultNotebook(),false)
                        }
                        response.zuid?.let {
                            HandleOtherUserData(context, it).moveNoteGroup(noteGroup.id.toLong())
                        }
                    }
                }
                // For a single note only its queued entries are dropped; the note's whole group,
                // found through notegroupId, is handed to HandleOtherUserData.
                9003->{
                    val note =zNoteUseCase.getNoteForRemoteId(resourceId)
                    if(note != null){
                        syncManager.deleteSyncItemForModelId(note.id.toLong(), 1)
                        response.zuid?.let { HandleOtherUserData(context, it).moveNoteGroup(note.notegroupId.toLong()) }

                    }
                }
                // Three type codes share this branch. The resource's queued entries are dropped,
                // and its note's group is moved only when the resource is linked to a note and the
                // owner zuid is present.
                60001,
                60002,
                8001->{
                    val resource = zResourceUseCase.getResourceByRemoteId(resourceId)
                    if(resource != null){
                        syncManager.deleteSyncItemForModelId(resource.id.toLong(), 4)
                        if(resource.zNote != null){
                            response.zuid?.let { HandleOtherUserData(context, it).moveNoteGroup(resource.zNote.notegroupId.toLong()) }
                        }
                    }
                }
            }


        }

    }

    override suspend fun getUserForIdFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in getUserForIdFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")

    }

    /**
     * Stored as given; a stored -1 is later read back as 0 by getTrashOffset.
     */
    override suspend fun setTrashOffset(newOffset: Int) {
        Log.d(SYNC_TEST,"setTrashOffset $newOffset")
        userPreferences.setTrashOffset(newOffset)
    }

    /**
     * Upserts trashed notebooks first, then trashed note groups and notes, matching each item to a
     * local row by remote id. The combined size is only logged.
     */
    override suspend fun trashFetchedSuccess(trashListResponse: TrashResponse) {
        val notebookList = trashListResponse.znNotebookList
        val notesList = trashListResponse.znNoteCardList
        var size = 0
        if (notebookList != null) {
            size += notebookList.size
        }
        if (notesList != null) {
            size += notesList.size
        }
        Log.d(SYNC_TEST,"Trash fetched -> SIZE: $size")

        // Each notebook is updated when a local one has the same remote id and created otherwise,
        // then marked trashed with the server's status time before it is saved.
        notebookList?.let {
            for (item in notebookList) {
                val con = item.convertToZNNotebook()
                val zNoteBook: ZNotebook? = con.notebookId?.let { notebookId ->
                    userRepo.zNotebookRepo.getByRemoteId(notebookId)
                }
                val note: ZNotebook = if (zNoteBook == null) {
                    con.createNoteBook(loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
                } else {
                    con.updateNoteBook(zNoteBook, zEntityUCHelper)
                }
                con.run {
                    note.isTrashed = true
                    // A missing server status time becomes the epoch (Date(0)).
                    note.statusChangedTime = Date(statusChangedTime ?: 0)
                }
                zNoteBookUseCase.saveNoteBook(note)

            }
        }
        notesList?.let {
            notesList.forEach {
                // Only an explicit true marks a collection; a null isCollection is handled as an
                // ordinary note.
                if (it.isCollection == true) {
                    // The converted object is overwritten field by field from the API item before
                    // it is matched by collectionId.
                    val noteGroup = it.convertToZNNoteCard()
                    noteGroup.run {
                        createdTime = it.createdTime
                        modifiedTime = it.modifiedTime
                        name = it.name
                        notebookId = it.notebookId
                        collectionId = it.collectionId
                        isLocked = it.isLocked
                        parentId = it.parentId
                        isParentTrashed = it.isParentTrashed
                        isConflict = it.isConflict
                        statusChangedTime = it.statusChangedTime
                    }
                    Log.d("qwerty", "CollectionId: ${noteGroup.collectionId}")
                    // A null collectionId skips the lookup, so the item is treated as a new group.
                    val grp = noteGroup.collectionId?.let { remoteId ->
                        zNoteGroupUseCase.getNoteGroupByRemoteId(remoteId)
                    }
                    if (grp == null) {
                        Log.d("qwerty", "notegroup is null")

                        // New groups are created already trashed by the extension; their notes are
                        // not marked here.
                        noteGroup.createTrashedNoteGroup(zNoteBookUseCase, zNoteGroupUseCase)

                    } else {
                        val zNoteGroup =
                            noteGroup.updateTrashedNoteGroup(
                                grp,
                                zNoteBookUseCase,
                                zNoteGroupUseCase
                            )
                        // An existing group is updated, marked deleted, and each note it holds is
                        // marked deleted one by one.
                        zNoteGroupUseCase.markNoteGroupDeleted(zNoteGroup)


                        val notesIn = zNoteGroup.notes
                        for (n in notesIn) {
                            zNoteUseCase.markNoteDeleted(n)
                        }

                    }
                } else {
                    // Ordinary note: the API item's fields are copied onto the converted card, and
                    // null flags default to false.
                    val note = it.convertToZNNoteCard()
                    note.run {
                        notecardId = it.notecardId
                        notebookId = it.notebookId
                        collectionId = it.collectionId
                        color = it.color
                        createdTime = it.createdTime
                        description = it.description
                        favorite = it.favorite
                        isCollection = it.isCollection ?: false
                        isLocked = it.isLocked ?: false
                        isSharedPublic = it.isSharedPublic ?: false
                        isTagged = it.isTagged ?: false
                        lastAccessedTime = it.lastAccessedTime
                        latitude = it.latitude
                        location = it.location
                        longitude = it.longitude
                        modifiedTime = it.modifiedTime
                        name = it.name
                        resourceType = it.resourceType
                        this.size = it.size
                        type = it.type
                        typeVersion = it.typeVersion.toString()
                        znmlVersion = it.znmlVersion
                        isSmartContentAvailable = it.isSmartContentAvailable
                        reminderAvailable = it.reminderAvailable
                        shareExpiryTime = it.shareExpiryTime
                        sharedTypes = it.sharedTypes
                        description = it.description
                        isConflict = it.isConflict
                        isParentTrashed = it.isParentTrashed
                        sharedList = it.sharedList
                        embedResources = it.embedResources
                        statusChangedTime = it.statusChangedTime
                        additionalNotes = it.additionalNotes
                    }

                    // A notebook that is not found locally is created from its remote id, except
                    // when the id is "-1"; the created notebook is not kept in a variable.
                    val zNoteBook: ZNotebook? = note.notebookId?.let { notebookId ->
                        zNoteBookUseCase.getNoteBookForRemoteId(notebookId)
                    }
                    if (zNoteBook == null && note.notebookId != "-1") {
                        note.notebookId?.let { notebookId ->
                            notebookId.createNoteBook(loginPreferences.getZuid(), zEntityUCHelper, zUseCaseDataHelper)
                        }
                    }
                    val zNote: ZNote? = note.notecardId?.let { notecardId ->
                        zNoteUseCase.getNoteForRemoteId(notecardId)
                    }
                    val newNote: ZNote
                    // Without a local note a new trashed note is built; with one, the card is
                    // flagged trashed with the server status time and copied into the existing
                    // note.
                    if (zNote == null) {
                        newNote = note.createOrCopyTrashedNote(
                            loginPreferences.getZuid(), context, null,
                            zEntityUCHelper, zNoteTypeTemplateUseCase, zapDataHelper,userRepo
                        )
                    } else {
                        note.run {
                            isTrashed = true
                            statusChangedTime = it.statusChangedTime
                        }
                        newNote = note.createOrCopyTrashedNote(
                            loginPreferences.getZuid(), context, zNote,
                            zEntityUCHelper, zNoteTypeTemplateUseCase, zUseCaseDataHelper,userRepo
                        )
                    }
                    // Bookmark notes get their smart content parsed from the HTML description.
                    // When parsing succeeds, the JSON is stored in the note's bookmark structured
                    // content (reused, or created with a generated file name) and the link's URL
                    // becomes the short content.
                    if ((newNote.zNoteTypeTemplate?.type) == "note/bookmark") {
                        val smartContentBase =
                            SmartCardUtils().getSmartContentBaseFromHTML(note.description)
                        if (smartContentBase != null) {
                            val json = SmartCardUtils().getJsonFromBookmarkSmartContent(smartContentBase)
                            var contentZStructuredContent =zStructureContentHelper.getStructuredContentByNoteIdAndType(newNote, "note/bookmark")
                            if (contentZStructuredContent == null) {
                                contentZStructuredContent = ZStructuredContent()
                                contentZStructuredContent.name = StorageUtils.getFileName()
                            }
                            contentZStructuredContent.parentName = newNote.name
                            contentZStructuredContent.noteId = newNote.id
                            contentZStructuredContent.structureType = "BOOKMARK_JSON"
                            // The structured content is linked to the note's id and name before it
                            // is saved, so the note must already have an id from
                            // createOrCopyTrashedNote.
                            contentZStructuredContent.setStructureObject(json, context)
                            zStructuredContentUseCase.saveZStructureContent(contentZStructuredContent)
                            newNote.shortContent = smartContentBase.url
                        }
                    }
                    // Saved after the structured content so that the short content set just above
                    // is persisted too.
                    zNoteUseCase.saveNote(newNote)
                    val noteGroupId = newNote.zNoteGroup
                    // sortOrder counts only resources that are new locally, starting at 1.
                    // Example: with three embeds where the second already exists, the first gets
                    // order 1 and the third gets order 2.
                    var sortOrder = 0
                    var isFirstImageDownloaded = false
                    note.embedResources?.let { embedResources ->
                        for (resource in embedResources) {
                            val zoneId: ZResource? = resource.resourceId?.let { resourceId ->
                                zResourceUseCase.getResourceByRemoteId(resourceId)
                            }
                            if (zoneId == null) {
                                sortOrder++
                                resource.order = sortOrder
                                val resourceNew = resource.createResource(newNote, zResourceUseCase)
                                // Only the first new image resource of each note gets a thumbnail
                                // download queued; later images and resources that already exist
                                // queue nothing.
                                if (isImage(resourceNew.mimeType) && !isFirstImageDownloaded) {
                                    isFirstImageDownloaded = true
                                    resourceNew.id?.let { id ->
                                        syncManager.downloadThumbnail(
                                            id,
                                            udStatus = TableColumnValues.UDStatus.DOWNLOAD
                                        )
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // The screen is told on a new IO scope that is not awaited, so this handler returns
        // before the callback runs; it is told on both success and failure.
        CoroutineScope(Dispatchers.IO).launch {
            notifyTrashFetchSuccess()
        }
    }

    /**
     * Logs the failure and tells the screen on a detached IO coroutine, the same way the success
     * path does.
     */
    override suspend fun trashFetchedFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in trashFetchedFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
        CoroutineScope(Dispatchers.IO).launch {
            notifyTrashFetchFailure()
        }
    }

    /**
     * Stores the server's last event time as the own-events cursor, or -1 when it is missing.
     */
    override suspend fun syncStateFetchSuccess(response: EventStateResponse) {
        Log.d(SYNC_TEST,"syncStateFetchSuccess ${response.registrationId}")
        val lastSyncTime = response.lastEventTime ?: -1L
        userPreferences.setLastSyncTime(lastSyncTime)
    }

    override suspend fun syncStateFetchFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"syncStateFetchFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
        // Code 1102 only clears the stored registration id here; no new registration is queued
        // from this handler.
        when(errorResponse.code){
            1102->{
                userPreferences.setSyncRegistrationId("")
            }
        }
    }

    /**
     * The own feed also marks sync as enabled and the email as verified, and clears a stored error
     * code of 1001. Each feed advances only its own cursor, and only when the server sent an
     * operation time.
     */
    override suspend fun syncItemsFetchSuccess(response: SyncEventResponse, isShared: Boolean) {
        if (!isShared) {
            Log.d(SYNC_TEST,"SyncEvent fetched -> SIZE: ${response.events?.size}")
            userPreferences.setIsSyncEnabled(true)
            userPreferences.setIsEmailVerified(true)
            if (userPreferences.getSyncErrorCode() == 1001) {
                userPreferences.setSyncErrorCode(0)
            }
            response.lastOperationTimeInJson?.toLong()?.let {
                userPreferences.setLastSyncTime(it)

            }
        } else {
            Log.d(SYNC_TEST,"SharedSyncEvent fetched -> SIZE: ${response.events?.size}")
            response.lastOperationTimeInJson?.toLong()?.let {
                userPreferences.setLastShareSyncTime(it)
            }
        }
        // Events are handed to the sync manager after the cursor is stored; a missing list becomes
        // an empty one, and successHandle runs on the user preferences afterwards.
        syncManager.handleSyncEvents(response.events?: emptyList())
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }
    }

    override suspend fun syncItemsFetchFailure(errorResponse: ErrorResponse, isShared: Boolean) {
        Log.d(SYNC_TEST,"Error in syncItemsFetchFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
        // The isShared flag is not consulted, so own and shared feed failures are handled alike.
        when(errorResponse.code){
            1102->{
                // Clear the registration and register again
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId = ""
                syncManager.registerSync(priority = DbUtil.Priority.NORMAL)
            }
            1022->{
                // Clear the registration and register again
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId = ""
                syncManager.registerSync(priority = DbUtil.Priority.NORMAL)
            }
            // Stores 1001 as the sync error code; the next successful own-feed fetch resets it to
            // 0.
            1001->{
                NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 1001
            }
            1099->{
                // Keep the returned sync time and fetch all notebooks again
                if(errorResponse.syncTimeAfterFullFetch!! >0){
                    NoteBookBaseApplication.getInstance().userPreferences.lastSyncTime = errorResponse.syncTimeAfterFullFetch?:-1L
                }
                syncManager.getAllNoteBooks(DbUtil.Priority.IMMEDIATE)
            }
        }
    }

    /**
     * Reads the zuid from user preferences, which can differ in source from the LoginPreferences
     * zuid used elsewhere here.
     */
    override suspend fun getZUId(): String? {
        return zEntityUCHelper.userPreferences.userPreferences.getZUID()
    }

    /**
     * Only command 606 does anything: it queues a new sync registration at IMMEDIATE priority.
     */
    override suspend fun sendSyncCommand(syncType: Long) {
        when(syncType){
            606L->{
                syncManager.registerSync(DbUtil.Priority.IMMEDIATE)
            }
        }
    }

    override suspend fun getSyncErrorCode(): Int? {
        return userPreferences.userPreferences.syncErrorCode
    }

    override suspend fun getSyncRegistrationId(): String? {
        return  userPreferences.getSyncRegistrationId()
    }

    /**
     * The build configuration flag alone decides whether the upload server is used.
     */
    override fun checkCanUseUploadServer(): Boolean {
        return BuildConfig.USE_DS
    }

    override fun isDeviceOnline() : Boolean {
        return NetworkUtil.isOnline()
    }

    override suspend fun moveFromTrashSuccess(response: NetworkResponse, isGroup: Boolean) {
        Log.d(SYNC_TEST,"moveFromTrashSuccess")
    }

    override suspend fun moveFromTrashFailure(errorResponse: ErrorResponse, isGroup: Boolean) {
        when(isGroup){
            true -> Log.d(SYNC_TEST,"moveGroupFromTrashFailure")
            false -> Log.d(SYNC_TEST,"moveNoteFromTrashFailure")
        }
    }

    /**
     * A model name that already starts with the manufacturer is sent as it is. For one named
     * manufacturer the name is prefixed with a plain space; any other gets "manufacturer model"
     * URL-encoded, e.g. "Acme" and "Phone 5" give "Acme+Phone+5", falling back to the unencoded
     * text if the encoding throws.
     */
    override suspend fun getRegisterSyncRequest(): SyncRegisterRequest? {
        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        if (!model.startsWith(manufacturer)) {
            if (manufacturer.equals("HTC", ignoreCase = true)) {
                model = "HTC $model"
            } else {
                val devName = "$manufacturer $model"
                try {
                    model = URLEncoder.encode("$manufacturer $model", "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    model = devName
                }
            }
        }
        val version = Build.VERSION.RELEASE
        // The app version string is fixed here; the OS release comes from the device.
        val properties = SyncResisterProperties("6.9.5",model,version)
        return  SyncRegisterRequest("AND",properties)
    }

    /**
     * The same registration id is sent whether the request is for own or shared events; each feed
     * sends its own cursor.
     */
    override suspend fun getEventRequest(isShared: Boolean): EventRequest? {
        val registrationId = userPreferences.getSyncRegistrationId()
        // Picks the shared cursor or the own cursor according to isShared.
        val lastSyncTime = if (isShared) userPreferences.getLastShareSyncTime() else userPreferences.getLastSyncTime()
        return EventRequest(lastSyncTime,registrationId)
    }

    /**
     * Only a non-empty id is stored; a null or empty one keeps the previous id.
     */
    override suspend fun registerSyncSuccess(response: EventStateResponse) {
        if(!response.registrationId.isNullOrEmpty()){
            userPreferences.setSyncRegistrationId(response.registrationId!!)
        }
    }

    override suspend fun registerSyncFailure(it: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in registerSyncFailure Reason: ${it.message}, Detailed Error: $it")
    }


    /**
     * Fills the push registration with platform, package, installation id, OS details and install
     * key. It returns null when no notification id is available, so a request never goes out
     * without a push token.
     */
    override suspend fun getRegisterDeviceRequest(): RegisterRequest? {
        val request = RegisterRequest()

        request.osCode = "AND"
        request.appId = context.packageName
        request.notificationId = userPreferences.appPreferences.getGcmRegistrationId()
        request.installationId = userPreferences.userPreferences.installationId
        request.apnsmode = "SBX"
        request.systemInfo = Build.VERSION.RELEASE
        request.osModel = Build.MODEL
        request.appInstallKey = userPreferences.appPreferences.getAppInstallKey()
        request.userAgent = "Android"

        // For the variant flavor a non-empty alternate registration id replaces the notification
        // id and sets the provider; an empty one keeps the default token.
        if(CommonUtils.isMiVariant(NoteBookBaseApplication.getInstance().currentBuildFlavor)){
            val deviceId = userPreferences.appPreferences.getBaiduRegistrationId()
            if (deviceId.isNotEmpty()) {
                request.notificationId = deviceId
                request.provider = "BAIDU"
            }
        }


        if(request.notificationId?.isNotEmpty() == true){
            return request
        }else{
            Log.d(SYNC_TEST,"NotificationId is Empty")
            return null
        }
    }

    override suspend fun registerDeviceSuccess(response: NetworkResponse) {
        Log.d(SYNC_TEST,"registerDeviceSuccess")
        userPreferences.setIsPushTokenSentToServer(true)
    }

    override suspend fun registerDeviceFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"registerDeviceFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
    }


    /**
     * Messages containing "Pending tasks in" go through Log.c, and all others through Log.d.
     */
    override fun sendLog(msg: String) {
        if(msg.contains("Pending tasks in")){
            Log.c("SYNCKIT", msg)
        }else{
            Log.d("SYNCKIT", msg)
        }
    }

    /**
     * Forwards the status on a new IO coroutine that is not awaited; nothing is sent when the
     * current screen is not a CloudAdapter.
     */
    override suspend fun onSyncStatus(status: Boolean) {
        getCurrentScreenCA()?.let {
            CoroutineScope(Dispatchers.IO).launch {
                it.newSyncStatus(status)
            }
        }
    }

    /**
     * True only when a registration id is stored and non-empty.
     */
    override suspend fun isRegistrationIdAvailable(): Boolean {
        return !userPreferences.getSyncRegistrationId().isNullOrEmpty()
    }

    /**
     * The screen receives the code and sync type, with null passed in place of the sync item.
     */
    override suspend fun informErrorToUI(code: Int, syncType: Int, syncItem: SYNC_CAPSULE) {
        getCurrentScreenCA()?.let {
            CoroutineScope(Dispatchers.IO).launch {
                it.onError(code, syncType, null)
            }
        }
    }

    override suspend fun onChangeSyncManagerStatusCode(code: Int) {

    }

    /**
     * The parent sent is the note's group when that group is a collection, and the notebook
     * otherwise. Returns null when no note has the model id.
     */
    override suspend fun getNoteRestoreRequest(syncItem: SYNC_CAPSULE): RestoreRequest? {
        zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)?.let { note ->
            val parentId = if (note.zNoteGroup?.isCollection == true) note.zNoteGroup.remoteId else note.zNotebook.remoteId
            val restoreAction = RestoreAction(note.remoteId, parentId)
            return RestoreRequest(listOf(restoreAction))
        }
        return null
    }

    /**
     * The parent sent is the parent group when it is a collection, and the notebook otherwise.
     * Returns null when no group has the model id.
     */
    override suspend fun getGroupRestoreRequest(syncItem: SYNC_CAPSULE): RestoreRequest? {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(syncItem.model_id)?.let { noteGroup ->
            val parentId = if (noteGroup.parentGroup?.isCollection == true) noteGroup.parentGroup.remoteId else noteGroup.zNotebook.remoteId
            val restoreAction = RestoreAction(noteGroup.remoteId, parentId)
            return RestoreRequest(listOf(restoreAction))
        }
        return null
    }

    /**
     * Gathers every note, notebook and note group marked for an access-time update, not just the
     * given sync item. Items with a blank remote id are skipped. Notes send lastViewedDate and the
     * others send lastAccessDate, all as epoch milliseconds. The request always comes back, with
     * an empty list when nothing qualifies.
     */
    override suspend fun getAccessTimeRequest(syncItem: SYNC_CAPSULE): APIAccessTimeRequest? {
        val accessTimeRequest = APIAccessTimeRequest()
        val resourceList: ArrayList<AccessTimeRequest?> = ArrayList()
        val noteList: List<ZNote> = ArrayList(zNoteUseCase.getNotesToBeUpdateLastAccessedTime())
        val noteBookList: List<ZNotebook> = ArrayList(zNoteBookUseCase.getNotebooksToBeUpdateLastAccessedTime())
        val noteGroupList: List<ZNoteGroup> = ArrayList(zNoteGroupUseCase.getNotegroupsToBeUpdateLastAccessedTime())
        for (note in noteList) {
            if (!note.remoteId.isNullOrBlank()) {
                val res = note.remoteId?.let { remoteId ->
                    AccessTimeRequest(
                            remoteId,
                            note.lastViewedDate.time
                    )
                }
                resourceList.add(res)
            }
        }
        for (noteBook in noteBookList) {
            if (!noteBook.remoteId.isNullOrBlank()) {
                val res = noteBook.remoteId?.let { remoteId ->
                    AccessTimeRequest(
                            remoteId,
                            noteBook.lastAccessDate.time

                    )
                }
                resourceList.add(res)
            }
        }
        for (noteGroup in noteGroupList) {
            if (!noteGroup.remoteId.isNullOrBlank()) {
                val res = noteGroup.remoteId?.let { remoteId ->
                    AccessTimeRequest(
                            remoteId,
                            noteGroup.lastAccessDate.time
                    )
                }
                resourceList.add(res)
            }
        }
        // filterNotNull drops any null entry before the list is set on the request.
        accessTimeRequest.resources = resourceList.filterNotNull()
        Log.d(SYNC_TEST, "AccessTimeRequest: " + accessTimeRequest.resources?.size)
        return accessTimeRequest
    }

    /**
     * The recently accessed feed uses its own cursor with the same registration id.
     */
    override suspend fun getEventRequestForLastAccessedItems(): EventRequest? {
        val registrationId = userPreferences.getSyncRegistrationId()
        val lastSyncTime = userPreferences.getLastSyncTimeForRecentlyAccessedItems()
        return EventRequest(lastSyncTime,registrationId)
    }

    /**
     * Same steps as the own branch of syncItemsFetchSuccess, except that the recently accessed
     * cursor is the one advanced.
     */
    override suspend fun syncItemsFetchSuccessForLastAccessedItems(response: SyncEventResponse) {
            Log.d(SYNC_TEST, "SyncEvent fetched -> SIZE: ${response.events?.size}")
            userPreferences.setIsSyncEnabled(true)
            userPreferences.setIsEmailVerified(true)
            if (userPreferences.getSyncErrorCode() == 1001) {
                userPreferences.setSyncErrorCode(0)
            }
            response.lastOperationTimeInJson?.toLong()?.let {
                userPreferences.setLastSyncTimeForRecentlyAccessedItems(it)

            }
        syncManager.handleSyncEvents(response.events ?: emptyList())
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }
    }

    override suspend fun syncItemsFetchFailureForLastAccessedItems(errorResponse: ErrorResponse) {
        // Same codes and actions as syncItemsFetchFailure but without logging; code 1099 updates
        // the main last sync time, not the recently accessed one.
        when(errorResponse.code){
            1102->{
                // Clear the registration and register again
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId = ""
                syncManager.registerSync(priority = DbUtil.Priority.NORMAL)
            }
            1022->{
                // Clear the registration and register again
                NoteBookBaseApplication.getInstance().userPreferences.syncRegistrationId = ""
                syncManager.registerSync(priority = DbUtil.Priority.NORMAL)
            }
            1001->{
                NoteBookBaseApplication.getInstance().userPreferences.syncErrorCode = 1001
            }
            1099->{
                // Keep the returned sync time and fetch all notebooks again
                if(errorResponse.syncTimeAfterFullFetch!! >0){
                    NoteBookBaseApplication.getInstance().userPreferences.lastSyncTime = errorResponse.syncTimeAfterFullFetch?:-1L
                }
                syncManager.getAllNoteBooks(DbUtil.Priority.IMMEDIATE)
            }
        }
    }

    /**
     * Only runs successHandle on the user preferences; no local rows are changed here.
     */
    override suspend fun emptyTrashSuccess(response: NetworkResponse) {
        with(CommonUtil) { userPreferences.userPreferences.successHandle() }
    }

    override suspend fun emptyTrashFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"emptyTrashFailure")
        val noteCardList = errorResponse.failures
        if(!noteCardList.isNullOrEmpty()){

        }
    }

    /**
     * An empty or null card list ends the paging. Each card is processed with a null local note,
     * then the next page is requested using this page's card count as the offset; for example, a
     * page of 50 cards stores 50 and asks again from offset 50.
     */
    override suspend fun getAllConflictsSuccess(syncItem: SYNC_CAPSULE, response: NoteCardListResponse) {
        Log.d(SYNC_TEST,"getAllConflictsSuccess")
        if(response.noteCardList.isNullOrEmpty()){
            Log.d(SYNC_TEST,"No conflicts found")
            return
        }
        response.noteCardList?.forEach {
            ConversionExtension.processApiNoteCard(
                    null,
                    it,
                    zEntityUCHelper,
                    loginPreferences.getZuid(),
                    zUseCaseDataHelper,
                    storageUtils,
                    syncManager,
                    context,
                    userRepo
            )
        }
        response.noteCardList?.size?.let {offset->
            userPreferences.setConflictsOffset(offset)
            syncManager.getAllConflicts(offset, priority = DbUtil.Priority.NORMAL)
        }

    }

    override suspend fun getAllConflictsFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in getAllConflictsFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
    }

    /**
     * A null installation id is stored as an empty string.
     */
    override suspend fun installationIdFetchSuccess(installationResponse: InstallationResponse) {
        Log.d(SYNC_TEST,"installationIdFetchSuccess")
        userPreferences.setInstallationId(installationResponse.installationId.orEmpty())
    }

    override suspend fun installationIdFetchFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"installationIdFetchFailure")
    }

    override fun sendServerLog(msg: String) {
        Log.c("SYNCKIT", msg)
    }

    /**
     * The given code is not used; 1009 is always stored.
     */
    override suspend fun onUserPreferenceSyncErrorCodeChange(errorInvalidTicket: Int) {
        userPreferences.setSyncErrorCode(1009)
    }

    /**
     * A null link is stored as an empty string.
     */
    override fun setZohoOneAccessLink(message: String?) {
        userPreferences.userPreferences.zohoOneAccessLink = message ?: ""
    }

    override suspend fun getCountryCode(): String {
        return "IN"
    }

    /**
     * Works out a country from the device time zone and stores it with the support phone number
     * and toll-free flag.
     */
    override suspend fun phoneNumberFetchSuccess(response: PhoneNumberResponse) {
        Log.d(SYNC_TEST,"phoneNumberFetchSuccess")
        // Country of the device time zone, else the locale's country
        val country: String? = try {
            // Maps every ICU zone id to its ISO country, e.g. "Europe/Paris" to "FR"; when a zone
            // is listed under more than one country, the country iterated last wins.
            val zoneCountries: HashMap<String, String>? = try {
                val map = HashMap<String, String>()
                for (isoCountry in Locale.getISOCountries()) {
                    for (zoneId in TimeZone.getAvailableIDs(isoCountry)) {
                        map[zoneId] = isoCountry
                    }
                }
                map
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            // When the map exists but lacks the default zone id, the result is null and is stored
            // as an empty string; the locale's country is used only when the map is null or empty
            // or something throws.
            if (!zoneCountries.isNullOrEmpty()) {
                zoneCountries[java.util.TimeZone.getDefault().id]
            } else {
                Locale.getDefault().country
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Locale.getDefault().country
        }
        userPreferences.setCurrentTimeZone(country ?: "")
        userPreferences.setSupportPhoneNumber(response.phoneNumber ?: "")
        userPreferences.setSupportPhoneNumberTollFree(response.isTollFreeNumber ?: false)
    }

    /**
     * A null failure list ends the handler. Only when some failure has code 204 are the stored
     * phone number and toll-free flag cleared.
     */
    override suspend fun phoneNumberFetchFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"Error in phoneNumberFetchFailure Reason: ${errorResponse.message}, Detailed Error: $errorResponse")
        val failureList = errorResponse.failures
            ?: return
        val list: List<Failure> = failureList.filter { it.code == 204 }
        if (list.isNotEmpty()) {
            userPreferences.setSupportPhoneNumber("")
            userPreferences.setSupportPhoneNumberTollFree(false)
        }
    }

    /**
     * Writes the image bytes to a "profilePic" PNG file, named with the user's zuid, under the
     * storage path; the path is saved only when it points to a valid file.
     */
    override suspend fun profilePicFetchSuccess(response: ByteReadChannel) {
        val path = ContextExtension.writeBytesPath(
                "profilePic",
                response,
                zEntityUCHelper.userPreferences.userPreferences.getZUID(),
                "png",
                storageUtils.storagePath
        )
        if (path.isValidFilePath()) {
            zEntityUCHelper.userPreferences.setProfilePicPath(path)
        }
    }

    override suspend fun profilePicFetchFailure(errorResponse: ErrorResponse) {
        Log.d(SYNC_TEST,"profilepic failure")
    }

    /**
     * Returns true when there is no plan, the plan has no source, or the source is anything other
     * than "PAID"; it returns false only for a "PAID" source.
     */
    override suspend fun preConditionCheckForEmailInToAddress(): Boolean {
        val plan = userRepo.zPaidPlanRepo.getCurrentPlan("NoteBook")
        if (plan == null || plan.source == null) {
            Log.d(SYNC_TEST, "preConditionCheckForEmailInToAddress: No Paid Plan")
            return true
        }
        if (plan.source!="PAID") {
            Log.d("SyncManager","Not a paid user, skipping email address get call")
            return true
        }
        return false
    }

    /**
     * Resource type 1 reads a note, 2 a note group and 3 a notebook; any other type logs and
     * returns null. A missing row returns null, and only notes send their all-notes order.
     */
    override suspend fun getSortOrderRequestForRestoreFromTrash(modelId: Long, resourceType: Int): APISortOrderRequest? {
        val sortOrderList = ArrayList<APISortOrder>()
        when (resourceType) {
            1 -> {
                val note = zNoteUseCase.getNoteForId(modelId)
                        ?: return null
                val remoteId = note.remoteId
                // The entry is added only when both the remote id and the sort order are present.
                if (!remoteId.isNullOrEmpty() && note.sortOrder != null) {
                    sortOrderList.add(APISortOrder(note.remoteId, note.sortOrder, note.allNotesOrder))
                }
            }
            2 -> {
                val noteGroup = zNoteGroupUseCase.getNoteGroupById(modelId)
                        ?: return null
                if (!noteGroup.remoteId.isNullOrEmpty() && noteGroup.sortOrder != null) {
                    sortOrderList.add(APISortOrder(noteGroup.remoteId, noteGroup.sortOrder, null))
                }
            }
            3 -> {
                val noteBook = zNoteBookUseCase.getNotebookById(modelId)
                        ?: return null
                if (!noteBook.remoteId.isNullOrEmpty() && noteBook.sortOrder != null) {
                    sortOrderList.add(APISortOrder(noteBook.remoteId, noteBook.sortOrder, null))
                }
            }
            else -> {
                Log.e(SYNC_TEST, "Invalid resource type for sort order request: $resourceType")
                return null
            }
        }

        // An empty list means no request is sent (null), not an empty request.
        return if (sortOrderList.isNotEmpty()) {
            APISortOrderRequest(sortOrderList)
        } else null
    }
}

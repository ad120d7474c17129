/*
 * Runs the sync queue of SYNC_CAPSULE rows. An item is claimed in the in-memory runningItems map,
 * written back as in progress with one more attempt, and routed by sync_type through callApi to
 * the repository that does the network work. The repository then reports through the success and
 * error callbacks it was given. Downloads keep being started until MAX_IN_PROGRESS_COUNT items are
 * running, and an upload starts only when nothing but downloads is running. Top-level helpers
 * rebuild capsules with changed fields, map ErrorResponse codes to the success or error path, and
 * copy notebooks. runningMutex guards runningItems, uploadMutex makes the upload check-and-start
 * one step, and listMutex guards page lists filled by parallel fetches.
 */
package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNotebook
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.sync.SyncPreferences
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.getCurrentTimeMillis
import com.zoho.syncmanager.ioDispatcher
import com.zoho.syncmanager.util.ZModelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Routes an error response by its code. A code of -1, or no code at all, goes to error with
 * errorCode 9998. A code of 204 goes to success with the item unchanged. Any other code goes to
 * error carrying that code, so 404 becomes errorCode 404L. Each path calls exactly one of the two
 * callbacks once.
 */
suspend fun ErrorResponse.handleResponseError(
    success: suspend (SYNC_CAPSULE) -> Unit,
    error: suspend (SYNC_CAPSULE) -> Unit,
    syncItem: SYNC_CAPSULE
) {
    // null is matched before the else branch, so the !! there can never meet a null code.
    when (code) {
        -1, null -> error(syncItem.updateSyncItemData(errorCode = 9998L))
        // A 204 that arrives on the error path still follows the success route.
        204 -> success(syncItem)
        else -> error(syncItem.updateSyncItemData(errorCode = this.code!!.toLong()))
    }
}

/**
 * Copies the item with errorCode, inProgress, lastAttemptedOn, stringExtra, attempted and
 * progressUpdatedTime cleared to 0, false or empty. Type, start index, added-on, status, priority
 * and UD status are kept unless passed. Take an item with attempted 5 and error_code 404: it comes
 * back with 0 for both. initApiCall will then run it again instead of parking it.
 */
fun SYNC_CAPSULE.resetToDefault(
    syncType: Long = this.sync_type,
    errorCode: Long = 0L,
    inProgress: Boolean = false,
    startIndex: Long = this.start_index,
    addedOn: String = this.added_on,
    status: Long = this.status,
    priority: Long = this.priority,
    udStatus: TableColumnValues.UDStatus = this.ud_status,
    lastAttemptedOn: Long = 0L,
    stringExtra: String = "",
    attempted: Long = 0L,
    progressUpdatedTime: Long = 0L
) = updateSyncItemData(
    syncType,
    errorCode,
    inProgress,
    startIndex,
    addedOn,
    status,
    priority,
    udStatus,
    lastAttemptedOn,
    stringExtra,
    attempted,
    progressUpdatedTime
)


internal const val NB_TAG = "${"SYNCKIT_LOG"}"
internal const val TEMP_TAG = "${"TEMP_TAG"}"
internal const val DEBOUNCE_DELAY_MS = 300L
internal const val TAG = "${"SYNCKIT_LOG"}"
internal const val QUERY_TAG = "${"QUERY_SYNCKIT_LOG"}"
internal const val TEST_TAG = "${"SYNCKIT_LOG"}"
/**
 * initApiCall parks an item with an error once its attempted count has reached this value.
 */
internal const val MAX_RETRY_COUNT = 5
/**
 * checkAndExecuteDownloadSyncItem stops starting items when runningItems holds this many entries.
 * Running uploads count toward the limit too.
 */
internal const val MAX_IN_PROGRESS_COUNT = 20
internal const val CHUNK_SIZE = 50
internal const val CHUNK_DELAY_MS = 10L

/**
 * Builds a fresh ZNNotebook from the listed fields. If exclude is exactly "notebookid", notebookId
 * is not copied and keeps the new object's default. Any other string copies it, and the comparison
 * is case-sensitive.
 */
fun ZNNotebook.toZNNotebook(exclude: String) = ZNNotebook().also {
    if (exclude != "notebookid") it.notebookId = notebookId
    it.name = name
    it.description = description
    it.coverImageId = coverImageId
    it.isDefault = isDefault
    it.latitude = latitude
    it.longitude = longitude
    it.location = location
    it.isLocked = isLocked
}

/**
 * Returns a new capsule and leaves the receiver untouched. id, model_id and associate_id are
 * always carried over. Every other column takes the named argument, or by default the receiver's
 * current value. A null string_extra becomes an empty string.
 */
internal fun SYNC_CAPSULE.updateSyncItemData(
    syncType: Long = this.sync_type,
    errorCode: Long = this.error_code,
    inProgress: Boolean = this.in_progress,
    startIndex: Long = this.start_index,
    addedOn: String = this.added_on,
    status: Long = this.status,
    priority: Long = this.priority,
    udStatus: TableColumnValues.UDStatus = this.ud_status,
    lastAttemptedOn: Long = this.last_attempted_on,
    stringExtra: String = this.string_extra ?: "",
    attempted: Long = this.attempted,
    progressUpdatedTime: Long = this.progress_updated_time
): SYNC_CAPSULE {
    // A non-empty stringExtra is printed with the item's type and model id. One case is an
    // unhandled sync type coming from callApi's else branch.
    if (stringExtra.isNotEmpty()) {
        println("SYNC_CAPSULE : SyncType-${this.sync_type} for ModelID-${this.model_id} has $stringExtra")
    }
    // The arguments are positional, so their order must match the SYNC_CAPSULE constructor, which
    // is not this function's parameter order. Swapping two Long arguments here would still compile
    // but store values in the wrong columns.
    return SYNC_CAPSULE(
        this.id,
        syncType,
        this.model_id,
        priority,
        startIndex,
        udStatus,
        addedOn,
        errorCode,
        this.associate_id,
        stringExtra,
        status,
        lastAttemptedOn,
        inProgress,
        attempted,
        progressUpdatedTime
    )
}

/**
 * Runs the sync queue: items are read from the sync database, handed to the feature repository
 * that owns their sync type, and removed on success or kept with their error on failure. Uploads
 * run one at a time so that dependent items keep their order; downloads run in parallel up to
 * MAX_IN_PROGRESS_COUNT.
 */
class SyncRepositoryImpl(
    internal val sharedDatabase: SharedDatabase,
    val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    private val notebookRepo: ZNBSyncRepo,
    private val noteRepo: ZNoteSyncRepo,
    private val coverRepo: ZCoverSyncRepo,
    private val collectionRepo: ZCollectionSyncRepo,
    private val tagRepo: ZTagSyncRepo,
    private val reminderRepo: ZReminderSyncRepo,
    private val trashRepo: ZTrashSyncRepo,
    private val resourceRepo: ZResourceSyncRepo,
    private val structuredContentRepo: ZStructuredContentRepo,
    private val userPreferenceRepo: ZUserPreferenceSyncRepo,
    private val passwordSyncRepo: ZPasswordSyncRepo,
    private val paymentsSyncRepo: ZPaymentsSyncRepo,
    private val commonSyncRepo: ZCommonSyncRepo,
    private val customSortRepo: ZCustomSortSyncRepo,
) : SyncRepository {

    /**
     * Chooses which full fetch resetCountInSyncPreferences resets. In this class the value is only
     * passed on to ResetCountInSyncPreferencesLambda.
     */
    enum class ResetFullFetch { DEFAULT, NOTEBOOK, NOTE, COLLECTION, TRASH }

    /**
     * The SupervisorJob keeps one failed launch from cancelling the others. The non-suspending
     * methods here launch into this scope and return before their work is done.
     */
    val scope = CoroutineScope(SupervisorJob() + ioDispatcher())

    /**
     * Holds at most one job per ObserveType, because each observe call cancels and replaces the
     * earlier job for that type.
     */
    private val observeJobs = mutableMapOf<ObserveType, Job>()
    private val runningMutex = Mutex()
    /**
     * Maps item id to UD status for every item claimed by initApiCall and not yet released. Its
     * size caps downloads, and any non-DOWNLOAD entry blocks new uploads. In this class, entries
     * are removed only by releaseThread.
     */
    private val runningItems = mutableMapOf<Long, TableColumnValues.UDStatus>()
    /**
     * Makes appends to the page lists one at a time. Those lists are shared by offset fetches
     * running in parallel, and ArrayList does not guard itself.
     */
    private val listMutex = Mutex()
    /**
     * Held across the whole check-and-start of an upload. Without it, two callers could both see
     * no running upload and each start one.
     */
    private val uploadMutex = Mutex()

    fun addLog(msg: String) = syncAdapter.commonNetworkSyncAdapter().sendLog(msg)

    override suspend fun getAllPendingSyncItemsAsFlow(): Flow<List<SYNC_CAPSULE>> =
        sharedDatabase { getAllPendingSyncItemsAsFlow(it) }

    override suspend fun getAllPendingSyncItemsAsList(): List<SYNC_CAPSULE> =
        sharedDatabase { it.syncCapsuleQueries.getAllPendingSyncs().executeAsList() }

    override suspend fun getAllNonErrorSyncItems(): Flow<List<SYNC_CAPSULE>> =
        sharedDatabase { allNonErrorSyncItems(it) }

    override suspend fun getAllErrorSyncItems(): Flow<List<SYNC_CAPSULE>> =
        sharedDatabase { getAllErrorSyncItems(it) }

    /**
     * Returns at once; filling the download slots happens in scope.
     */
    override fun initDownloadRelatedSyncItems() {
        scope.launch { checkAndExecuteDownloadSyncItem() }
    }

    override suspend fun isSyncItemExist(syncItem: SYNC_CAPSULE): Boolean =
        sharedDatabase { isSyncItemExist(it, syncItem) }

    override suspend fun isSyncItemExistsForModelIdAndSyncType(modelId: Long, syncType: Long): Boolean =
        sharedDatabase { isSyncItemExistsForModelIdAndSyncType(it, syncType, modelId) }

    override suspend fun deleteSyncItem(syncItem: SYNC_CAPSULE) {
        sharedDatabase { this.deleteSyncItem(it, syncItem) }
    }

    override suspend fun getSyncItemsById(id: Long): List<SYNC_CAPSULE> = sharedDatabase(GetSyncItemsById(id)::invoke)

    override suspend fun getSyncItemById(id: Long): SYNC_CAPSULE? = sharedDatabase(GetSyncItemById(id))

    override suspend fun getSyncItemListByType(syncType: Long): List<SYNC_CAPSULE> =
        sharedDatabase(GetSyncItemListByType(syncType)::invoke)

    override suspend fun getSyncItemsBySyncTypeAndStatus(syncType: Long, status: Long): List<SYNC_CAPSULE> =
        sharedDatabase(GetSyncItemsBySyncTypeAndStatus(syncType, status)::invoke)

    override suspend fun getSyncItemByTypeAndModelId(syncType: Long, modelId: Long): List<SYNC_CAPSULE> =
        sharedDatabase(SyncItemByTypeAndModelIdQuery(syncType, modelId)::invoke)

    override suspend fun getPendingSyncItemBySyncType(syncType: List<Long>): List<SYNC_CAPSULE> =
        sharedDatabase(GetPendingSyncItemBySyncType(syncType))

    override suspend fun getPendingSyncItemBySyncTypeAndModelId(syncType: List<Long>, modelId: Long): List<SYNC_CAPSULE> =
        sharedDatabase(GetPendingSyncItemBySyncTypeAndModelId(syncType, modelId))

    override suspend fun getSyncItemsByTypeAndModelIdList(syncType: Long, modelId: List<Long>): List<SYNC_CAPSULE> =
        sharedDatabase(SyncItemsByTypeAndModelIdListQuery(syncType, modelId))

    override suspend fun deleteAllSyncItems() {
        sharedDatabase { this.deleteAllSyncItems(it) }
    }

    suspend fun getSyncItemByTypeInit(syncType: Long): List<SYNC_CAPSULE> = sharedDatabase(GetSyncItemByTypeInit(syncType))

    /**
     * Returns before the row is written, so a read made right after this call may not see the item
     * yet.
     */
    override fun insertSyncItem(syncItem: SYNC_CAPSULE) {
        scope.launch { insertSyncItemIfAbsent(syncItem) }
    }

    /**
     * Blocks the calling thread until the check and insert have finished, so the row exists when
     * this returns.
     */
    override fun insertSyncItemFromUI(syncItem: SYNC_CAPSULE) {
        runBlocking { insertSyncItemIfAbsent(syncItem) }
    }

    /**
     * The existence check and the insert run inside one sharedDatabase call. Types other than 601
     * are skipped when isSyncItemExist finds them already queued.
     */
    private suspend fun insertSyncItemIfAbsent(syncItem: SYNC_CAPSULE) {
        sharedDatabase { db ->
            // A profile update (601) sends the whole profile as it is when sent: one already being sent has read the older
            // profile, so a newer change is queued beside it, unless another 601 is still waiting.
            val queued = if (syncItem.sync_type == 601L) db.syncCapsuleQueries.getSyncItemsByType(601L).executeAsList().any { !it.in_progress }
                else isSyncItemExist(db, syncItem)
            // Suppose one 601 is running (in_progress true) and none is waiting: queued is false,
            // so the new 601 is inserted beside it. If another 601 is already waiting, queued is
            // true and nothing is added.
            if (!queued) {
                // The insert runs inside a query transaction through InsertSyncItemFinal, which
                // also receives this repository.
                db.syncCapsuleQueries.transaction { InsertSyncItemFinal(db, syncItem, this@SyncRepositoryImpl)(this) }
            }
        }
    }

    /**
     * Upload-server file uploads are marked so that the upload lane can tell them from plain API
     * uploads; every other item keeps the status it was queued with.
     */
    fun getUDStatus(syncType: Long, udStatus: TableColumnValues.UDStatus): TableColumnValues.UDStatus =
        if (udStatus == TableColumnValues.UDStatus.UPLOAD && (syncType == 409L || syncType == 211L)) {
            // The lane is decided by checkCanUseUploadServer at the moment of the call, so the
            // same type can be stored as server or client depending on when it was queued. For
            // example, 409 with UPLOAD becomes FILE_UPLOAD_BY_SERVER when allowed and
            // FILE_UPLOAD_BY_CLIENT otherwise. 409 with DOWNLOAD stays DOWNLOAD.
            if (syncAdapter.commonNetworkSyncAdapter().checkCanUseUploadServer()) TableColumnValues.UDStatus.FILE_UPLOAD_BY_SERVER
            else TableColumnValues.UDStatus.FILE_UPLOAD_BY_CLIENT
        } else udStatus

    /**
     * The five reset steps run strictly in this order in one coroutine, and only then is
     * onFinished called. onFinished runs on the scope's dispatcher, not the caller's thread, and
     * is never reached if a step throws.
     */
    override fun resetSyncItems(onFinished: () -> Unit) {
        scope.launch {
            resetAttempted(sharedDatabase)
            resetOtherError(sharedDatabase)
            resetProgressTimeOut(sharedDatabase)
            ResetSyncItemsTimeoutLambda(this@SyncRepositoryImpl)()
            ResetSyncItems901Lambda(this@SyncRepositoryImpl)()
            onFinished()
        }
    }

    /**
     * The reset runs first. manualSyncItemResetDelay then receives onFinished and decides when to
     * call it.
     */
    override fun manualSyncItemReset(onFinished: () -> Unit) {
        scope.launch {
            manualSyncItemResetScope(sharedDatabase)
            manualSyncItemResetDelay(onFinished)
        }
    }

    /**
     * Fire-and-forget: the write is launched in scope, and the caller cannot tell when it lands.
     */
    override fun updateSyncItem(syncItem: SYNC_CAPSULE) {
        scope.launch { updateSyncItemSuspended(syncItem) }
    }

    /**
     * Writes every column of the row with this id, so the capsule passed must be a complete copy,
     * not a partial change.
     */
    override suspend fun updateSyncItemSuspended(syncItem: SYNC_CAPSULE) {
        sharedDatabase { updateSyncItemSuspended(it, syncItem) }
    }

    override suspend fun getSyncPreference(key: String): Boolean = sharedDatabase { getBooleanPreference(it, key) }

    override suspend fun updateSyncPreference(key: String, value: Boolean) {
        // The boolean is stored as the string "True" or "False", with 0L as the numeric field.
        insertSyncPreference(DbUtil.syncPreferenceModel(key, 0L, if (value) "True" else "False"))
    }

    suspend fun insertSyncPreference(syncPreference: SyncPreferences) {
        sharedDatabase { insertSyncPreference(it, syncPreference) }
    }

    override suspend fun deleteSyncPreferences() {
        sharedDatabase { this.deleteSyncPreferences(it) }
    }

    override suspend fun deleteSyncPreferencesByKey(key: String) {
        sharedDatabase { this.deleteSyncPreferencesByKey(it, key) }
    }

    override suspend fun getAllSyncItemsSize(): Int = sharedDatabase { getAllSyncItemsSize(it) }

    override suspend fun getInProgressSyncItemCount(): Int = sharedDatabase { getInProgressSyncItemCount(it) }

    /**
     * Cancels any job already observing this type before launching the new one, so a second call
     * restarts observation rather than adding to it.
     */
    override suspend fun observeSyncItems(observeType: ObserveType) {
        observeJobs.remove(observeType)?.cancel()
        observeJobs[observeType] = scope.launch { ObserveJobLambda(observeType, this@SyncRepositoryImpl)(this) }
    }

    /**
     * Does nothing if no job is observing that type.
     */
    override fun cancelObservingSyncItems(observeType: ObserveType) {
        observeJobs.remove(observeType)?.cancel()
    }

    override suspend fun getExponentialHours(): Int = sharedDatabase { getExponentialHours(it) }

    override suspend fun getLastSyncFetchedTime(): Long = sharedDatabase(GetLastSyncFetchedTime())

    override fun resetCountInSyncPreferences(fullFetchType: ResetFullFetch, resetCompleted: () -> Unit) {
        scope.launch { ResetCountInSyncPreferencesLambda(fullFetchType, this@SyncRepositoryImpl, resetCompleted)() }
    }

    /**
     * The contents of the list are not used. An empty list skips the run; otherwise download slots
     * are filled first, then one upload is tried.
     */
    suspend fun processSyncItems(syncItems: List<SYNC_CAPSULE>) {
        if (syncItems.isEmpty()) return
        checkAndExecuteDownloadSyncItem()
        checkAndExecuteUploadSyncItem()
    }

    /**
     * Starts the next pending upload unless one is already running; returns whether one was started.
     */
    suspend fun checkAndExecuteUploadSyncItem(): Boolean = uploadMutex.withLock {
        // Any running entry that is not DOWNLOAD blocks a new upload, whether it is UPLOAD or a
        // file-upload status. Running {7: DOWNLOAD, 9: UPLOAD} returns false, while {7: DOWNLOAD}
        // lets the next upload start.
        if (runningMutex.withLock { runningItems.values.any { it != TableColumnValues.UDStatus.DOWNLOAD } }) return@withLock false
        // Also returns false when the database has no pending upload.
        val syncItem = sharedDatabase(GetUploadSyncItem()::invoke) ?: return@withLock false
        // The result is initApiCall's: false when the item was parked for exhausted retries or is
        // already claimed.
        initApiCall(syncItem)
    }

    /**
     * Starts pending downloads until MAX_IN_PROGRESS_COUNT are running; returns whether any was started.
     */
    suspend fun checkAndExecuteDownloadSyncItem(): Boolean {
        var started = false
        // The running count is re-read on every pass, and uploads in the map take slots too. With
        // 18 items running, at most 2 more downloads start.
        while (runningMutex.withLock { runningItems.size } < MAX_IN_PROGRESS_COUNT) {
            // The fill stops when no download is pending.
            val syncItem = sharedDatabase { getDownloadSyncItem(it) } ?: break
            // A false from initApiCall also ends this fill, so remaining items wait for a later
            // check.
            if (!initApiCall(syncItem)) break
            started = true
        }
        return started
    }

    /**
     * Logs the outcome with the type and model id, then looks for more work, downloads before the
     * upload.
     */
    suspend fun everyCallPendingItemsCheck(syncItem: SYNC_CAPSULE, result: String) {
        addLog("SYNCKIT_LOG : $result ${syncItem.sync_type}-${syncItem.model_id}")
        checkAndExecuteDownloadSyncItem()
        checkAndExecuteUploadSyncItem()
    }

    /**
     * Marks the item as running and hands it to its repository; an item that has used up its
     * retries is parked with an error instead.
     */
    suspend fun initApiCall(syncItem: SYNC_CAPSULE): Boolean {
        // attempted counts starts. Starting from 0, an item can run at most five times: after the
        // fifth start attempted is 5, and the next pick parks it through
        // markSyncItemWithErrorCode.
        if (syncItem.attempted >= MAX_RETRY_COUNT) {
            markSyncItemWithErrorCode(this, syncItem)
            return false
        }
        // putIfAbsent claims the item and tests the claim in one step under runningMutex. An id
        // already in the map belongs to another caller, so this one returns false without touching
        // the row.
        if (!runningMutex.withLock { runningItems.putIfAbsent(syncItem.id, syncItem.ud_status) == null }) return false
        val now = getCurrentTimeMillis()
        // Status 8013, the raised attempt count and one timestamp for both last attempt and
        // progress are prepared before the call starts.
        val capsule = syncItem.updateSyncItemData(
            inProgress = true,
            status = 8013L,
            attempted = syncItem.attempted + 1,
            lastAttemptedOn = now,
            progressUpdatedTime = now
        )
        // The write is awaited before the launch, so the attempt is recorded even if the call
        // never reports back.
        updateSyncItemSuspended(capsule)
        val onError: suspend (SYNC_CAPSULE) -> Unit = { InitApiError(this)(it) }
        // The API call runs detached in scope. true is returned as soon as it is launched, not
        // when it finishes.
        scope.launch {
            try {
                // A repository's success goes through callAPi6 with the in-progress capsule and
                // InitApiSuccess. Reported errors go to InitApiError.
                callApi(capsule, { callAPi6(it, capsule, InitApiSuccess(this@SyncRepositoryImpl)::invoke) }, onError)
            } catch (e: Exception) {
                // An exception thrown by a repository is logged and then sent down the same error
                // path as a reported failure.
                addLog("SYNCKIT_LOG : Error in ${capsule.sync_type} call: ${e.message}")
                onError(capsule)
            }
        }
        return true
    }

    /**
     * Only frees the running slot; the row keeps in_progress true until something writes it again.
     */
    suspend fun releaseThread(syncItem: SYNC_CAPSULE) {
        runningMutex.withLock { runningItems.remove(syncItem.id) }
    }

    /**
     * Frees the slot first, then writes in_progress false and keeps every other field, including a
     * start index changed by onNextPage.
     */
    suspend fun releaseThreadAndUpdateSyncItem(syncItem: SYNC_CAPSULE) {
        releaseThread(syncItem)
        updateSyncItemSuspended(syncItem.updateSyncItemData(inProgress = false))
    }

    /**
     * Items that waited for this model (status 8016) become runnable again.
     */
    suspend fun updateDependentSyncItemsAfterSuccess(syncItem: SYNC_CAPSULE) {
        sharedDatabase { db ->
            if (checkForDependentSyncItem(db, syncItem.model_id)) {
                // Every row for the same model id with status 8016 is rewritten to 8012 within the
                // same database call. Rows with any other status are left alone.
                db.syncCapsuleQueries.selectByModelId(syncItem.model_id).executeAsList()
                    .filter { it.status == 8016L }
                    .forEach { updateSyncItemSuspended(db, it.updateSyncItemData(status = 8012L)) }
            }
        }
    }

    /**
     * Fetches one page of 50 notebooks from offset and appends it under listMutex. An error
     * reported during the call is rethrown as IllegalStateException, so a caller awaiting this
     * sees the failure.
     */
    suspend fun getAllNotebooksWithOffset(offset: Int, noteBookList: ArrayList<NoteBookListResponse>) {
        var failure: String? = null
        networkAdapter.getNotebookNetworkAdapter().getNotebooksSorted(
            50, "Notebook.LastModifiedTime", "Notebook.Grid", false, offset,
            { response -> listMutex.withLock { noteBookList.add(response.response) } },
            { errorResponse -> failure = errorResponse.message ?: "code ${errorResponse.code}" }
        )
        // Without a message, the text falls back to the code, for example "code 500".
        failure?.let { throw IllegalStateException(it) }
    }

    /**
     * Same contract for notes: one page of 50 from offset, appended under listMutex, with a
     * reported error rethrown after the call.
     */
    suspend fun getAllNotesWithOffset(offset: Int, noteList: ArrayList<NoteCardListResponse>) {
        var failure: String? = null
        networkAdapter.getNoteCardNetworkAdapter().getAllNotes(
            50, "Notecard.LastModifiedTime", "Notecard.Grid", false, offset, true, true,
            { response -> listMutex.withLock { noteList.add(response.response) } },
            { errorResponse -> failure = errorResponse.message ?: "code ${errorResponse.code}" }
        )
        failure?.let { throw IllegalStateException(it) }
    }

    /**
     * Same contract for note groups, using named arguments for the collection adapter.
     */
    suspend fun getAllNoteGroupsWithOffset(offset: Int, noteGroupList: ArrayList<NoteCardListResponse>) {
        var failure: String? = null
        networkAdapter.getCollectionNetworkAdapter().getAllCollections(
            limit = 50, sortColumn = "Notecard.LastModifiedTime", viewType = "Notecard.Grid", offset = offset,
            success = { response -> listMutex.withLock { noteGroupList.add(response.response) } },
            error = { errorResponse -> failure = errorResponse.message ?: "code ${errorResponse.code}" }
        )
        failure?.let { throw IllegalStateException(it) }
    }

    /**
     * Five fetchers get the same base offset and run in parallel. Only after all of them finish is
     * the combined list handed to noteFetchAllCoroutine. Any failure marks the item with an error
     * instead.
     */
    private suspend fun getAllNotes(syncItem: SYNC_CAPSULE) {
        try {
            val noteList = ArrayList<NoteCardListResponse>()
            // A negative start_index counts as 0, so -1 becomes 0 and 150 stays 150.
            val offset = if (syncItem.start_index < 0) 0 else syncItem.start_index.toInt()
            // Pages are appended in whichever order their fetches finish, so noteList is not
            // ordered by offset.
            listOf(
                scope.async(ioDispatcher()) { notesOffsetFetch(offset, noteList) },
                scope.async(ioDispatcher()) { notesOffsetFetchNext50(offset, noteList) },
                scope.async(ioDispatcher()) { notesOffsetFetchNext100(offset, noteList) },
                scope.async(ioDispatcher()) { getAllNotesResult4(this@SyncRepositoryImpl, offset, noteList) },
                scope.async(ioDispatcher()) { getAllNotesResult5(this@SyncRepositoryImpl, offset, noteList) }
            ).awaitAll()
            // Reached only when all five fetches succeeded. awaitAll throws on the first failure,
            // and that lands in the catch below.
            withContext(ioDispatcher()) { noteFetchAllCoroutine(scope, noteList, offset, syncItem) }
        } catch (e: Exception) {
            addLog("SYNCKIT_LOG : Error in getAllNotes: ${e.message}")
            // The item is marked with an error code here. fullFetch still frees its slot
            // afterwards because the exception goes no further.
            markSyncItemWithErrorCode(this, syncItem)
        }
    }

    /**
     * Same five-way parallel pattern for note groups, with handleNoteGroupBatch taking the
     * combined list.
     */
    private suspend fun getAllNoteGroups(syncItem: SYNC_CAPSULE) {
        try {
            val noteGroupList = ArrayList<NoteCardListResponse>()
            val offset = if (syncItem.start_index < 0) 0 else syncItem.start_index.toInt()
            listOf(
                scope.async(ioDispatcher()) { fetchNoteGroupsAtOffset(offset, noteGroupList) },
                scope.async(ioDispatcher()) { fetchNoteGroupsAtOffsetPlus50(offset, noteGroupList) },
                scope.async(ioDispatcher()) { fetchNoteGroupsAtOffsetPlus100(offset, noteGroupList) },
                scope.async(ioDispatcher()) { fetchNoteGroupsAtOffsetPlus150(offset, noteGroupList) },
                scope.async(ioDispatcher()) { fetchNoteGroupsAtOffsetPlus200(offset, noteGroupList) }
            ).awaitAll()
            // Also runs only after all five note-group fetches have succeeded.
            withContext(ioDispatcher()) { handleNoteGroupBatch(scope, noteGroupList, offset, syncItem) }
        } catch (e: Exception) {
            addLog("SYNCKIT_LOG : Error in getAllNoteGroups: ${e.message}")
            markSyncItemWithErrorCode(this, syncItem)
        }
    }

    /**
     * Paged fetches report the next page by a new start index; the item is then kept for the next run.
     */
    private fun onNextPage(syncItem: SYNC_CAPSULE): (Long) -> Unit = { startIndex ->
        scope.launch { releaseThreadAndUpdateSyncItem(syncItem.updateSyncItemData(startIndex = startIndex)) }
    }

    /**
     * The initial full fetches (108, 313, 718) finish their item themselves, so they only release it.
     */
    private suspend fun fullFetch(syncItem: SYNC_CAPSULE, fetch: suspend (SYNC_CAPSULE) -> Unit) {
        // getAllNotes and getAllNoteGroups catch their own errors, so the release and the
        // pending-work check below still run after a failed fetch.
        fetch(syncItem)
        releaseThread(syncItem)
        everyCallPendingItemsCheck(syncItem, "Fetched")
    }

    /**
     * Dispatch table from sync_type to one repository call. Each repository reports through
     * success and error. Some also get helpers: insert queues further items, statusCallBack writes
     * an item without waiting, exists checks the queue, and onNextPage saves a new start index.
     */
    private suspend fun callApi(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Both insert and statusCallBack launch into scope and return before their write lands.
        val insert: suspend (SYNC_CAPSULE) -> Unit = { insertSyncItem(it) }
        val statusCallBack: (SYNC_CAPSULE) -> Unit = { updateSyncItem(it) }
        // The argument order is (modelId, syncType), matching
        // isSyncItemExistsForModelIdAndSyncType.
        val exists: suspend (Long, Long) -> Boolean = { modelId, syncType -> isSyncItemExistsForModelIdAndSyncType(modelId, syncType) }
        // An unknown type is not an error. The else branch reports success with a note in
        // string_extra, and updateSyncItemData prints that note.
        when (syncItem.sync_type.toInt()) {
            100 -> notebookRepo.getListOfNotebooks(syncItem, success, error)
            104 -> notebookRepo.createNotebook(syncItem, success, error)
            105 -> notebookRepo.updateNotebook(syncItem, success, error)
            106 -> notebookRepo.deleteNotebook(syncItem, success, error)
            107 -> notebookRepo.getNotebookDetails(syncItem, success, error)
            // 108, 313 and 718 go through fullFetch and are never given the success or error
            // callbacks.
            108 -> fullFetch(syncItem) { fetchAllNoteBooks(scope, it) }
            109 -> notebookRepo.getSharedDetailOfNotebookSharedToMe(syncItem, success, error)
            110 -> notebookRepo.getSharedNotebookDetail(syncItem, success, error)
            111 -> notebookRepo.getSharedNotebookSyncEvents(syncItem, success, error)
            504 -> notebookRepo.restoreNotebookFromTrash(syncItem, success, error)
            507 -> notebookRepo.deleteNotebookFromTrash(syncItem, success, error)

            // Paged fetches such as 200, 2000, 10003, 8004 and 500 get onNextPage, so each new
            // page index is saved and the slot freed.
            200 -> coverRepo.getCovers(syncItem, onNextPage(syncItem), success, error)
            2000 -> coverRepo.getCustomCovers(syncItem, onNextPage(syncItem), success, error)
            201 -> coverRepo.getPublicCovers(syncItem, success, error)
            202 -> coverRepo.downloadCoverFromUD(syncItem, success, error)
            204 -> coverRepo.downloadPublicCover(syncItem, success, error)
            206 -> coverRepo.createCover(syncItem, success, error)
            208 -> coverRepo.deleteCover(syncItem, success, error)
            212 -> coverRepo.getCoverThumbnail(syncItem, success, error)

            300 -> noteRepo.getListOfNotes(syncItem, success, error)
            301 -> noteRepo.createNote(syncItem, statusCallBack, success, error)
            303 -> noteRepo.deleteNote(syncItem, success, error)
            305 -> noteRepo.updateNote(syncItem, statusCallBack, success, error, insert)
            308 -> noteRepo.downloadNote(syncItem, success, error)
            309 -> noteRepo.getNoteDetail(syncItem, success, error)
            313 -> fullFetch(syncItem) { getAllNotes(it) }
            314 -> noteRepo.moveNote(syncItem, success, error)
            316 -> noteRepo.moveNoteInGroup(syncItem, success, error)
            318 -> noteRepo.getNoteSmartContents(syncItem, success, error)
            319 -> noteRepo.updateSmartContent(syncItem, success, error)
            322 -> noteRepo.updateNotePatch(syncItem, success, error)
            323 -> noteRepo.shareNote(syncItem, success, error)
            324 -> noteRepo.updateShareOptionsNote(syncItem, success, error)
            325 -> noteRepo.deleteShareOptionsNote(syncItem, success, error)
            327 -> noteRepo.getAllFavoriteNotes(syncItem, success, error)
            328 -> noteRepo.getAllSharedNotes(syncItem, success, error)
            333 -> noteRepo.saveToWriter(syncItem, success, error)
            338 -> noteRepo.pushNote(syncItem, success, error, insert, statusCallBack)
            339 -> noteRepo.getSharedByMeNotes(syncItem, success, error)
            340 -> noteRepo.getSharedWithMeNotes(syncItem, success, error)
            341 -> noteRepo.getSharedNoteDetail(syncItem, success, error)
            342 -> noteRepo.downloadSharedNote(syncItem, success, error)
            343 -> noteRepo.getSharedNoteSmartContents(syncItem, success, error)
            344 -> noteRepo.getSharedNoteShareDetail(syncItem, success, error)
            345 -> noteRepo.patchSharedNote(syncItem, success, error)
            346 -> noteRepo.getSharedNoteReminders(syncItem, success, error)
            347 -> noteRepo.getSharedNoteTags(syncItem, success, error)
            348 -> noteRepo.associateSharedNoteTags(syncItem, success, error)
            349 -> noteRepo.deAssociateSharedNoteTag(syncItem, success, error)
            350 -> noteRepo.updateSharedNote(syncItem, success, error, insert)
            351 -> noteRepo.updateSharedSmartContent(syncItem, success, error)
            354 -> noteRepo.saveOffline(syncItem, success, error)
            355 -> noteRepo.getSharedNotesInNotebook(syncItem, success, error)
            356 -> noteRepo.getSharedOfflineNotesInNotebook(syncItem, success, error)
            502 -> noteRepo.restoreNoteTrash(syncItem, success, error)
            506 -> noteRepo.deleteNoteTrash(syncItem, success, error)
            // Picks one of four mind-map calls. A positive associate_id selects the resource
            // variants, and being shared with me selects the shared ones. associate_id 0 on a note
            // shared with me goes to getSharedNoteMindMap.
            803 -> {
                val shared = syncAdapter.noteCardSyncAdapter().isNoteCardSharedWithMe(syncItem.model_id)
                when {
                    syncItem.associate_id > 0 && shared -> noteRepo.getSharedResourceMindMap(syncItem, success, error)
                    syncItem.associate_id > 0 -> noteRepo.getResourceMindMap(syncItem, success, error)
                    shared -> noteRepo.getSharedNoteMindMap(syncItem, success, error)
                    else -> noteRepo.getMindMap(syncItem, success, error)
                }
            }

            334 -> resourceRepo.downloadHtmlForNote(syncItem, success, error)
            336 -> resourceRepo.uploadHTMLForSmart(syncItem, success, error)
            358 -> resourceRepo.getSharedResourceDetails(syncItem, success, error)
            400 -> resourceRepo.downloadResource(syncItem, success, error) { insertSyncItem(it) }
            // Items already marked as a client or server file upload upload the file. Any other UD
            // status goes to getUploadIdForResource first.
            401 -> when (syncItem.ud_status) {
                TableColumnValues.UDStatus.FILE_UPLOAD_BY_CLIENT, TableColumnValues.UDStatus.FILE_UPLOAD_BY_SERVER ->
                    resourceRepo.uploadFile(syncItem, success, error)
                else -> resourceRepo.getUploadIdForResource(syncItem, statusCallBack, success, error, exists)
            }
            403 -> resourceRepo.downloadThumbnail(syncItem, success, error)
            405 -> resourceRepo.getDetailResource(syncItem, success, error)
            406 -> resourceRepo.downloadResourceVersion(syncItem, success, error)
            407 -> resourceRepo.downloadDocsFile(syncItem, success, error) { insertSyncItem(it) }
            409 -> resourceRepo.uploadResource(syncItem, success, error)
            410 -> resourceRepo.downloadSharedResourceThumbnail(syncItem, success, error)
            411 -> resourceRepo.downloadSharedResource(syncItem, success, error) { insertSyncItem(it) }
            412 -> resourceRepo.createSharedResource(syncItem, statusCallBack, success, error, exists)
            414 -> resourceRepo.reCreateResource(syncItem, statusCallBack, success, error, exists)
            418 -> resourceRepo.createOcrResource(syncItem, success, error)
            419 -> resourceRepo.updateOcrResource(syncItem, success, error)
            422 -> resourceRepo.getEmbedDetail(syncItem, success, error)
            424 -> resourceRepo.uploadOfflineTranscript(syncItem, success, error)
            421 -> structuredContentRepo.downloadOCR(syncItem, success, error)
            423 -> structuredContentRepo.downloadTranscript(syncItem, success, error)

            700 -> collectionRepo.createCollection(syncItem, success, error, insert)
            704 -> collectionRepo.deleteCollection(syncItem, success, error)
            706 -> collectionRepo.getNotesInCollection(syncItem, success, error)
            707 -> collectionRepo.moveCollection(syncItem, success, error, insert)
            710 -> collectionRepo.updateCollection(syncItem, success, error, insert)
            711 -> collectionRepo.getCollectionDetail(syncItem, success, error)
            // This extra callback lets the repository free the slot for one capsule and store
            // another with in_progress false. The two capsules need not be the same.
            712 -> collectionRepo.updateCollectionWithNewNotes(syncItem, success, error, insert) { released, updated ->
                releaseThread(released)
                updateSyncItemSuspended(updated.updateSyncItemData(inProgress = false))
            }
            713 -> collectionRepo.getSharedNoteGroupShareDetail(syncItem, success, error)
            714 -> collectionRepo.getSharedNotesInGroups(syncItem, success, error, false)
            // 357 reuses the 714 call with isSaveOfflineNotes set to true.
            357 -> collectionRepo.getSharedNotesInGroups(syncItem, success, error, true)
            715 -> collectionRepo.getSharedNoteGroupDetail(syncItem, success, error)
            716 -> collectionRepo.getSharedNoteGroupSyncEvents(syncItem, success, error)
            717 -> collectionRepo.getNoteCountsInSharedNoteGroup(syncItem, success, error)
            718 -> fullFetch(syncItem) { getAllNoteGroups(it) }
            503 -> collectionRepo.restoreCollectionFromTrash(syncItem, success, error)
            508 -> collectionRepo.deleteCollectionFromTrash(syncItem, success, error)

            329 -> tagRepo.getNoteTags(syncItem, success, error)
            330 -> tagRepo.associateTags(syncItem, success, error)
            331 -> tagRepo.deAssociateTag(syncItem, success, error)
            10000 -> tagRepo.createTag(syncItem, success, error)
            10002 -> tagRepo.deleteTag(syncItem, success, error)
            10003 -> tagRepo.getAllTags(syncItem, onNextPage(syncItem), success, error)
            10004 -> tagRepo.getTagDetail(syncItem, success, error)
            10005 -> tagRepo.getTagNotes(syncItem, success, error)
            10006 -> tagRepo.associateTagWithNotes(syncItem, success, error)

            920 -> customSortRepo.updateSortOrderMigration(syncItem, success, error)
            921 -> customSortRepo.reorderNotebook(syncItem, success, error)
            922 -> customSortRepo.reorderAllNotes(syncItem, success, error)
            923 -> customSortRepo.reorderNotes(syncItem, success, error)
            924 -> customSortRepo.getAllSortOrderData(syncItem, success, error)
            925 -> customSortRepo.reorderNotesInsideCollection(syncItem, success, error)
            926 -> customSortRepo.reorderNotegroupsInsideCollection(syncItem, success, error)

            // 321 and 326 share a single call.
            321, 326 -> reminderRepo.getNoteReminders(syncItem, success, error)
            8004 -> reminderRepo.getAllReminders(syncItem, onNextPage(syncItem), success, error)
            // These five reminder types are split further by the note's model type in
            // callReminderApi.
            8000, 8001, 8002, 8005, 8006 -> callReminderApi(syncItem, success, error)

            // The stored trash count preference is read before the call. The trailing lambda lets
            // the repository store a new one.
            500 -> trashRepo.getTrash(
                syncItem,
                sharedDatabase(GetSyncPreferenceByKey(DbUtil.SYNC_TRASH_COUNT)::invoke),
                onNextPage(syncItem),
                success,
                error
            ) { insertSyncPreference(it) }

            600 -> userPreferenceRepo.getUserPreference(syncItem, success, error)
            // Pairs with the queuing rule for 601 in insertSyncItemIfAbsent.
            601 -> userPreferenceRepo.updateUserPreference(syncItem, success, error)
            624 -> userPreferenceRepo.getUserOrgPreference(syncItem, success, error)
            630 -> userPreferenceRepo.getEmailInPreference(syncItem, success, error)
            634 -> userPreferenceRepo.getEmailList(syncItem, success, error)
            636 -> userPreferenceRepo.getEmailInToAddress(syncItem, success, error)
            638 -> userPreferenceRepo.getPhoneNumber(syncItem, success, error)
            631 -> paymentsSyncRepo.getCurrentPlan(syncItem, success, error)
            632 -> paymentsSyncRepo.getFeatureDetails(syncItem, success, error)
            613 -> passwordSyncRepo.getUserPassword(syncItem, success, error)
            615 -> passwordSyncRepo.updateUserPassword(syncItem, success, error)
            616 -> passwordSyncRepo.deleteUserPassword(syncItem, success, error)
            618 -> passwordSyncRepo.updateUserPasswordSettings(syncItem, success, error)
            621 -> passwordSyncRepo.getUserExportPassword(syncItem, success, error)

            510 -> commonSyncRepo.emptyTrash(syncItem, success, error)
            511 -> commonSyncRepo.moveNoteFromTrash(syncItem, success, error)
            512 -> commonSyncRepo.moveNoteGroupFromTrash(syncItem, success, error)
            602 -> commonSyncRepo.getUserProfilePicture(syncItem, success, error)
            603 -> commonSyncRepo.getInstallationId(syncItem, success, error)
            604 -> commonSyncRepo.registerDevice(syncItem, success, error)
            // registerSync can look up items by type and status and write them back while it runs.
            606 -> commonSyncRepo.registerSync(
                syncItem,
                { syncType, status -> getSyncItemsBySyncTypeAndStatus(syncType, status) },
                { updateSyncItemSuspended(it) },
                success, error
            )
            609 -> commonSyncRepo.getMigrationStatus(syncItem, success, error)
            610 -> commonSyncRepo.startMigration(syncItem, success, error)
            622 -> commonSyncRepo.getUserForId(syncItem, success, error)
            623 -> commonSyncRepo.getAllConflicts(syncItem, success, error)
            625 -> commonSyncRepo.migrateOfflineClient(syncItem, success, error)
            900 -> commonSyncRepo.getSyncState(syncItem, success, error)
            // The release callback frees the slot and clears in_progress. The last argument is
            // true only when no item with model id -1 and type 606 is queued.
            901 -> commonSyncRepo.getSyncItems(
                syncItem, success, error,
                { releaseThreadAndUpdateSyncItem(it) },
                !isSyncItemExistsForModelIdAndSyncType(-1L, 606L)
            )
            919 -> commonSyncRepo.getShareSyncItems(syncItem, success, error)
            927 -> commonSyncRepo.getRecentlyAccessedSyncItems(syncItem, success, error)
            928 -> commonSyncRepo.updateRecentlyAccessedItems(syncItem, success, error)

            else -> success(syncItem.updateSyncItemData(stringExtra = "Sync type ${syncItem.sync_type} is not handled"))
        }
    }

    /**
     * Chooses the reminder variant by model type: shared note first, then structured content, else
     * the plain note call. For example, 8001 on a structured-content model calls
     * updateReminderForSmart.
     */
    private suspend fun callReminderApi(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The model type is read once per call from the reminder adapter.
        val modelType = syncAdapter.reminderNetworkSyncAdapter().getModelType(syncItem.model_id)
        val shared = modelType == ZModelType.MODEL_SHARED_NOTE
        val smart = modelType == ZModelType.MODEL_STRUCTURED_CONTENT
        when (syncItem.sync_type.toInt()) {
            8000 -> when {
                shared -> reminderRepo.createReminderForSharedNote(syncItem, success, error)
                smart -> reminderRepo.createReminderForSmart(syncItem, success, error)
                else -> reminderRepo.createReminder(syncItem, success, error)
            }
            8001 -> when {
                shared -> reminderRepo.updateReminderForSharedNote(syncItem, success, error)
                smart -> reminderRepo.updateReminderForSmart(syncItem, success, error)
                else -> reminderRepo.updateReminder(syncItem, success, error)
            }
            8002 -> when {
                shared -> reminderRepo.deleteReminderForSharedNote(syncItem, success, error)
                smart -> reminderRepo.deleteReminderForSmart(syncItem, success, error)
                else -> reminderRepo.deleteReminder(syncItem, success, error)
            }
            8005 -> when {
                shared -> reminderRepo.markReminderForSharedNoteAsRead(syncItem, success, error)
                smart -> reminderRepo.markReminderForSmartAsRead(syncItem, success, error)
                else -> reminderRepo.markReminderForNoteAsRead(syncItem, success, error)
            }
            else -> when {
                // Of the types callApi sends here, only 8006 reaches this branch.
                shared -> reminderRepo.completeReminderForSharedNote(syncItem, success, error)
                smart -> reminderRepo.completeReminderForSmart(syncItem, success, error)
                else -> reminderRepo.completeReminderForNote(syncItem, success, error)
            }
        }
    }
}

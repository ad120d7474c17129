package com.zoho.syncmanager

import com.zoho.notebook_api_kit.ZNApiConfig
import com.zoho.notebook_api_kit.data_classes.MergeNoteCardRequest
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import com.zoho.notebook_api_kit.response.TranscriptInitiateModel
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.di.initKoin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.koin.core.KoinApplication
import org.koin.core.error.KoinApplicationAlreadyStartedException

class SyncManager {
    lateinit var syncAdapter: BaseSyncAdapter

    private lateinit var syncEventHandler: SyncEventHandler

    /**
     * Starting Koin a second time throws KoinApplicationAlreadyStartedException. In that case,
     * syncAdapter and syncEventHandler stay uninitialised.
     */
    @Throws(KoinApplicationAlreadyStartedException::class)
    fun init(
        appDeclaration: (KoinApplication) -> Unit,
        syncAdapter: BaseSyncAdapter,
        znApiConfig: ZNApiConfig,
        driverFactory: DriverFactory,
        koinInitiated: () -> Unit
    ) {
        println("SYNCKIT_LOG => Syncmanager Init_")
        // Koin must be started first, because the get* helpers used by the rest of this class
        // resolve through it.
        initKoin(this, syncAdapter, znApiConfig, driverFactory) {
            appDeclaration(this)
        }
        // syncAdapter is a lateinit property. Reading it before init has run throws
        // UninitializedPropertyAccessException.
        this.syncAdapter = syncAdapter
        syncEventHandler = SyncEventHandler(
            mSyncManager = this,
            mSyncAdapter = syncAdapter,
            mConflictHandler = ConflictHandler(),
            sharedDatabase = SharedDatabase(driverFactory)

        )
        // Reset runs last, after the adapter and event handler are assigned. koinInitiated is
        // handed to it, so the caller is notified from there.
        resetSyncItemsToDefault(koinInitiated)
        println("SYNCKIT_LOG => Syncmanager Init Completed")
    }

    fun initDownloadRelatedSyncItems() {
        getMSyncHelper().mRepoHelper.initDownloadRelatedSyncItems()
    }


    suspend fun observeSyncItems() {
        println("SYNCKIT_LOG => Start observing")
        getMSyncHelper().mRepoHelper.observeSyncItems()
    }


    suspend fun initSmartTranscriptDeferred(
        noteCardId: String,
        resourceId: String,
        languageCode: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        errorResponse: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().commonNetworkAdapter.initSmartTranscript(
            noteCardId,
            resourceId,
            languageCode,
            success,
            errorResponse
        )
    }


    suspend fun initTranscriptDefferred(
        noteCardId: String,
        resourceId: String,
        transcriptInitiateModel: TranscriptInitiateModel,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        errorResponse: suspend (ErrorResponse) -> Unit
    ) {

        getMNetworkAdapter().commonNetworkAdapter.initTranscript(
            noteCardId,
            resourceId,
            transcriptInitiateModel,
            success,
            errorResponse
        )
    }

    /**
     * Two independent coroutines start here, so the prelude and the staged loads run concurrently,
     * with no ordering between them. apiCallbackStatus reports only the staged chain and can fire
     * before or after the prelude finishes.
     */
    fun initialApiCallsDeferred(apiCallbackStatus: (status: Boolean) -> Unit) {
        CoroutineScope(ioDispatcher()).launch {
            initialApiCallsPrelude(this@SyncManager)
        }
        CoroutineScope(ioDispatcher()).launch {
            // This flag is read once and shared by every stage below. A change made to it during
            // the loads is not seen here.
            val isFromSignup = getMSyncHelper().mRepoHelper.getSyncPreference("is_from_signup")
            var isSignupApiCompleted = true
            // Stage one runs both signup loads in parallel. awaitAll blocks the next stage until
            // both finish, and it rethrows the first failure, which cancels this launch, so
            // apiCallbackStatus is then never called.
            val deferredList = listOf(
                async { loadSignupData(this@SyncManager, this@launch) },
                async {
                    // The callback can overwrite isSignupApiCompleted. The same variable is
                    // written again in stage two, so the value passed to apiCallbackStatus is
                    // whichever write happened last. If neither callback fires, it stays true.
                    loadSignupDataAndFlag(isFromSignup, this@SyncManager, this@launch, isSignupApiCompleted = {
                        isSignupApiCompleted = it
                    })
                }
            )
            deferredList.awaitAll()
            println("SYNCKIT_LOG getAllNotes await success ${getCurrentTimeMillis()}")
            // Notes load only after both stage-one loads have completed.
            val secondDeffered = listOf(
                async {
                    loadNotesAwait(isFromSignup, this@SyncManager, this@launch, isSignupApiCompleted = {
                        isSignupApiCompleted = it
                    })
                }
            )
            secondDeffered.awaitAll()
            // The two group loads depend only on stage two finishing, so they run in parallel with
            // each other.
            val thirdDeffered = listOf(
                async { loadFirstGroup(isFromSignup, this@SyncManager) },
                async { loadSecondGroup(isFromSignup, this@SyncManager) }
            )
            thirdDeffered.awaitAll()
            println("SYNCKIT_LOG InitialApiCalls Completed $isSignupApiCompleted")
            apiCallbackStatus(isSignupApiCompleted)
        }
    }


    fun initialSyncCommands(priority: DbUtil.Priority) {
        CoroutineScope(ioDispatcher()).launch {
            val isFromSignup = getMSyncHelper().mRepoHelper.getSyncPreference("is_from_signup")
            // This is an explicit comparison, so a null preference is treated like true. The full
            // per-user fetch is skipped unless the flag is exactly false. The commands from
            // getAllCovers onward always run.
            if (isFromSignup == false) {
                getUserPreference(priority)
                getAllNoteBooks(priority)
                getAllNotes(priority)
                getAllCollections(priority)
                getSharedWithMeNotes(priority)
                getUserPassWord(priority)
                getAllTags(priority)
                getAllReminders(priority)
                getTrashedItems(priority)
                getEmailList(priority)
                getEmailInStatus(priority)
                getEmailInAddress()
            }
            getAllCovers(priority)
            registerSync(priority)
            getCurrentPlan()
            getFeatureDetails()
            getUserOrgPreference(priority)
            // The follow-up runs in its own scope, not as a child of this launch. Cancelling or
            // failing the outer job therefore does not stop it, and it is started only after every
            // command above has returned.
            CoroutineScope(ioDispatcher()).launch {
                initialSyncFollowUp(this@SyncManager)
            }
        }
    }


    /**
     * This is a reduced set of the initial commands: only notes, tags and reminders are fetched,
     * in that order, and the signup flag is not consulted.
     */
    fun initialSyncCommandsForMeetingNotes(priority: DbUtil.Priority) {
        CoroutineScope(ioDispatcher()).launch {
            getAllNotes(priority)
            getAllTags(priority)
            getAllReminders(priority)
        }
    }


    suspend fun isSyncItemExistsForModelIdAndSyncType(modelId: Long, syncType: Long): Boolean {
        return getMSyncHelper().mRepoHelper.isSyncItemExistsForModelIdAndSyncType(modelId, syncType)
    }


    suspend fun isTrialAllowed(
        notebookPlanId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().paymentsNetworkAdapter.isTrialAllowed(
            notebookPlanId,
            success,
            error
        )
    }


    /**
     * onFinished is forwarded to the repo helper, which decides when it is called.
     */
    fun manualSyncItemReset(onFinished: () -> Unit) {
        println("SYNCKIT_LOG => Manual Sync Item Reset")
        getMSyncHelper().mRepoHelper.manualSyncItemReset(onFinished)
    }


    suspend fun moveBoardListResources(
        noteBoardId: String,
        boardListId: String,
        moveBoardRequestModel: MoveBoardRequestModel?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteBoardNetworkAdapter.moveBoardListResources(
            noteBoardId,
            boardListId,
            moveBoardRequestModel,
            success,
            error
        )
    }

    fun moveGroup(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().mNoteGroupSyncHelper.moveGroup(modelId, priority)
    }

    fun moveNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().mNoteCardSyncHelper.moveNoteCard(modelId, priority, udStatus)
    }

    suspend fun noteMergeDeferred(
        notebookId: String,
        noteCardId: String,
        mergeNoteCardRequest: MergeNoteCardRequest,
        success: suspend (SuccessResponse<ZNNoteCard>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {

        getMNetworkAdapter().noteCardNetworkAdapter.mergeNote(
            notebookId,
            noteCardId,
            mergeNoteCardRequest,
            success,
            error
        )
    }

    fun patchNote(modelId: Long) {
        getMSyncHelper().mNoteCardSyncHelper.patchNoteCard(modelId)

    }

    suspend fun publicShareLinkCreateDeferredByCoOwner(
        noteCardId: String,
        noteCardSharingRequest: NoteCardSharingRequest,
        success: suspend (SuccessResponse<NoteCardSharingResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.createPublicShareLinkByCoOwner(
            noteCardId,
            noteCardSharingRequest,
            success,
            error
        )
    }


}

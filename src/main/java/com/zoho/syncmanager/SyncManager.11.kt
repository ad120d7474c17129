package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MigrationStatusResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.NoteCardListResponse
import com.zoho.notebook_api_kit.response.VersionListResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import io.ktor.utils.io.ByteReadChannel

/**
 * Facade over the sync helpers and network adapters: the non-suspend get*Detail and get*In*
 * methods hand work to a sync helper at the given priority and udStatus, while the suspend
 * *Deferred methods call a network adapter and report through callbacks.
 */
class SyncManager(
    ) {

    /**
     * Only this class can assign it; methods that read it, such as getNotesDeferred and
     * getNotebooksDeferred, throw UninitializedPropertyAccessException if it has not been set
     * first.
     */
    lateinit var syncAdapter :BaseSyncAdapter
    private set

    fun getNoteBookDetail(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        mSyncHelper.getMNoteBookSyncHelper().getNoteBookDetail(modelId,priority,udStatus)
    }

    suspend fun getNoteCardMarkdown(noteCardId:String, format:String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess:suspend (SuccessResponse<ByteReadChannel>) -> Unit, error:suspend (ErrorResponse)->Unit){
        mNetworkAdapter.getCommonNetworkAdapter().getNoteCardMarkdown(noteCardId,format,success,zipSuccess,error)

    }

    fun getNoteDetail(modelId:Long,priority: DbUtil.Priority,udStatus:TableColumnValues.UDStatus){
        mSyncHelper.getMNoteCardSyncHelper().getNoteDetail(modelId,priority,udStatus)
    }

    fun getNoteGroupDetail(modelId:Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        mSyncHelper.getMNoteGroupSyncHelper().getNoteGroupDetail(modelId,priority,udStatus)
    }

    fun getNoteReminders(modelId:Long,  priority: DbUtil.Priority, udStatus:TableColumnValues.UDStatus){
        mSyncHelper.getMNoteCardSyncHelper().getNoteReminders(modelId,priority,udStatus)
    }

    fun getNoteTags(modelId:Long,priority: DbUtil.Priority,udStatus:TableColumnValues.UDStatus){
        mSyncHelper.getMNoteCardSyncHelper().getNoteTags(modelId,priority,udStatus)
    }

    fun getNotesInCollection( priority: DbUtil.Priority){
        mSyncHelper.getMNoteGroupSyncHelper().getNotesInCollection(priority)
    }

    fun getNotesInGroups(modelId:Long,priority: DbUtil.Priority,udStatus:TableColumnValues.UDStatus){
        mSyncHelper.getMNoteCardSyncHelper().getNotesInGroups(modelId,priority,udStatus)
    }

    fun getNotesInsideSharedNotebook(modelId:Long,priority: DbUtil.Priority,udStatus:TableColumnValues.UDStatus){
        mSyncHelper.getMNoteBookSyncHelper().getSharedOfflineNotesInNotebook(modelId,priority,udStatus)
    }

    fun getPhoneNumber(priority: DbUtil.Priority){
        mSyncHelper.getMNetworkSyncHelper().getPhoneNumber(priority)
    }

    suspend fun getNoteCardTxt(noteCardId:String, success: suspend (SuccessResponse<String>) -> Unit, error:suspend (ErrorResponse)->Unit){
        mNetworkAdapter.getCommonNetworkAdapter().getNoteCardTxt(noteCardId,success,error)
    }

    /**
     * Always requests the first 50 notebooks from offset 0 sorted by Notebook.LastModifiedTime,
     * ignoring the user's saved notebook sort; getNotebooksDeferred uses that saved sort instead.
     */
    suspend fun getNoteBooksDeferred(successCallback: (NoteBookListResponse)->Unit, errorCallback: (ErrorResponse)->Unit){
        // Callers get only the response payload: the SuccessResponse wrapper is unwrapped to
        // it.data before successCallback runs.
        mNetworkAdapter.getNotebookNetworkAdapter().getNotebooksSorted(50,sortBy = "Notebook.LastModifiedTime",resource = "Notebook.Grid"  ,onlyFavourite =  false, offSet =  0, success = { successCallback.invoke(it.data) }, error = { errorCallback.invoke(it) })
    }

    suspend fun getNoteCardHtml(noteCardId:String, format:String, success: suspend (SuccessResponse<String>) -> Unit, zipSuccess:suspend (SuccessResponse<ByteReadChannel>) -> Unit, error:suspend (ErrorResponse)->Unit){
        mNetworkAdapter.getCommonNetworkAdapter().getNoteCardHtml(noteCardId, format, success, zipSuccess, error)
    }

    /**
     * Fetches only the first 10 notes, ordered by the user's saved sort column for notes, with no
     * per-note resources requested.
     */
    suspend fun getNotesDeferred(successCallback: suspend (NoteCardListResponse)->Unit, errorCallback: suspend (ErrorResponse)->Unit){
            syncAdapter.userProfileSyncAdapter().let {
                // Read inside the call, so a sort change made just before this call is honoured.
                val sort = it.getSortColumn(SortColumn.NOTES)
            mNetworkAdapter.getNoteCardNetworkAdapter().getAllNotes(listCount =  10, sortBy = sort, resource = "Notecard.List", noOfResourcesPerNotecard =  0  ,  success = { successCallback.invoke(it.data) }, error = { errorCallback.invoke(it) })
            }

    }

    suspend fun getNotesInNoteBookSharedToMeDeferred(notebookId:String, limit:Int, offset:Int, sortColumn:String, favourite:Boolean, reminderResources:Boolean, noteTypes:String, success:suspend (SuccessResponse<NoteCardListResponse>) -> Unit, error:suspend (ErrorResponse) -> Unit){
        mNetworkAdapter.getNoteCardNetworkAdapter().getNotesInNoteBookSharedToMe(notebookId, limit, offset, sortColumn, favourite, reminderResources, noteTypes, success, error)
    }

    /**
     * Callbacks are wrapped in lambdas rather than passed through, so the adapter gets its own
     * function instances even though the behaviour is the same.
     */
    suspend fun getNotesInsideCollectionSharedToMeDeferred(collectionId:String, limit:Int, offset:Int,sortColumn:String,favorite:Boolean,reminderResources:Boolean,noteTypes:String,resourceType:String,isSaveOfflineNotes:Boolean, success:suspend (SuccessResponse<NoteCardListResponse>) -> Unit, error:suspend (ErrorResponse) -> Unit){
        mNetworkAdapter.getCollectionNetworkAdapter().getNotesInsideCollectionSharedToMe(collectionId, limit, offset, sortColumn, favorite, reminderResources, noteTypes, resourceType, isSaveOfflineNotes, { success.invoke(it) }, { error.invoke(it) })
    }

    /**
     * Always the first page: 30 notes from offset 0; later pages are not reachable through this
     * method.
     */
    suspend fun getNotesSharedToMeDeferred(successCallback: (NoteCardListResponse)->Unit, errorCallback: (ErrorResponse)->Unit){
        mNetworkAdapter.getNoteCardNetworkAdapter().getNotesSharedToMe(listCount =  30, currentOffset =  0 , success= { successCallback.invoke(it.data) }, error= { errorCallback.invoke(it) })
    }

    suspend fun getOcrResourceDeferred(noteBookId:String, noteCardId:String, resourceId:String,ocrResourceId:String, successCallback:(SuccessResponse<ByteReadChannel>)->Unit, errorCallback:(ErrorResponse)->Unit){
        mNetworkAdapter.getResourceNetworkAdapter().getOcrResource(noteBookId, noteCardId, resourceId, ocrResourceId, { successCallback.invoke(it) }, { errorCallback.invoke(it) })
    }

    // Currently does nothing.
    suspend fun getNoteBookDetailsIfNotPresent(priority: DbUtil.Priority,udStatus: TableColumnValues.UDStatus){
    }

    suspend fun getOnenoteMigrationStatusDeferred(successCallback:(MigrationStatusResponse)->Unit, errorCallback:(ErrorResponse)->Unit){
        mNetworkAdapter.getCommonNetworkAdapter().getOnenoteMigrationStatus(success= { successCallback.invoke(it.data) }, error= { errorCallback.invoke(it) })
    }

    /**
     * Same page as getNoteBooksDeferred (50 notebooks from offset 0, grid resource, favourites not
     * filtered), but ordered by the user's saved notebook sort column.
     */
    suspend fun getNotebooksDeferred(successCallback: suspend (NoteBookListResponse)->Unit, errorCallback: suspend (ErrorResponse)->Unit){
        syncAdapter.userProfileSyncAdapter().let {
                val sort = it.getSortColumn(SortColumn.NOTEBOOKS)
            mNetworkAdapter.getNotebookNetworkAdapter().getNotebooksSorted(50,sortBy = sort,resource = "Notebook.Grid"  ,onlyFavourite =  false, offSet =  0, success = { successCallback.invoke(it.data) }, error = { errorCallback.invoke(it) })
            }
    }

    /**
     * Success and error are passed straight through, so callers get the full SuccessResponse
     * rather than just the note.
     */
    suspend fun getNoteDetailDeferred(noteCardId:String,success:suspend (SuccessResponse<ZNNoteCard>)->Unit,error:suspend (ErrorResponse)->Unit){
        mNetworkAdapter.getNoteCardNetworkAdapter().getNoteDetail(noteCardId,success= success,error= error)
    }

    suspend fun getNoteVersionDeferred(notebookId:String,noteCardId:String,limit:Int,offset:Int,success:suspend (SuccessResponse<VersionListResponse>)->Unit,error:suspend (ErrorResponse)->Unit){
        mNetworkAdapter.getNoteCardNetworkAdapter().getNoteVersion(notebookId, noteCardId, limit, offset, success, error)
    }

    /**
     * Looks up pending sync records whose type is in syncType; an empty list of types is passed on
     * as is, without a short-circuit here.
     */
    suspend fun getPendingSyncItemIdBySyncType(syncType:List<Long>): List<SYNC_CAPSULE>
     = mSyncHelper.getMRepoHelper().getPendingSyncItemIdBySyncType(syncType)

    /**
     * Narrows getPendingSyncItemIdBySyncType to records for one modelId.
     */
    suspend fun getPendingSyncItemBySyncTypeAndModelId(syncType:List<Long>, modelId:Long): List<SYNC_CAPSULE>
     = mSyncHelper.getMRepoHelper().getPendingSyncItemBySyncTypeAndModelId(syncType,modelId)


}

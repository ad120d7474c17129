package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.StorageResponse
import com.zoho.notebook_api_kit.response.StreamingChunkResponse
import com.zoho.notebook_api_kit.response.StreamingFinalResponse
import com.zoho.notebook_api_kit.response.SupportedPlanListResponse
import com.zoho.notebook_api_kit.response.TagListResponse
import com.zoho.notebook_api_kit.response.UploadIdRequest
import com.zoho.notebook_api_kit.response.UploadIdResponse
import com.zoho.notebook_api_kit.response.UserForIdResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.notebook_api_kit.response.ZNUserProfile
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues

/**
 * Facade that hands each request to a sync helper or a network adapter. Methods that take a
 * Priority return Unit and pass no callback, so any result reaches the caller only through the
 * helper. The suspend "Deferred" methods report through the success and error lambdas they are
 * given.
 */
class SyncManager {

    /**
     * Gets Shared Collection ShareDetails
     */

    fun getSharedNoteGroupShareDetail(modelId: Long, priority: Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMNoteGroupSyncHelper().getSharedNotegroupShareDetail(modelId,priority,udStatus)
    }

    suspend fun getSharedNoteGroupShareDetailDeferred(collectionId: String, successCallback:(SuccessResponse<PrivateSharedUserResponse>)->Unit, errorCallback:(ErrorResponse)->Unit) {
        // Each callback is wrapped in a new lambda instead of being passed directly. The adapter
        // therefore holds the wrapper, and the caller's lambda is only reached when the wrapper
        // runs.
        getMNetworkAdapter().getCollectionNetworkAdapter().getShareDetailsOfCollectionSharedToMe(collectionId,{ successCallback(it) },{ errorCallback(it) })
    }

    suspend fun getSharedNoteMindMapDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        // Passes the nullable-returning suspend lambdas through unchanged, so the adapter may
        // invoke them from inside its own coroutine.
        getMNetworkAdapter().getNoteCardNetworkAdapter().getSharedNoteMindMap(noteCardId, success, error)
    }

    fun getSharedNoteReminders(modelId: Long, priority: Priority){
        getMSyncHelper().getMReminderSyncHelper().getSharedNoteReminders(modelId,priority)
    }

    /**
     * Gets Shared notecard ShareDetails
     */
    fun getSharedNoteShareDetail(modelId: Long, priority: Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMNoteCardSyncHelper().getSharedNoteShareDetail(modelId,priority,udStatus)
    }

    /**
     * Gets Shared notecard ShareDetails
     */
    suspend fun getSharedNoteShareDetailDeferred(noteCardId: String, successCallback:(SuccessResponse<PrivateSharedUserResponse>)->Unit, errorCallback:(ErrorResponse)->Unit){
        getMNetworkAdapter().getNoteCardNetworkAdapter().getSharedDetails(noteCardId,{ successCallback(it) },{ errorCallback(it) })
    }

    fun getSharedNoteTags(modelId: Long, priority: Priority) {
        getMSyncHelper().getMTagSyncHelper().getSharedNoteTags(modelId, priority)
    }

    /**
     * Gets Shared and Unshared Private NoteBook Details
     */

    fun getSharedNotebookDetail(modelId: Long, priority: Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMNoteBookSyncHelper().getSharedNotebookDetail(modelId,priority,udStatus)
    }

    fun getSharedNotegroupDetail(
        modelId: Long,
        priority: Priority,
        udStatus: TableColumnValues.UDStatus
    ) {
        getMSyncHelper().getMNoteGroupSyncHelper().getSharedNotegroupDetail(modelId, priority, udStatus)
    }

    /**
     * Gets Shared Offline NoteCards in a NoteGroup
     */

    fun getSharedOfflineNotesInNoteGroup(modelId: Long, priority: Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteGroupSyncHelper().getSharedOfflineNotesInNoteGroup(modelId,priority,udStatus)
    }

    /**
     * Gets Shared ResourceDetails
     */

    fun getSharedResourceDetails(modelId: Long, stringExtra: String, priority: Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMResourceSyncHelper().getSharedResourceDetails(modelId, stringExtra, priority, udStatus)
    }

    suspend fun getSharedResourceMindMapDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        // Needs both the note card id and the resource id, because the mind map is looked up for
        // one resource inside a shared note.
        getMNetworkAdapter().getNoteCardNetworkAdapter().getSharedResourceMindMap(noteCardId, resourceId, success, error)
    }

    /**
     * Gets Shared items detail data
     */

    fun getSharedSyncItems(priority: Priority){
        getMSyncHelper().getMNetworkSyncHelper().getSharedSyncItems(priority)
    }

    suspend fun getSharedTranscriptDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().getSharedTranscript(noteCardId, resourceId, success, error)
    }

    fun getSharedWithMeNotes(priority: Priority) {
        getMSyncHelper().getMNoteCardSyncHelper().getSharedWithMeNotes(priority)
    }

    /**
     * Gets Supported Plans
     */

    suspend fun getSupportedPlans(platform: String, source: String, country: String, successCallback:(SuccessResponse<SupportedPlanListResponse>)->Unit, errorCallback:(ErrorResponse)-> Unit) {
        getMNetworkAdapter().getPaymentsNetworkAdapter().getSupportedPlans(platform, source, country,{ successCallback(it) },{ errorCallback(it) })
    }

    /**
     * Gets Info of an unsynced item from all SyncTables
     */

    fun getSyncItemByModelIdAndSyncType(modelId: Long, syncType: Long, onQueryFetched:(SYNC_CAPSULE)->Unit) {
        // Hands back the matching SYNC_CAPSULE through onQueryFetched rather than as a return
        // value. Callers must not read the result right after this call.
        getMSyncHelper().getMRepoHelper().getSyncItemByModelIdAndSyncType(modelId,syncType,onQueryFetched)
    }

    /**
     * Gets All Unsynced items detail data
     */

    fun getSyncItems(priority: Priority){
        // Routes through the network sync helper, the same one used for getSharedSyncItems,
        // getSyncState and getTrashedItems.
        getMSyncHelper().getMNetworkSyncHelper().getSyncItems(priority)

    }

    /**
     * Gets Sync State
     */

    fun getSyncState(priority: Priority) {
        getMSyncHelper().getMNetworkSyncHelper().getSyncState(priority)
    }

    /**
     * Gets Shared and Unshared Private Tag Details
     */
    fun getTagDetail(modelId: Long, priority: Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMTagSyncHelper().getTagDetail(modelId, priority, udStatus)
    }

    fun getTagNotes(modelId: Long, priority: Priority) {
        getMSyncHelper().getMTagSyncHelper().getTagNotes(modelId, priority)
    }

    suspend fun getTagsDeferred(
        successCallback: (TagListResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Sorts by "-Tag.CreatedTime" and asks for one page of 30 tags from offset 0, so accounts
        // with more than 30 tags get only that first page here.
        getMNetworkAdapter().getTagNetworkAdapter().getAllTags("-Tag.CreatedTime",30,0,{ successCallback(it) },{ errorCallback(it) })
    }

    suspend fun  getTextCompletionDeferred(
        query: String,
        action: String,
        success: suspend (SuccessResponse<IAResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ){
        getMNetworkAdapter().getNoteBookAINetworkAdapter().getTextCompletion(query, action, success, error)
    }

    suspend fun getTextCompletionStream(
        query: String,
        action: String,
        onChunk: suspend (StreamingChunkResponse) -> Unit?,
        onFinalResponse: suspend (StreamingFinalResponse) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ){
        // Streaming form of getTextCompletionDeferred. onChunk can run many times for partial
        // output, and onFinalResponse carries the closing response. Whether error can follow
        // chunks that were already delivered depends on the adapter.
        getMNetworkAdapter().getNoteBookAINetworkAdapter().getTextCompletionStream(query, action, onChunk, onFinalResponse, error)
    }

    /**
     * The "Defferred" spelling is part of the public name, so callers refer to it as written.
     */
    suspend fun getTranscriptDefferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<String>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().getTranscript(noteCardId, resourceId, success, error)
    }

    suspend fun getTranscriptLanguageDeferred(
        success: suspend (SuccessResponse<IAResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        getMNetworkAdapter().getNoteBookAINetworkAdapter().getTranscriptLanguage(success, error)
    }

    suspend fun getTranslateLanguageDeferred(
        success: suspend (SuccessResponse<IAResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        getMNetworkAdapter().getNoteBookAINetworkAdapter().getTranslateLanguage(success, error)
    }

    suspend fun getTrashStorage(
        success: suspend (SuccessResponse<StorageResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().getTrashStorage(success, error)
    }

    fun getTrashedItems(priority: Priority){
        getMSyncHelper().getMNetworkSyncHelper().getTrashedItems(priority)
    }

    suspend fun getUploadIdDeferred(
        uploadIdRequest: UploadIdRequest,
        successCallback: suspend (UploadIdResponse) -> Unit?,
        errorCallback: suspend (ErrorResponse) -> Unit?
    ) {
        // Wraps suspend callbacks inside lambdas. The adapter's parameter types must therefore
        // accept a lambda that calls a suspend function; otherwise this would not compile.
        getMNetworkAdapter().getResourceNetworkAdapter().uploadId(uploadIdRequest, { successCallback(it) }, { errorCallback(it) })
    }

    fun getUserExportPassword(priority: Priority) {
        getMSyncHelper().getMUserProfileSyncHelper().getUserExportPassword(priority)
    }

    suspend fun getUserForIdDeferred(
        resourceId: String,
        success: suspend (SuccessResponse<UserForIdResponse>) -> Unit?,
        error: suspend (ErrorResponse) -> Unit?
    ) {
        getMNetworkAdapter().getCommonNetworkAdapter().getUserForId(resourceId, success, error)
    }

    fun getUserOrgPreference(priority: Priority) {
        getMSyncHelper().getMUserProfileSyncHelper().getUserOrgPreference(priority)

    }

    /**
     * Sync-queue form. getUserPasswordDeferred fetches the same password directly from the network
     * with callbacks.
     */
    fun getUserPassWord(priority: Priority) {
        getMSyncHelper().getMUserProfileSyncHelper().getUserPassword(priority)
    }

    suspend fun getUserPasswordDeferred(
        successCallback: (ZNUserPassword) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Unlike most Deferred methods, the success callback gets ZNUserPassword directly rather
        // than a SuccessResponse wrapper.
        getMNetworkAdapter().getUserProfileNetworkAdapter().getUserPassword({ successCallback(it) }, { errorCallback(it) })
    }

    fun getUserPreference(priority: Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMUserProfileSyncHelper().getUserPreference(priority, udStatus)

    }

    /**
     * Calls the same getUserProfile endpoint as getUserProfileDeferred. The only difference is
     * that these callbacks are not suspend functions.
     */
    suspend fun getUserPreferences(
        successCallback: (ZNUserProfile) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().getUserProfileNetworkAdapter().getUserProfile({ successCallback(it) }, { errorCallback(it) })
    }

    suspend fun getUserProfileDeferred(
        successCallback: suspend (ZNUserProfile) -> Unit,
        errorCallback: suspend (ErrorResponse) -> Unit
    ) {
        // Callbacks are suspend here, so they can be invoked from within the adapter's coroutine
        // without further wrapping.
        getMNetworkAdapter().getUserProfileNetworkAdapter().getUserProfile({ successCallback(it) }, { errorCallback(it) })
    }

}

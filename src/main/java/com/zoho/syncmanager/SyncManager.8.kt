package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.UDsRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.AIPromptResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.IAResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.TranslateRequest
import com.zoho.notebook_api_kit.response.ZNTag
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.helper.RepoHelper
import com.zoho.syncmanager.repo.SyncRepositoryImpl
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncManager {

    /**
     * Queues a fetch of all note groups at the given priority and returns at once; results arrive
     * through the sync helper, not as a return value.
     */
    fun getAllCollections(priority: DbUtil.Priority) {
        getMSyncHelper().getMNoteGroupSyncHelper().getAllNoteGroups(priority)
    }





    /**
     * The Deferred and suspend wrappers below only pick the matching network adapter and pass the
     * callbacks through. Each call gets its adapter fresh from getMNetworkAdapter, and the
     * callbacks run on whatever context the adapter invokes them on.
     */
    suspend fun downloadCommonFont(
        url: String,
        filePath: String,
        successCallback: (SuccessResponse<ByteReadChannel>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ){
        val networkAdapter = getMNetworkAdapter().getCommonNetworkAdapter()
        networkAdapter.downloadCommonFont(url = url, filePath = filePath, successCallback = {
            successCallback(it)
        }, errorCallback = {
            errorCallback(it)
        })
    }



    suspend fun downloadExportDataDeferred(
        service: String,
        resourceId: String,
        udsRequest: UDsRequest,
        successCallback: (SuccessResponse<ByteReadChannel>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getResourceNetworkAdapter()
        // The callbacks are passed through as is, so success and error run on the adapter's own
        // calling context; no dispatcher switch happens here.
        networkAdapter.downloadFromUDServer(service, resourceId, udsRequest, {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }


    suspend fun downloadNoteDeferred(
        noteBookId: String,
        noteCardId: String,
        password: String? = "",
        successCallback: (SuccessResponse<String>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getNoteCardNetworkAdapter()
        // A null password is sent as an empty string, so the adapter never receives null. An
        // explicit null and the default value behave the same.
        networkAdapter.downloadNote(noteBookId, noteCardId, (password ?: ""), {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    suspend fun downloadNoteSharedToMeDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getNoteCardNetworkAdapter()
        networkAdapter.downloadNoteSharedToMe(noteCardId, {
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun downloadNoteFromVersionDeferred(
        notebookId: String,
        noteCardId: String,
        version: String,
        success: suspend (SuccessResponse<String>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getNoteCardNetworkAdapter()
        networkAdapter.downloadNoteFromVersion(notebookId, noteCardId, version, {
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun downloadNoteFromVersionSharedToMeDeferred(
        noteCardId: String,
        version: String,
        successCallback: (SuccessResponse<String>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getNoteCardNetworkAdapter()
        networkAdapter.downloadNoteFromVersionSharedToMe(noteCardId, version, {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    /**
     * Only schedules the download through the note card sync helper; the modelId is the local row
     * id, and udStatus is passed on unchanged for the helper to track.
     */
    fun downloadNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper().downloadNote(modelId, priority, udStatus)
    }

    fun downloadSharedNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper().downloadSharedNoteCard(modelId, priority, udStatus)
    }

    fun downloadHtmlForNote(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNoteCardSyncHelper().downloadHtmlForNote(modelId, priority, udStatus)
    }

    fun downloadDocsFile(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMResourceSyncHelper().downloadDocsFile(modelId,priority, udStatus)
    }

    fun downloadThumbnail(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMResourceSyncHelper().downloadThumbnail(modelId,priority, udStatus)
    }

    fun downloadResource(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMResourceSyncHelper().downloadResource(modelId,priority, udStatus)
    }

    fun downloadSharedResource(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMResourceSyncHelper().downloadSharedResource(modelId,priority, udStatus)
    }

    /**
     * Transcripts go through the network sync helper, unlike the other resource downloads, which
     * use the resource sync helper.
     */
    fun downloadTranscript(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMNetworkSyncHelper().downloadTranscript(modelId,priority, udStatus)
    }

    fun downloadSmartContentContent(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMResourceSyncHelper().downloadSmartContent(modelId, priority, udStatus)
    }

    fun downloadShareNoteSmartContent(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMResourceSyncHelper().downloadShareNoteSmartContent(modelId, priority, udStatus)
    }


    fun downloadSharedResourceThumbnail(modelId: Long,priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMResourceSyncHelper().downloadSharedResourceThumbnail(modelId, priority, udStatus)
    }

    fun downloadCover(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMCoverSyncHelper().downloadCover(modelId, priority, udStatus)
    }

    fun downloadPublicCover(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMCoverSyncHelper().downloadPublicCover(modelId, priority, udStatus)
    }

    fun downloadUrl(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus){
        getMSyncHelper().getMResourceSyncHelper().downloadUrl(modelId, priority, udStatus)
    }

    fun downloadOcr(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().getMResourceSyncHelper().downloadOcr(modelId, priority, udStatus)
    }

    suspend fun editTagsDeferred(
        tagId: String,
        znTag: ZNTag,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit){
        val networkAdapter = getMNetworkAdapter().getTagNetworkAdapter()
        networkAdapter.editTags(tagId,znTag, {
            success(it)
        },{
            error(it)
        })
    }

    suspend fun getAIPromptsDeferred(
        success: suspend (SuccessResponse<AIPromptResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getNoteBookAINetworkAdapter()
        networkAdapter.getAIPrompts( {
            success(it)
        },{
            error(it)
        })
    }

    suspend fun detectLanguageDeferred(
        translateRequest: TranslateRequest,
        success: suspend (SuccessResponse<IAResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getNoteBookAINetworkAdapter()
        networkAdapter.detectLanguage(translateRequest, {
            success(it)
        },{
            error(it)
        })
    }

    suspend fun downloadResourceActivityDeferred(
        noteBookId: String,
        noteCardId: String,
        successCallback: (SuccessResponse<String>) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getResourceNetworkAdapter()
        networkAdapter.downloadResourceActivity(noteBookId, noteCardId, {
            successCallback(it)
        }, {
            errorCallback(it)
        })
    }

    suspend fun downloadSharedResourceDeferred(
        noteCardId: String,
        resourceId: String,
        filePath: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getResourceNetworkAdapter()
        networkAdapter.downloadSharedResource(noteCardId,resourceId,filePath, { response ->
            // Hand the result over only once the whole file has been received
            if (response.isTransferCompleted) {
                // Partial chunks are dropped silently here; the caller gets exactly one success
                // call, and only for a finished transfer.
                CoroutineScope(ioDispatcher()).launch {
                    success(response)
                }
            }
        }, {
            // Errors are relaunched on the IO dispatcher the same way, so success and error
            // handlers both run outside the caller's coroutine and outside its cancellation.
            CoroutineScope(ioDispatcher()).launch {
                error(it)
            }
        } )
    }


    suspend fun enableEmailIn(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getUserProfileNetworkAdapter()
        networkAdapter.enableEmailIn({
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun downloadPremiumMov(
        name: String,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getPaymentsNetworkAdapter()
        networkAdapter.downloadPremiumMov(name, {
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun enableTrial(
        notebookPlanId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        val networkAdapter = getMNetworkAdapter().getPaymentsNetworkAdapter()
        networkAdapter.enableTrial(notebookPlanId, {
            success(it)
        }, {
            error(it)
        })
    }

    suspend fun downloadResourceFromUDServerSuspended(
        url:String,
        service:String,
        resourceId:String,
        filePath: String,
        uDsRequest: UDsRequest,
        success: suspend (SuccessResponse<ByteReadChannel>) -> Unit,
        progress: (Int) -> Unit,
        error: suspend (ErrorResponse) -> Unit){

        val networkAdapter = getMNetworkAdapter().getResourceNetworkAdapter()
        networkAdapter.downloadResourceFromUDServer(url,
            service, resourceId, filePath, uDsRequest, { response, byteCount ->
            byteCount?.toInt()?.let { progress(it) }
            // Success fires once, only when the tracked file transfer reports completion; a null
            // tFileProgress counts as not finished, so partial chunks report progress only. Errors
            // go straight to the adapter without the IO relaunch used for success.
            if (response.tFileProgress?.isTransferCompleted == true){
                    // The adapter callback is not suspending, so the suspending success handler
                    // runs in a new coroutine on the IO dispatcher. It is not tied to this
                    // function's scope, so it may still run after this function returns and is not
                    // cancelled with the caller.
                    CoroutineScope(ioDispatcher()).launch {
                        success(response)
                    }
            }
        }, error)
    }

    /**
     * Resets the sync counts first and clears the local database only if that reset reports
     * UPDATE_SUCCESS. On any other status the database is left intact, so a failed reset never
     * leaves an empty database with stale counts.
     */
    fun forceFullFetch(){
        getMSyncHelper().getMRepoHelper().resetCountInSyncPreferences(
            callback = { status ->
                if (status==RepoHelper.Status.UPDATE_SUCCESS){
                    // The completion callback of resetDatabase is ignored, so callers get no
                    // signal when the wipe finishes.
                    getMSyncHelper().getMNetworkSyncHelper().resetDatabase(){}
                }
            }
        )
    }

    /**
     * Resets only the notebook part of the full-fetch state, leaves the database as it is, and
     * ignores the reset status.
     */
    fun forceNotebookFullFetch(){
        getMSyncHelper().getMRepoHelper().resetCountInSyncPreferences(
            resetFullFetch = SyncRepositoryImpl.ResetFullFetch.NOTEBOOK,
            callback = {}
        )
    }

    /**
     * Only delegates to the trash sync helper; any outcome is reported through that helper, not
     * here.
     */
    fun emptyTrash(){
        getMSyncHelper().getMTrashSyncHelper().emptyTrash()
    }
}

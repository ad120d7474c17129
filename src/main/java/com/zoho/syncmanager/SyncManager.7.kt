package com.zoho.syncmanager

import com.zoho.notebook_api_kit.data_classes.APISubscription
import com.zoho.notebook_api_kit.data_classes.ResourceRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteCoverResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MindMapResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.notebook_api_kit.response.ResourceResponse
import com.zoho.notebook_api_kit.response.ZNUserPassword
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.util.SyncType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SyncManager{
    //SyncPurpose- Resource:Create
    //Where to use this API:User Adds resource to NoteCard
    //Expected Behaviour:Create Sync Item for Resource gets added and the resource gets created
    fun createResource(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        // A sync item is queued through the sync helper, and no network call is made here. The
        // udStatus is passed on unchanged.
        getMSyncHelper().mResourceSyncHelper.createResource(modelId, priority, udStatus)
    }

    //SyncPurpose- Resource:Create
    //Where to use this API:User Adds resource to NoteCard
    //Expected Behaviour:Resource gets added
    //Resource is added directly without create sync item, SUCCESS/ERROR callback is returned
    suspend fun createResourceDeferred(
        noteCardId: String,
        noteBookId: String,
        createResourceRequest: ResourceRequest,
        attachment: String,
        fileName: String,
        mimeType: String,
        success: (ResourceResponse) -> Unit,
        onProgress: (Int) -> Unit,
        error: (ErrorResponse) -> Unit
    ) {
        // The adapter takes noteBookId before noteCardId, which is the reverse of this function's
        // parameter order. Keep the order if either signature changes.
        getMNetworkAdapter().resourceNetworkAdapter.createResource(
            noteBookId,
            noteCardId,
            attachment,
            createResourceRequest,
            fileName,
            mimeType,
            { response ->
                response.progress?.let { onProgress(it) }
                // Progress and data come through the same callback. Each field is forwarded only
                // when it is non-null, so success can be called after any number of progress
                // updates. If data never arrives, success is never called.
                response.data?.let { success(it) }
            },
            { error(it) },
        )
    }

    //SyncPurpose- Resource:Create Mindmap
    //Where to use this API:User Creates Mindmap for a resource
    //Expected Behaviour:Resource mindmap gets added
    //MindMap added directly without create sync item, SUCCESS/ERROR callback is returned
    suspend fun createResourceMindMapDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The success and error callbacks are passed through unwrapped, so they run in whatever
        // context the adapter invokes them.
        getMNetworkAdapter().noteCardNetworkAdapter.createResourceMindMap(
            noteCardId,
            resourceId,
            success,
            error
        )
    }

    //SyncPurpose- Resource:Create Mindmap
    //Where to use this API:User Creates Mindmap for a resource inside the shared notebook
    //Expected Behaviour:Resource mindmap gets added
    //MindMap added directly without create sync item, SUCCESS/ERROR callback is returned
    suspend fun createSharedResourceMindMapDeferred(
        noteCardId: String,
        resourceId: String,
        success: suspend (SuccessResponse<MindMapResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // This is the same as createResourceMindMapDeferred, but it calls the shared notebook
        // endpoint.
        getMNetworkAdapter().noteCardNetworkAdapter.createSharedResourceMindMap(
            noteCardId,
            resourceId,
            success,
            error
        )
    }

    //SyncPurpose- User:Create Subscription for guest
    //Expected Behaviour:Subscription for the guest user is created
    //SUCCESS/ERROR callback is returned
    suspend fun createSubscriptionForGuest(
        apiSubscription:APISubscription,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().paymentsNetworkAdapter.createSubscriptionForGuest(
            apiSubscription,
            success,
            error
        )
    }

    //SyncPurpose- Tag:Create
    //Where to use this API:User Creates a new Tag
    //Expected Behaviour:Creates Sync item for the tag cration and creates the tag
    fun createTag(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().mTagSyncHelper.createTag(modelId, priority, udStatus)
    }

    //SyncPurpose- User:CreateUserPassword
    //Where to use this API:User Adds a new password
    //Expected Behaviour:The user's password is created
    //SUCCESS/ERROR callback is returned
    suspend fun createUserPasswordDeferred(
        userPassword: ZNUserPassword,
        successCallback: (ZNUserPassword) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only it.data is passed to successCallback, and the rest of the success wrapper is
        // dropped.
        getMNetworkAdapter().userProfileNetworkAdapter.createUserPassword(
            userPassword,
            { successCallback(it.data) },
            { errorCallback(it) },
        )
    }

    //SyncPurpose- NoteCard:DELETE Committed Note
    //Where to use this API:User deletes a committed note
    //Expected Behaviour:Committed note gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteCommittedNoteDeferred(
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.deleteCommittedNote(
            noteCardId,
            success,
            error
        )
    }

    //SyncPurpose- Cover:Delete
    //Where to use this API:User Deletes Cover
    //Expected Behaviour:Creates SYnc item for Cover deletion and Deletes the Cover
    fun deleteCover(modelId: Long) {
        getMSyncHelper().mCoverSyncHelper.deleteCover(modelId)
    }

    //SyncPurpose- Cover:Delete
    //Where to use this API:User Deletes Cover
    //Expected Behaviour:Cover gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteCoverDeferred(
        coverId: String,
        successCallback: (DeleteCoverResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only the DeleteCoverResponse payload reaches successCallback.
        getMNetworkAdapter().coverNetworkAdapter.deleteCover(
            coverId,
            { successCallback(it.data) },
            { errorCallback(it) },
        )
    }

    //SyncPurpose- User:Consent Delete
    //Where to use this API:User Deletes EmailInId
    //Expected Behaviour:EmailInId gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteEmailInConsent(
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().userProfileNetworkAdapter.deleteEmailIn(
            success,
            error
        )
    }

    //SyncPurpose- Group:DELETE
    //Where to use this API:User Deletes Group
    //Expected Behaviour:Group gets deleted
    fun deleteGroup(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().mNoteGroupSyncHelper.deleteGroup(modelId, priority)
    }

    //SyncPurpose- NoteCard:Delete
    //Where to use this API:User Deletes a Note
    //Expected Behaviour:The note card gets deleted
    fun deleteNote(modelId: Long, udStatus: TableColumnValues.UDStatus) {
        // udStatus is passed as a named argument, and the helper's other parameters keep their
        // defaults.
        getMSyncHelper().mNoteCardSyncHelper.deleteNoteCard(modelId, udStatus = udStatus)
    }

    //SyncPurpose- NoteBoard:delete note board
    //Where to use this API:User deleting note board
    //Expected Behaviour:the note board will be deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteNoteBoard(
        noteBoardId: String,
        success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        // The callbacks are wrapped in lambdas, and the full SuccessResponse is still passed
        // through.
        getMNetworkAdapter().noteBoardNetworkAdapter.deleteNoteBoard(
            noteBoardId,
            { success(it) },
            { error(it) }
        )
    }

    //SyncPurpose- NoteBoard:delete note board list
    //Where to use this API:User deleting note board list
    //Expected Behaviour:the note board list will be deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteBoardNetworkAdapter.deleteNoteBoardList(
            noteBoardId,
            noteBoardListId,
            success,
            error
        )
    }

    //SyncPurpose- Notebook:Delete
    //Where to use this API:User Delete Notebook
    //Expected Behaviour:Creates Sync Item for Notebook and deletes the notebook
    fun deleteNoteBook(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        getMSyncHelper().mNoteBookSyncHelper.deleteNoteBook(modelId, priority, udStatus)
    }

    /**
     * There is no priority argument here, unlike the group and notebook trash deletes.
     */
    fun deleteNoteFromTrash(modelId: Long) {
        getMSyncHelper().mNoteCardSyncHelper.deleteNoteFromTrash(modelId)
    }


    fun deleteNoteGroupFromTrash(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().mNoteGroupSyncHelper.deleteNoteGroupFromTrash(modelId, priority)
    }


    fun deleteNotebookFromTrash(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().mNoteBookSyncHelper.deleteNotebookFromTrash(modelId, priority)
    }

    //SyncPurpose- NoteCard:delete Org Share
    //Where to use this API:User deleted Org Share
    //Expected Behaviour:Org share of the note gets deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteOrgShareDeferred(
        notebookId: String,
        noteCardId: String,
        success: suspend (SuccessResponse<NoteCardStatusResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit
    ) {
        getMNetworkAdapter().noteCardNetworkAdapter.deleteOrgShare(
            notebookId,
            noteCardId,
            success,
            error
        )
    }

    //SyncPurpose- Deletes the Sync Item
    //Where to use this API:User deletes Sync item
    //Expected Behaviour:Sync item is deleted
    suspend fun deleteSyncItem(model: SYNC_CAPSULE) {
        // This suspends until the repository delete returns.
        getMSyncHelper().mRepoHelper.deleteSyncItem(model)
    }

    // modelType: 1 note, 2 group, 3 notebook, 4 resource, 6 tag
    suspend fun deleteSyncItemForModelId(modelId: Long, modelType: Int) {
        // Items come back by model id alone, so one id can return sync items of several model
        // types. Each item is matched against modelType before it is deleted. A null list means
        // nothing is deleted.
        val list = getMSyncHelper().mRepoHelper.getSyncItemsById(modelId)
        list?.let { list ->
            for (item in list) {
                // The sync_type is compared as an Int. Only the five modelType values 1, 2, 3, 4
                // and 6 delete anything. Any other value, 5 included, leaves every item in place.
                // Items whose sync_type does not belong to the requested model type are kept, so a
                // note item is never removed when a notebook id happens to match.
                if (modelType == 3 && SyncType.isNotebookSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 1 && SyncType.isNoteSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 2 && SyncType.isGroupSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 6 && SyncType.isTagSyncType(item.sync_type.toInt())) {
                    deleteSyncItem(item)
                } else if (modelType == 4 && SyncType.isResourceSyncType(item.sync_type.toInt())
                ) {
                    // Resource items are removed only when modelType is 4 and the sync type is a
                    // resource sync type. Items are deleted one at a time and in list order, each
                    // waiting for the previous suspend call to finish.
                    deleteSyncItem(item)
                }
            }
        }
    }

    //SyncPurpose- Deletes the Sync Item Not SUSPENDED
    //Where to use this API:User deletes Sync item
    //Expected Behaviour:Sync item is deleted
    fun deleteSyncItemNotSuspended(model: SYNC_CAPSULE) {
        // A new CoroutineScope is created on every call and is never kept or cancelled. The
        // function returns before the row is deleted, and a caller cannot wait for it or see a
        // failure. Use deleteSyncItem from a coroutine when the deletion has to finish before the
        // next step.
        CoroutineScope(ioDispatcher()).launch {
            getMSyncHelper().mRepoHelper.deleteSyncItem(model)
        }
    }

    //SyncPurpose- Deletes the Key Sync Preference
    //Where to use this API:User deletes Key Sync preference
    //Expected Behaviour:Sync Preference Key is deleted
    fun deleteSyncPreferenceByKey(key: String) {
        getMSyncHelper().mRepoHelper.deleteSyncPreferenceByKey(key)
    }

    //SyncPurpose- Tag:Delete
    //Where to use this API:User Deletes Tag
    //Expected Behaviour:Creates the Sync Item for Tag deletion and Deletes the Tag
    fun deleteTag(modelId: Long, priority: DbUtil.Priority) {
        getMSyncHelper().mTagSyncHelper.deleteTag(modelId, priority)
    }

    //SyncPurpose- User:DeleteUserPassword
    //Where to use this API:User Removes password
    //Expected Behaviour:User's password is Deleted
    //SUCCESS/ERROR callback is returned
    suspend fun deleteUserPasswordDeferred(
        password:String,
        successCallback: (NetworkResponse) -> Unit,
        errorCallback: (ErrorResponse) -> Unit
    ) {
        // Only it.data is passed to successCallback.
        getMNetworkAdapter().userProfileNetworkAdapter.deleteUserPassword(
            password,
            { successCallback(it.data) },
            { errorCallback(it) }
        )
    }


}

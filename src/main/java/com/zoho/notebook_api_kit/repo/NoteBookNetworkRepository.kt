package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.EventRequest
import com.zoho.notebook_api_kit.data_classes.SearchRequest
import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBookResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBookListResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SearchResponse
import com.zoho.notebook_api_kit.response.SharedNotebookUpdateResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.notebook_api_kit.response.TrashNoteBookResponse
import com.zoho.notebook_api_kit.response.UpdateSharedNotebookResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.ZNNotebook

interface NoteBookNetworkRepository {

    /**
     * Method to get the information of the notebook
     * @param notebookId NoteBook Id
     *
     * */
    suspend fun getNotebookInfo(
        notebookId: String,
        success: (suspend (SuccessResponse<ZNNotebook>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {})


    /**
     * Method to create a notebook in the user account
     *
     * */
    suspend fun createNotebook(
        znNotebook: ZNNotebook,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit,
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to update notebook information
     *
     * */
    suspend fun updateNotebook(
        znNotebook: ZNNotebook,
        notebookId: String,
        success: suspend (SuccessResponse<ZNNotebook>) -> Unit,
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to get the users of a notebook shared by me
     *
     *
     * */
    suspend fun getUsersFromNotebookSharedByMe(
        notebookId: String,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {})


    /**
     * Method to get a page of notebooks
     *
     * */
    suspend fun getNotebooks(
        limit: Int,
        view: String,
        state: Boolean,
        offset: Int,
        success: (suspend (SuccessResponse<NoteBookListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to get a sorted page of notebooks
     *
     * */
    suspend fun getNotebooksSorted(
        limit: Int,
        sortColumn: String,
        viewType: String,
        saveState: Boolean,
        offset: Int,
        success: (suspend (SuccessResponse<NoteBookListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to delete the given notebooks
     *
     * */
    suspend fun deleteNotebooks(
        notebookIdList: List<String>,
        success: (suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to delete a particular notebook
     *
     * */
    suspend fun deleteNotebook(
        notebookId: String,
        statusChangedTime: Long,
        success: (suspend (SuccessResponse<DeleteNoteBookResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to move notebooks to trash
     *
     * */
    suspend fun trashNotebooks(
        notebookIds: List<String>,
        success: (suspend (SuccessResponse<TrashNoteBookResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to update notebook sharing status
     *
     * */
    suspend fun updateNotebookByCoOwner(
        notebookId: String,

        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to unshare a notebook shared to me
     *
     * */
    suspend fun unShareNotebookSharedToMe(
        notebookId: String,
        success: (suspend (SuccessResponse<NetworkResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to get details of notebook shared to my account by other user
     *
     *
     * */
    suspend fun getDetailOfNotebookSharedToMe(
        notebookId: String,
        includeShareCreate: Boolean = false,
        success: (suspend (SuccessResponse<ZNNotebook>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to share a notebook with users
     *
     * */
    suspend fun shareNotebook(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to update shared settings notebook
     *
     * */
    suspend fun updateNotebookSharedByMe(
        notebookId: String,
        shareUserList: ShareUserListRequest,
        success: (suspend (SuccessResponse<UpdateSharedNotebookResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to remove users from a notebook shared by me
     *
     * */
    suspend fun removeUsersFromNotebookSharedByMe(
        notebookId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to get the users of a notebook shared by me
     * */
    suspend fun getUsersFromNoteBookSharedByMe(
        notebookId: String,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to share a notebook as a co-owner
     *
     * */
    suspend fun shareNotebookByCoOwner(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to remove users from a notebook as a co-owner
     *
     * */
    suspend fun removeUserFromNotebookByCoOwner(
        notebookId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to get the users of a notebook shared to me
     *
     * */
    suspend fun getUsersFromNotebookSharedToMe(
        notebookId: String,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to get the sharing details of a notebook shared to me
     *
     * */
    suspend fun getSharedDetailOfNotebookSharedToMe(
        notebookId: String,
        success: (suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to privately share a notebook
     *
     *
     * */
    suspend fun shareNotebookCreatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to update the private sharing of a notebook
     *
     *
     * */
    suspend fun shareNotebookUpdatePrivate(
        notebookId: String,
        shareUserListRequest: ShareUserListRequest,
        success: (suspend (SuccessResponse<SharedNotebookUpdateResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to remove users from a privately shared notebook
     *
     * */
    suspend fun removeUserFromPrivateSharedNotebook(
        notebookId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: (suspend (SuccessResponse<UserListResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )


    /**
     * Method to get the sync events of a privately shared notebook
     *
     * */
    suspend fun getPrivateSharedNotebookSyncEvents(
        notebookId: String,
        eventRequest: EventRequest,
        success: (suspend (SuccessResponse<SyncEventResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to search with the given request
     *
     * */
    suspend fun search(
        apiSearch: SearchRequest,
        success: (suspend (SuccessResponse<SearchResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {})


    /**
     * Method to search notebooks
     * */
    suspend fun searchNotebook(
        query: String,
        limit: Int,
        offset: Int,
        success: (suspend (SuccessResponse<SearchResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )

    /**
     * Method to Search Note within a Notebook
     * */
    suspend fun searchInNotebook(
        apiSearch: SearchRequest,
        notebookId: String,
        success: (suspend (SuccessResponse<SearchResponse>) -> Unit),
        error: (suspend (ErrorResponse) -> Unit) = {}
    )
}

/*
 * Declares the suspend contract for remote note board operations, where every call reports its
 * outcome through caller-supplied suspend callbacks instead of a return value. Methods fall into
 * four groups: board covers and board CRUD, sharing boards with other users, boards shared to the
 * current user, and lists held inside a board. Each success callback gets a SuccessResponse typed
 * to that operation, and each error callback gets an ErrorResponse. The interface sets no call
 * order; board-list methods take the parent noteBoardId alongside the list id.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.BoardListsModel
import com.zoho.notebook_api_kit.response.CoverListResponse
import com.zoho.notebook_api_kit.response.DeleteNoteBoardResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.MoveBoardRequestModel
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.NoteBoardInsideListResponse
import com.zoho.notebook_api_kit.response.NoteBoardListResponse
import com.zoho.notebook_api_kit.response.NoteBoardModel
import com.zoho.notebook_api_kit.response.NoteBoardReorderResponse
import com.zoho.notebook_api_kit.response.PrivateSharedUserResponse
import com.zoho.notebook_api_kit.response.SearchBoardListResource
import com.zoho.notebook_api_kit.response.SharedNoteBoardUpdateResponse
import com.zoho.notebook_api_kit.response.UpdateNoteBoardModel
import com.zoho.notebook_api_kit.response.UserListResponse

/**
 * Every method returns Unit, so results reach the caller only through the success or error lambda.
 * Both lambdas are suspend, so they may call other suspend functions.
 */
interface NoteBoardNetworkRepository {

    /**
     * Up to reorderNoteBoard, and for the sharing and shared-to-me methods too, error defaults to
     * an empty lambda, so callers that omit it ignore failures silently.
     */
    suspend fun getNoteBoardCovers(filter: String, includePublic: Boolean, includeCoverThumb: Boolean, success: suspend (SuccessResponse<CoverListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    suspend fun createNoteBoard(noteBoard: NoteBoardModel, success: suspend (SuccessResponse<NoteBoardModel>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    /**
     * offset, limit and sortColumn go straight to the implementation as given, and this contract
     * puts no range or allowed values on them.
     */
    suspend fun getAllNoteBoards(offset: Int, limit: Int, sortColumn: String, success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    /**
     * Shares NoteBoardListResponse with getAllNoteBoards but adds resourceType and a nullable
     * includeShare. With includeShare null, the caller leaves the choice to the implementation
     * instead of forcing true or false.
     */
    suspend fun getAllResources(offset: Int, limit: Int, sortColumn: String, includeShare: Boolean?, resourceType: String, success: suspend (SuccessResponse<NoteBoardListResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    suspend fun getNoteBoardPreview(noteBoardId: String, success: suspend (SuccessResponse<NoteBoardModel>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    suspend fun updateNoteBoard(noteBoardId: String, updateNoteBoardModel: UpdateNoteBoardModel, success: suspend (SuccessResponse<NoteBoardModel>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    suspend fun deleteNoteBoard(
        noteBoardId: String, success: suspend (SuccessResponse<DeleteNoteBoardResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    /**
     * preCursorNoteBoardId is nullable, so a caller can reorder without naming a neighbouring
     * board.
     */
    suspend fun reorderNoteBoard(noteBoardId: String, sortColumn: String, preCursorNoteBoardId: String?, success: suspend (SuccessResponse<NoteBoardReorderResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })

    suspend fun shareNoteBoardToUsers(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = { }
    )
    /**
     * Takes the same ShareUserListRequest as shareNoteBoardToUsers, but its success payload is a
     * SharedNoteBoardUpdateResponse, not a UserListResponse.
     */
    suspend fun updateUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<SharedNoteBoardUpdateResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = { }
    )
    /**
     * Users to remove are named by email in emailIds rather than by a request object. sharedType
     * is nullable and may be left out.
     */
    suspend fun removeUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        emailIds: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = { }
    )
    suspend fun getUsersFromNoteBoardSharedByMe(
        noteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = { }
    )

    /**
     * The three shared-to-me methods take only the board id, each with its own success payload
     * type.
     */
    suspend fun getNoteBoardPreviewSharedToMe(noteBoardId: String, success: suspend (SuccessResponse<NoteBoardModel>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    suspend fun unShareNoteBoardSharedToMe(noteBoardId: String, success: suspend (SuccessResponse<NetworkResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })
    suspend fun getDetailsOfNoteBoardSharedToMe(noteBoardId: String, success: suspend (SuccessResponse<PrivateSharedUserResponse>) -> Unit, error: suspend (ErrorResponse) -> Unit = { })

    /**
     * From here to the end of the interface, error has no default, so every caller of a board-list
     * method must supply an error handler.
     */
    suspend fun createNoteBoardList(
        noteBoardId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    /**
     * Paged like getAllNoteBoards, but scoped to one board through noteBoardId.
     */
    suspend fun getInsideNoteBoardList(
        noteBoardId: String,
        offset: Int,
        limit: Int,
        sortColumn: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    suspend fun getBoardListDetails(
        noteBoardId: String,
        boardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    suspend fun updateNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        boardListModel: BoardListsModel,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    suspend fun deleteNoteBoardList(
        noteBoardId: String,
        noteBoardListId: String,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    /**
     * moveBoardRequestModel is nullable, so a call may carry no move details.
     */
    suspend fun moveBoardListResources(
        noteBoardId: String,
        boardListId: String,
        moveBoardRequestModel: MoveBoardRequestModel?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    /**
     * Although named preCursorNoteBoardId, this nullable id is taken with a boardListId, and it is
     * nullable as in reorderNoteBoard.
     */
    suspend fun reorderBoardList(
        noteBoardId: String,
        boardListId: String,
        preCursorNoteBoardId: String?,
        success: suspend (SuccessResponse<NoteBoardInsideListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)

    /**
     * The only board-list method that takes no noteBoardId, and its success payload is a
     * SearchBoardListResource, not a NoteBoardInsideListResponse.
     */
    suspend fun searchNotesInBoardList(
        searchQuery: String,
        offset: Int,
        limit: Int,
        boardListId: String,
        success: suspend (SuccessResponse<SearchBoardListResource>) -> Unit,
        error: suspend (ErrorResponse) -> Unit)



}

/*
 * Defines a coroutine contract for whiteboard sharing calls, split between boards others shared
 * with the current user and boards the user shared out. Every method takes the whiteboard id and
 * reports its outcome through suspend callbacks, a typed success wrapper or an ErrorResponse,
 * instead of a return value. The error callback defaults to an empty lambda, so failures go
 * unhandled unless a handler is passed.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.data_classes.ShareUserListRequest
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import com.zoho.notebook_api_kit.response.UserListResponse
import com.zoho.notebook_api_kit.response.WhiteboardResponse

/**
 * Error is each method's last parameter, so a trailing lambda binds to error, not success; success
 * must be passed by name or in order.
 */
interface WhiteBoardNetworkRepository {

    // shared to me

    suspend fun unShareWhiteBoardSharedToMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getSharedDetailOfWhiteBoardSharedToMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getUsersFromWhiteBoardSharedToMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * Unlike getSharedDetailOfWhiteBoardSharedToMe, this takes an includeShareCreate flag that
     * defaults to false.
     */
    suspend fun getDetailOfWhiteBoardSharedToMe(
        whiteBoardId: String,
        includeShareCreate: Boolean = false,
        success: suspend (SuccessResponse<WhiteboardResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    // shared by me

    suspend fun removeUsersFromWhiteBoardSharedByMe(
        whiteBoardId: String,
        emailIdList: List<String>,
        sharedType: String?,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    /**
     * This takes the same ShareUserListRequest as shareWhiteBoard but reports a NetworkResponse
     * instead of a UserListResponse.
     */
    suspend fun updateWhiteBoardSharedByMe(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<NetworkResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun getUsersFromWhiteBoardSharedByMe(
        whiteBoardId: String,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )

    suspend fun shareWhiteBoard(
        whiteBoardId: String,
        shareUserListRequest: ShareUserListRequest,
        success: suspend (SuccessResponse<UserListResponse>) -> Unit,
        error: suspend (ErrorResponse) -> Unit = {}
    )
}

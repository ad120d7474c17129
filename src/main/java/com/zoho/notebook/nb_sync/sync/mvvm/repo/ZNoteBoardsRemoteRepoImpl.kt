/*
 * Exposes noteboard and boardlist server operations as suspend functions backed by a Retrofit
 * service. Each method wraps exactly one service call in handleRequest, inherited from
 * BaseRepoImpl, and returns its Either<APIError, SuccessResponse> unchanged. JSON payloads arrive
 * as strings and are sent as request bodies with a "text/json" content type. The repository holds
 * no state beyond the lazily created service.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.BaseRepoImpl
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse
import com.zoho.notebook.nb_sync.sync.mvvm.interceptor.ConnectivityInterceptor

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit

/**
 * The retrofit instance is kept only to build the service; the connectivity interceptor is handed
 * straight to BaseRepoImpl and is not used here directly.
 */
class ZNoteBoardsRemoteRepoImpl @Inject constructor(private val retrofit: Retrofit,
                                                     connectivityInterceptor: ConnectivityInterceptor
) : BaseRepoImpl(connectivityInterceptor), ZNoteBoardsRemoteRepo {

    /**
     * The service is created on the first request, not at injection, and that one instance is
     * reused afterwards; Kotlin's default lazy is synchronized, so concurrent first calls share
     * it.
     */
    private val api: ZNoteBoardsApiService by lazy { retrofit.create(ZNoteBoardsApiService::class.java) }

    override suspend fun createBoardList(noteboardId: String, jsonStr: String): Either<APIError, SuccessResponse> =
            handleRequest {
                // The JSON string is sent as the raw request body, without being parsed or checked
                // here.
                api.createBoardList(noteboardId, jsonStr.toRequestBody(
                    "text/json".toMediaTypeOrNull()))
            }

    override suspend fun deleteBoardlist(noteboardId: String, boardListId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.deleteBoardlist(noteboardId, boardListId)
            }

    override suspend fun deleteNoteboard(noteboardId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.deleteNoteboard(noteboardId)
            }

    override suspend fun favouriteNoteboard(noteboardId: String, jsonStr: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.favouriteNoteboard(noteboardId, jsonStr.toRequestBody(
                    "text/json".toMediaTypeOrNull()))
            }

    override suspend fun getBoardListDetails(noteboardId: String, boardListId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.getBoardListDetails(noteboardId, boardListId)
            }

    /**
     * Argument order differs from the service call: sortColumn comes first here but is passed
     * last, after boardId, boardListId and the two flags.
     */
    override suspend fun getBoardListResources(sortColumn: String, boardId: String, boardListId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                // The two true arguments are positional; their order must match the parameter
                // order of getBoardListResources.
                api.getBoardListResources(boardId,boardListId,true,true, sortColumn)
            }

    override suspend fun getCollaborators(): Either<APIError, SuccessResponse> =
            handleRequest {
                api.getCollaborators()
            }

    /**
     * This method forwards to the service's getBoardList and moves boardId from last to first, so
     * (0, 20, "name", "b1") becomes getBoardList("b1", 0, 20, "name").
     */
    override suspend fun getInsideNoteBoardList(offset: Int, limit: Int, sortColumn: String, boardId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.getBoardList(boardId,offset, limit,sortColumn)
            }

    /**
     * Same reordering as the non-shared variant, but sent to the shared-board endpoint.
     */
    override suspend fun getInsideSharedNoteBoardList(offset: Int, limit: Int, sortColumn: String, boardId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.getSharedBoardList(boardId,offset, limit,sortColumn)
            }

    override suspend fun getSharedBoardListResources(sortColumn: String, boardListId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                // Named arguments keep the flags matched to their parameters whatever their order,
                // and no board id is passed for shared boardlists.
                api.getSharedBoardListResources(boardListId, includeCount = true, noteCardDetail = true, sortColumn =  sortColumn)
            }

    override suspend fun moveBoardListResources(boardId: String, boardListId: String, jsonString: String): Either<APIError, SuccessResponse> =
            handleRequest {
                // The move payload is sent unaltered with the same "text/json" content type as the
                // other body-carrying calls.
                api.moveBoardListResources(boardId,boardListId,jsonString.toRequestBody("text/json".toMediaTypeOrNull()))
            }

    override suspend fun reorderBoardList(boardId: String, boardListId: String, precursorBoardlistId: String?): Either<APIError, SuccessResponse> =
            handleRequest {
                // precursorBoardlistId may be null and is forwarded as is.
                api.reorderBoardList(boardId,boardListId,precursorBoardlistId)
            }

    override suspend fun searchNoteInBoardlist(searchQuery: String, offset: Int, limit: Int, boardListId: String): Either<APIError, SuccessResponse> =
            handleRequest{
                // Arguments keep the same order as this method's parameters.
                api.searchNoteInBoardlist(searchQuery,offset,limit,boardListId)
            }

    override suspend fun unshareNoteboard(noteboardId: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.unshareNoteboard(noteboardId)
            }

    override suspend fun updateBoardList(noteboardId: String, boardListId: String, jsonStr: String): Either<APIError, SuccessResponse> =
            handleRequest {
                // The JSON body is built the same way as in createBoardList.
                api.updateBoardList(noteboardId, boardListId, jsonStr.toRequestBody("text/json".toMediaTypeOrNull()))
            }

    override suspend fun updateNoteboard(noteboardId: String, jsonStr: String): Either<APIError, SuccessResponse> =
            handleRequest {
                api.updateNoteboard(noteboardId, jsonStr.toRequestBody("text/json".toMediaTypeOrNull()))
            }
}

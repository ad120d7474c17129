/*
 * Contract for noteboard and board-list remote calls. Each call folds its outcome into Either,
 * with APIError on the left and SuccessResponse on the right, so callers never handle a raw HTTP
 * Response. JSON payloads come in as plain Strings, and the implementation must wrap them into
 * request bodies.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook.nb_sync.sync.mvvm.base.Either
import com.zoho.notebook.nb_sync.sync.mvvm.base.SuccessResponse

interface ZNoteBoardsRemoteRepo {
    suspend fun createBoardList(noteboardId: String, jsonStr: String) : Either<APIError, SuccessResponse>
    suspend fun updateBoardList(noteboardId: String, boardListId: String, jsonStr: String) : Either<APIError, SuccessResponse>
    /**
     * A null precursor leaves the reorder request without a precursor query parameter.
     */
    suspend fun reorderBoardList(boardId: String, boardListId: String, precursorBoardlistId: String?) : Either<APIError, SuccessResponse>
    suspend fun deleteBoardlist(noteboardId: String, boardListId: String) : Either<APIError, SuccessResponse>
    suspend fun getBoardListDetails(noteboardId: String, boardListId: String) : Either<APIError, SuccessResponse>
    suspend fun getCollaborators() : Either<APIError, SuccessResponse>
    suspend fun updateNoteboard(noteboardId: String, jsonStr: String) : Either<APIError, SuccessResponse>
    suspend fun favouriteNoteboard(noteboardId: String, jsonStr: String) : Either<APIError, SuccessResponse>
    /**
     * Argument order differs from the service: sortColumn comes first here, then the noteboard and
     * board-list ids.
     */
    suspend fun getBoardListResources(sortColumn: String, boardId: String, boardListId: String) : Either<APIError, SuccessResponse>
    suspend fun getSharedBoardListResources(sortColumn: String, boardListId: String) : Either<APIError, SuccessResponse>
    suspend fun searchNoteInBoardlist(searchQuery: String, offset: Int, limit: Int, boardListId: String): Either<APIError, SuccessResponse>
    /**
     * Takes offset, limit and sortColumn before the board id, the reverse of the service's
     * ordering.
     */
    suspend fun getInsideNoteBoardList(offset: Int, limit: Int, sortColumn: String, boardId: String): Either<APIError, SuccessResponse>
    suspend fun getInsideSharedNoteBoardList(offset: Int, limit: Int, sortColumn: String, boardId: String): Either<APIError, SuccessResponse>
    suspend fun deleteNoteboard(noteboardId: String) : Either<APIError, SuccessResponse>
    suspend fun unshareNoteboard(noteboardId: String) : Either<APIError, SuccessResponse>
    /**
     * jsonString is the same serialized move payload the service sends as its JSONString part.
     */
    suspend fun moveBoardListResources(boardId: String, boardListId: String, jsonString: String): Either<APIError, SuccessResponse>
}

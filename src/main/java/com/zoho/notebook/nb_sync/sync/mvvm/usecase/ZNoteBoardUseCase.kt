/*
 * Wraps the board calls of zBoardsRemoteRepo, reached through the injected ApiRepoHelper, and
 * turns each two-branch repository result into a plain value for callers. The repository wrappers
 * pass two lambdas to fold: the first reads a code from its argument or returns an empty default,
 * and the second checks the runtime type of the response model. Status-style methods return an
 * Int? code, with -1 when the model is not a BaseResponseAPI. Lookup methods return the typed
 * model, null or an empty list. The board-list resources call also accepts a raw ResponseBody and
 * parses its JSON by hand, and the class holds no state besides the helper.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.usecase

import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_sync.sync.mvvm.ApiRepoHelper
import com.zoho.notebook.nb_sync.sync.mvvm.base.APIBoardListResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.APIInsideNoteBoardList
import com.zoho.notebook.nb_sync.sync.mvvm.base.APISearchBoardListResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.BaseResponseAPI
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.CollaboratorsResponse

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import org.json.JSONObject

class ZNoteBoardUseCase @Inject constructor(private val apiRepoHelper: ApiRepoHelper) {


    /**
     * Returns the first branch's code unchanged. In the second branch a BaseResponseAPI model
     * gives its own code and any other model type gives -1, so -1 marks a body of an unexpected
     * type.
     */
    suspend fun deleteNoteboard(noteboardId: String) : Int? {
        return apiRepoHelper.zBoardsRemoteRepo.deleteNoteboard(noteboardId).fold({
            it.code
        }, {
            if(it.model is BaseResponseAPI) {
                it.model.code
            } else {
                -1
            }
        })
    }

    /**
     * Passes jsonString through unparsed as the request content and maps the result to a code as
     * deleteNoteboard does.
     */
    suspend fun favoriteNoteboard(noteboardId : String, jsonString : String) : Int? {
        return apiRepoHelper.zBoardsRemoteRepo.favouriteNoteboard(noteboardId, jsonString).fold({
            it.code
        }, {
            if(it.model is BaseResponseAPI) {
                it.model.code
            } else {
                -1
            }
        })
    }

    /**
     * Same code mapping as deleteNoteboard: the first branch's code, the model's code, or -1.
     */
    suspend fun unshareNoteboard(noteboardId: String) : Int? {
        return apiRepoHelper.zBoardsRemoteRepo.unshareNoteboard(noteboardId).fold({
            it.code
        }, {
            if(it.model is BaseResponseAPI) {
                it.model.code
            } else {
                -1
            }
        })
    }

    /**
     * Gives an empty APIBoardListResource from the first branch or when the model is of neither
     * expected type, so callers always get a non-null object, with default fields in those cases.
     */
    suspend fun getBoardListResources(sortColumn : String, boardId : String, boardListId : String) : APIBoardListResource {
        return apiRepoHelper.zBoardsRemoteRepo.getBoardListResources(sortColumn, boardId, boardListId).fold({
            APIBoardListResource()
        }, {
            if(it.model is APIBoardListResource) {
                it.model
            } else if(it.model is ResponseBody) {
                // Raw body: parse the board resources from the JSON by hand
                val jString = StorageUtils.getInstance().readFromInputStream(it.model.byteStream())
                val jsonObject = JSONObject(jString)
                val apiBoardListResource = APIBoardListResource()
                // total_count and board_resources are required because getInt and getJSONArray
                // throw when the key is missing. Every per-resource field below is checked with
                // has() first and keeps the BoardResource default when absent. For example,
                // {"total_count":2,"board_resources":[{"name":"A"},{}]} gives totalCount 2 and two
                // resources: the first named A, the second with all defaults.
                apiBoardListResource.totalCount = jsonObject.getInt("total_count")
                val boardResources = ArrayList<BoardResource>()
                // The array is looked up again by key on each pass, and the resources keep the
                // order of the JSON array.
                for (i in 0 until jsonObject.getJSONArray("board_resources").length()) {
                    val resObj = jsonObject.getJSONArray("board_resources").getJSONObject(i)
                    val boardResource = BoardResource()
                    if (resObj.has("added_to_board_time")) {
                        boardResource.addedToBoardTime = resObj.getLong("added_to_board_time")
                    }
                    if (resObj.has("boardlist_id")) {
                        boardResource.boardlistId = resObj.getString("boardlist_id")
                    }
                    if (resObj.has("color")) {
                        boardResource.color = resObj.getString("color")
                    }
                    if (resObj.has("boardlist_resource_type")) {
                        boardResource.boardlistResourceType = resObj.getInt("boardlist_resource_type")
                    }
                    if (resObj.has("boardlist_resource_order")) {
                        boardResource.boardlistResourceOrder = resObj.getInt("boardlist_resource_order")
                    }
                    if (resObj.has("created_time")) {
                        boardResource.createdTime = resObj.getString("created_time")
                    }
                    if (resObj.has("description")) {
                        boardResource.description = resObj.getString("description")
                    }
                    if (resObj.has("favorite")) {
                        boardResource.favorite = resObj.getBoolean("favorite")
                    }
                    if (resObj.has("is_collection")) {
                        boardResource.isCollection = resObj.getBoolean("is_collection")
                    }
                    if (resObj.has("is_locked")) {
                        boardResource.isLocked = resObj.getBoolean("is_locked")
                    }
                    if (resObj.has("is_shared_public")) {
                        boardResource.isSharedPublic = resObj.getBoolean("is_shared_public")
                    }
                    if (resObj.has("is_tagged")) {
                        boardResource.isTagged = resObj.getBoolean("is_tagged")
                    }
                    if (resObj.has("last_accessed_time")) {
                        boardResource.lastAccessedTime = resObj.getString("last_accessed_time")
                    }
                    if (resObj.has("latitude")) {
                        boardResource.latitude = resObj.getDouble("latitude")
                    }
                    if (resObj.has("location")) {
                        boardResource.location = resObj.getString("location")
                    }
                    if (resObj.has("longitude")) {
                        boardResource.longitude = resObj.getDouble("longitude")
                    }
                    if (resObj.has("modified_time")) {
                        boardResource.modifiedTime = resObj.getString("modified_time")
                    }
                    if (resObj.has("name")) {
                        boardResource.name = resObj.getString("name")
                    }
                    if (resObj.has("notebook_id")) {
                        boardResource.notebookId = resObj.getString("notebook_id")
                    }
                    if (resObj.has("notecard_id")) {
                        boardResource.notecardId = resObj.getString("notecard_id")
                    }
                    if (resObj.has("size")) {
                        boardResource.size = resObj.getInt("size")
                    }
                    if (resObj.has("type")) {
                        boardResource.type = resObj.getString("type")
                    }
                    // These two keys are matched in camelCase, unlike the snake_case keys above,
                    // so the JSON must use exactly these spellings to be picked up.
                    if (resObj.has("typeVersion")) {
                        boardResource.typeVersion = resObj.getInt("typeVersion")
                    }
                    if (resObj.has("znmlVersion")) {
                        boardResource.znmlVersion = resObj.getInt("znmlVersion")
                    }
                    boardResources.add(boardResource)

                }
                // The parsed list replaces whatever boardResources the new object started with.
                apiBoardListResource.boardResources = boardResources

                apiBoardListResource
            } else {
                APIBoardListResource()
            }
        })
    }

    /**
     * The safe cast returns null for any model that is not BoardLists, so null covers both the
     * first branch and an unexpected body.
     */
    suspend fun getBoardListDetails(boardId : String, boardListId : String) : BoardLists? {
        return apiRepoHelper.zBoardsRemoteRepo.getBoardListDetails(boardId, boardListId).fold({
            null
        }, {
            (it.model as? BoardLists)
        })
    }

    /**
     * precursorBoardlistId is passed through unchanged, null included. The result maps to a code
     * as in deleteNoteboard.
     */
    suspend fun reorderBoardList(boardId : String, boardListId : String, precursorBoardlistId: String?) : Int? {
        return apiRepoHelper.zBoardsRemoteRepo.reorderBoardList(boardId, boardListId, precursorBoardlistId).fold({
            it.code
        }, {
            if(it.model is BaseResponseAPI) {
                it.model.code
            } else {
                -1
            }
        })
    }

    /**
     * jsonStr is sent as given. The result is null from the first branch or when the model is not
     * BoardLists.
     */
    suspend fun updateBoardList(noteboardId: String, boardListId: String, jsonStr: String): BoardLists? {
        return apiRepoHelper.zBoardsRemoteRepo.updateBoardList(noteboardId, boardListId, jsonStr).fold({
            null
        }, {
            (it.model as? BoardLists)
        })
    }

    /**
     * Same code mapping as deleteNoteboard, with -1 for a model that is not BaseResponseAPI.
     */
    suspend fun deleteBoardList(noteboardId: String, boardListId: String): Int? {
        return apiRepoHelper.zBoardsRemoteRepo.deleteBoardlist(noteboardId, boardListId).fold({
            it.code
        }, {
            if(it.model is BaseResponseAPI) {
                it.model.code
            } else {
                -1
            }
        })
    }
    /**
     * limit defaults to 100 and goes to the repository with offset for paging. The first branch
     * and any model other than APISearchBoardListResource both give a fresh empty list, so an
     * empty list here does not by itself mean the search found nothing.
     */
    suspend fun searchNoteInBoardList(query: String, offset: Int, limit: Int = 100, boardlistId: String) : ArrayList<BoardResource> {
        return apiRepoHelper.zBoardsRemoteRepo.searchNoteInBoardlist(query, offset, limit, boardlistId).fold( {
            ArrayList()
        }, {
            if(it.model is APISearchBoardListResource) {
                it.model.boardResources
            } else {
                ArrayList()
            }
        })
    }

    /**
     * Returns the BoardLists model only when the second branch carries one, otherwise null.
     */
    suspend fun updateNoteboard(noteboardId: String, jsonString: String): BoardLists? {
        return apiRepoHelper.zBoardsRemoteRepo.updateNoteboard(noteboardId, jsonString).fold( {
            null
        }, {
            if(it.model is BoardLists) {
                it.model
            } else {
                null
            }
        })
    }

    /**
     * Pages with offset and limit (default 20), sorted by sortColumn (default CustomOrder).
     * Returns the boardLists of an APIInsideNoteBoardList, or else a new empty list.
     */
    suspend fun getInsideNoteBoardList(offset : Int, limit: Int = 20, sortColumn: String = "CustomOrder", boardId: String) : ArrayList<BoardLists> {
        return apiRepoHelper.zBoardsRemoteRepo.getInsideNoteBoardList(offset, limit, sortColumn, boardId).fold( {
            ArrayList()
        }, {
            if(it.model is APIInsideNoteBoardList) {
                it.model.boardLists
            } else {
                ArrayList()
            }
        })
    }

    /**
     * Same mapping and defaults as getInsideNoteBoardList, but calls the repository's shared-board
     * variant.
     */
    suspend fun getInsideSharedNoteBoardList(offset : Int, limit: Int = 20, sortColumn: String = "CustomOrder", boardId: String) : ArrayList<BoardLists> {
        return apiRepoHelper.zBoardsRemoteRepo.getInsideSharedNoteBoardList(offset, limit, sortColumn, boardId).fold( {
            ArrayList()
        }, {
            if(it.model is APIInsideNoteBoardList) {
                it.model.boardLists
            } else {
                ArrayList()
            }
        })
    }

    /**
     * Returns the created BoardLists model from the second branch, or null from the first branch
     * or for any other model type.
     */
    suspend fun createBoardList(noteboardId: String, jsonStr : String) : BoardLists? {
        return apiRepoHelper.zBoardsRemoteRepo.createBoardList(noteboardId, jsonStr).fold( {
            null
        }, {
            if(it.model is BoardLists) {
                it.model
            } else {
                null
            }
        })
    }

    /**
     * Takes no arguments. Returns a CollaboratorsResponse model or null, with the same type check
     * as the other lookups.
     */
    suspend fun getCollaborators() : CollaboratorsResponse? {
        return apiRepoHelper.zBoardsRemoteRepo.getCollaborators().fold( {
            null
        }, {
            if(it.model is CollaboratorsResponse) {
                it.model
            } else {
                null
            }
        })
    }

    suspend fun getSharedBoardListResources(
        sortColumn: String = "CustomOrder",
        boardListId: String,
        boardId: String
    ): APIBoardListResource = withContext(Dispatchers.Default) {
        APIBoardListResource()
    }

    /**
     * Forwards jsonString with the board and board-list ids. The code mapping is the same as
     * deleteNoteboard's: the first branch's code, the model's code, or -1.
     */
    suspend fun moveBoardListResources(
        boardId: String,
        boardListId: String,
        jsonString: String
    ): Int? {

        return apiRepoHelper.zBoardsRemoteRepo
            .moveBoardListResources(boardId, boardListId, jsonString).fold( {
                it.code
        }, {
                if(it.model is BaseResponseAPI) {
                     it.model.code
                } else  {
                    -1
                }
        })

    }
}

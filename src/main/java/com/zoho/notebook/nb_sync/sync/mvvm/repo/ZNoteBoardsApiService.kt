/*
 * Retrofit definitions for noteboard, board-list, collaborator and note-card search endpoints, all
 * suspending and all returning a Retrofit Response, so HTTP error codes arrive as unsuccessful
 * responses rather than exceptions and callers must check them. Writes send their payload as one
 * multipart part named JSONString. Relative paths resolve under the client's base URL; paths
 * starting with "/api/v1/" resolve from the host root instead. The base URL is therefore expected
 * to end at the same API prefix.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.mvvm.base.APIBoardListResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.APIInsideNoteBoardList
import com.zoho.notebook.nb_sync.sync.mvvm.base.APISearchBoardListResource
import com.zoho.notebook.nb_sync.sync.mvvm.base.BoardLists
import com.zoho.notebook.nb_sync.sync.mvvm.base.CollaboratorsResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ZNoteBoardsApiService {
    /**
     * The JSON payload is already serialized; the caller wraps it in a RequestBody with its own
     * media type.
     */
    @Multipart
    @POST("noteboards/{noteboard_id}/boardlists")
    suspend fun createBoardList(@Path(value = "noteboard_id") noteBoardId: String, @Part("JSONString") jsonStr: RequestBody) : Response<BoardLists>

    @Multipart
    @PUT("noteboards/{noteboard_id}/boardlists/{boardlist_id}")
    suspend fun updateBoardList(@Path(value = "noteboard_id") noteBoardId: String, @Path(value = "boardlist_id") boardListId: String, @Part("JSONString") jsonStr: RequestBody) : Response<BoardLists>

    @GET("share/collaborators")
    suspend fun getCollaborators(): Response<CollaboratorsResponse>

    @GET("noteboards/{noteboard_id}/boardlists/{boardlist_id}")
    suspend fun getBoardListDetails(@Path(value = "noteboard_id") noteBoardId: String, @Path(value = "boardlist_id") boardListId: String): Response<BoardLists>

    /**
     * Paging uses offset plus limit, so the next page starts at offset + limit, e.g. 0 then 20
     * with limit 20.
     */
    @GET("noteboards/{noteboard_id}/boardlists")
    suspend fun getBoardList(@Path(value = "noteboard_id") noteBoardId: String, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int, @Query(value = "sort_column") sortColumn: String): Response<APIInsideNoteBoardList>

    /**
     * Same query shape as getBoardList, but read through the share prefix.
     */
    @GET("share/noteboards/{noteboard_id}/boardlists")
    suspend fun getSharedBoardList(@Path(value = "noteboard_id") noteBoardId: String, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int, @Query(value = "sort_column") sortColumn: String): Response<APIInsideNoteBoardList>

    /**
     * updateNoteboard and favouriteNoteboard hit the same PUT; only the JSON content decides what
     * changes.
     */
    @Multipart
    @PUT("noteboards/{noteboard_id}")
    suspend fun updateNoteboard(@Path(value = "noteboard_id") noteboardId: String, @Part("JSONString") jsonStr: RequestBody): Response<APIInsideNoteBoardList>

    @Multipart
    @PUT("noteboards/{noteboard_id}")
    suspend fun favouriteNoteboard(@Path(value = "noteboard_id") noteboardId: String, @Part("JSONString") jsonStr: RequestBody): Response<APIInsideNoteBoardList>

    @DELETE("noteboards/{noteboard_id}/boardlists/{boardlist_id}")
    suspend fun deleteBoardlist(@Path(value = "noteboard_id") noteBoardId: String, @Path(value = "boardlist_id") boardListId: String): Response<APIInsideNoteBoardList>

    /**
     * Returns the raw body, so the caller parses it itself, unlike the shared variant below, which
     * is converted to APIBoardListResource.
     */
    @GET("/api/v1/noteboards/{noteboard_id}/boardlists/{boardlist_id}/resources")
    suspend fun getBoardListResources(@Path(value = "noteboard_id") noteBoardId: String, @Path(value = "boardlist_id") boardListId: String,
            @Query(value = "include_count") includeCount: Boolean, @Query(value = "notecard_detail") noteCardDetail: Boolean, @Query(value = "sort_column") sortColumn: String): Response<ResponseBody>

    /**
     * Addressed by board-list id alone; no noteboard id is part of the shared path.
     */
    @GET("/api/v1/share/boardlists/{boardlist_id}/resources")
    suspend fun getSharedBoardListResources(@Path(value = "boardlist_id") boardListId: String,
                                      @Query(value = "include_count") includeCount: Boolean, @Query(value = "notecard_detail") noteCardDetail: Boolean, @Query(value = "sort_column") sortColumn: String): Response<APIBoardListResource>

    /**
     * Search is scoped to one board list through the boardlist_id query rather than a path
     * segment.
     */
    @GET("search/notecards")
    suspend fun searchNoteInBoardlist(@Query(value = "query") searchQuery: String, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int, @Query(value = "boardlist_id") boardListId: String): Response<APISearchBoardListResource>

    @DELETE("noteboards/{noteboard_id}")
    suspend fun deleteNoteboard(@Path(value = "noteboard_id") noteboardId: String): Response<APIInsideNoteBoardList>

    @DELETE("share/noteboards/{noteboard_id}")
    suspend fun unshareNoteboard(@Path(value = "noteboard_id") noteboardId: String): Response<BoardLists>

    @PUT("/api/v1/noteboards/{noteboard_id}/boardlists/{boardlist_id}/reorder")
    suspend fun reorderBoardList(@Path(value = "noteboard_id") noteBoardId: String, @Path(value = "boardlist_id") boardListId: String,
                                 @Query(value = "precursor_boardlist_id") precursorBoardlistId: String?) : Response<APIInsideNoteBoardList>

    /**
     * Which resources move, and presumably their target, travel inside the JSONString part; the
     * path names only the source board list.
     */
    @Multipart
    @PUT("/api/v1/noteboards/{noteboard_id}/boardlists/{boardlist_id}/resources/move")
    suspend fun moveBoardListResources(@Path(value = "noteboard_id") noteBoardId: String, @Path(value = "boardlist_id") boardListId: String,
                                          @Part("JSONString") jsonString: RequestBody) : Response<APIInsideNoteBoardList>
}

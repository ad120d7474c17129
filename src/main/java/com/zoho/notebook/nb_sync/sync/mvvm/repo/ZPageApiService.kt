/*
 * Retrofit endpoints for pages inside a whiteboard. Unlike the noteboard service, creation sends
 * JSONString as a form-urlencoded field from a plain String, not as a multipart part. Listing
 * pages by offset and limit, with include_count as a flag, works for both owned and shared
 * whiteboards.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.mvvm.base.ZPageApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ZPageApiService {
    /**
     * The spaceId parameter fills the whiteboard_id path segment.
     */
    @GET("whiteboards/{whiteboard_id}/pages")
    suspend fun getAll(@Path(value = "whiteboard_id") spaceId: String, @Query(value = "include_count") includeCount: Boolean, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int, @Query(value = "sort_column") sortColumn: String): Response<ZWhiteBoardApi>

    @FormUrlEncoded
    @POST("whiteboards/{whiteboard_id}/pages")
    suspend fun create(@Path(value = "whiteboard_id") spaceId: String, @Field("JSONString") jsonString: String): Response<ZPageApi>

    @DELETE("whiteboards/{whiteboard_id}/pages/{page_id}")
    suspend fun delete(@Path(value = "whiteboard_id") whiteBoardId: String, @Path(value = "page_id") pageId: String): Response<ZPageApi>

    /**
     * Unlike getAll, this call sends no sort_column, so ordering is left to the server.
     */
    @GET("share/whiteboards/{whiteboard_id}/pages")
    suspend fun getSharedAll(@Path(value = "whiteboard_id") spaceId: String, @Query(value = "include_count") includeCount: Boolean, @Query(value = "offset") offset: Int, @Query(value = "limit") limit: Int): Response<ZWhiteBoardApi>
}

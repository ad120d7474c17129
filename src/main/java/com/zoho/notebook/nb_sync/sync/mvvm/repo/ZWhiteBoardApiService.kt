/*
 * Declares the Retrofit endpoints for whiteboards: listing them a page at a time, reading one or
 * its preview, and creating, updating and deleting. Create, update and delete each accept an
 * optional X-ZOHO-Request-From header.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardApi
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZWhiteBoardListApi
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ZWhiteBoardApiService {

    /**
     * offset and limit choose the slice of the list to return, and sort_column names the field to
     * order it by.
     */
    @GET("whiteboards")
    suspend fun getAll(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("sort_column") sort_column: String
    ): Response<ZWhiteBoardListApi>

    @GET("whiteboards/{whiteboard_id}")
    suspend fun get(
        @Path("whiteboard_id") spaceId: String
    ): Response<ZWhiteBoardApi>

    @GET("whiteboards/{whiteboard_id}/preview")
    suspend fun getPreview(
        @Path("whiteboard_id") spaceId: String
    ): Response<ZWhiteBoardApi>

    /**
     * When tagName is null, Retrofit leaves the X-ZOHO-Request-From header out of the request.
     */
    @FormUrlEncoded
    @POST("whiteboards")
    suspend fun create(
        @Field("JSONString") param: String,
        @Header("X-ZOHO-Request-From") tagName: String?
    ): Response<ZWhiteBoardApi>

    /**
     * Unlike create, this sends a multipart body. If params is null, Retrofit drops that part.
     */
    @Multipart
    @PATCH("whiteboards/{whiteboard_id}")
    suspend fun update(
        @Path("whiteboard_id") spaceId: String,
        @Part("JSONString") params: RequestBody?,
        @Header("X-ZOHO-Request-From") tagName: String?
    ): Response<ZWhiteBoardApi>

    @DELETE("whiteboards/{whiteboard_id}")
    suspend fun delete(
        @Path("whiteboard_id") spaceId: String,
        @Header("X-ZOHO-Request-From") tagName: String?
    ): Response<ZWhiteBoardApi>

}

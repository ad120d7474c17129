/*
 * Declares suspending Retrofit endpoints for visitor media under a screen name: posting to the
 * media collection, reading a media item's status, updating that item, and posting activity stats
 * for it. Each call returns the raw Retrofit Response around a SalesIQRestResponse, so callers
 * must check HTTP success before reading the body.
 */
package com.zoho.livechat.android.modules.calls.data.remote

import com.zoho.livechat.android.modules.calls.data.model.CheckStatusResponse
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Retrofit service for call-related API calls.
 */
internal interface CallApiService {

  /**
   * The caller builds and encodes the RequestBody.
   */
  @POST("visitor/v3/{screen_name}/media")
  suspend fun media(
    @Path("screen_name") screenName: String,
    @Body body: RequestBody
  ): Response<SalesIQRestResponse<MediaResponse>>

  /**
   * Retrofit throws IllegalArgumentException for a null path value, so callers must pass a
   * non-null mediaId despite the nullable type.
   */
  @GET("visitor/v3/{screen_name}/media/{media_id}/status")
  suspend fun status(
    @Path("screen_name") screenName: String,
    @Path("media_id") mediaId: String?
  ): Response<SalesIQRestResponse<CheckStatusResponse>>

  @PUT("visitor/v3/{screen_name}/media/{media_id}")
  suspend fun updateAction(
    @Path("screen_name") screenName: String,
    @Path("media_id") mediaId: String,
    @Body body: RequestBody
  ): Response<SalesIQRestResponse<MediaResponse>>

  /**
   * This endpoint uses the v2 path and returns no payload, only Unit.
   */
  @POST("visitor/v2/{screen_name}/stats/{media_id}/media/activity")
  suspend fun updateActivity(
    @Path("screen_name") screenName: String,
    @Path("media_id") mediaId: String,
    @Body body: RequestBody
  ): Response<SalesIQRestResponse<Unit>>
}

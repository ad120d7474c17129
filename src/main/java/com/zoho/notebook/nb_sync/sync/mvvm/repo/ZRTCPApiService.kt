/*
 * Declares the Retrofit endpoints for real-time conferences: creating one, reading the active one
 * and fetching a client OTP for a conference key and user.
 */
package com.zoho.notebook.nb_sync.sync.mvvm.repo

import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConference
import com.zoho.notebook.nb_sync.sync.mvvm.base.ZConferenceResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ZRTCPApiService {

    /**
     * The whole conference travels as one form field named JSONString.
     */
    @FormUrlEncoded
    @POST("rtcp/conference")
    suspend fun createConference(
        @Field("JSONString") param: String
    ): Response<ZConference>

    @GET("rtcp/activeconference")
    suspend fun getActiveConference(): Response<ZConferenceResponse>

    /**
     * Both arguments go out as query parameters.
     */
    @GET("rtcp/clientotp")
    suspend fun getClientOTP(
        @Query("conference_key") conferenceKey: String,
        @Query("user_id") userId: String
    ): Response<ZConference>

}

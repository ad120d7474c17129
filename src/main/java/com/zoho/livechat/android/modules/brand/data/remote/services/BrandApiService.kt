/*
 * Declares the Retrofit calls for an app's visitor presence status and its prechat forms, both
 * under the visitor v2 path keyed by screen name and app id. Each returns the raw Retrofit
 * Response, so callers must check the HTTP result before reading the SalesIQRestResponse body.
 */
package com.zoho.livechat.android.modules.brand.data.remote.services

import com.zoho.livechat.android.modules.brand.data.remote.entities.BrandStatus
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BrandApiService {

    @GET("visitor/v2/{screen_name}/apps/{app_id}/presence")
    suspend fun getStatus(
        @Path("screen_name") screenName: String,
        @Path("app_id") appId: String,
        @Query("components") components: String
    ): Response<SalesIQRestResponse<BrandStatus>>

    /**
     * Nullable query parameters default to null, and Retrofit leaves null query values out of the
     * URL, so a bare call sends only avuid and clear_context.
     */
    @GET("visitor/v2/{screen_name}/apps/{app_id}/forms/prechat")
    suspend fun getForms(
        @Path("screen_name") screenName: String,
        @Path("app_id") appId: String,
        @Query("avuid") avuid: String,
        @Query("clear_context") clearContext: Boolean,
        @Query("app_status") appStatus: String? = null,
        @Query("visitor_question") visitorQuestion: String? = null,
        @Query("fetchallfields") fetchAllFields: Boolean? = null,
        @Query("version") version: Int? = null,
        @Query("visibility") visibility: String? = null,
        @Query("last_sync_time") lastSyncTime: Long? = null
    ): Response<SalesIQRestResponse<FormResponse>>

}

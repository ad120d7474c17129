/*
 * Retrofit declarations of two suspending HTTP calls: one fetches an arbitrary URL as raw bytes,
 * the other posts a caller-built body to a debug-log path under a screen name.
 */
package com.zoho.livechat.android.modules.common.data.remote.services

import com.zoho.livechat.android.modules.common.data.remote.annotations.IgnoreBaseUrlRedirection
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface CommonApiService {

    @GET
    @IgnoreBaseUrlRedirection
    suspend fun getFile(@Url url: String): Response<ResponseBody>

    /**
     * The screen name fills the first path segment, so this path resolves against the configured
     * base URL.
     */
    @POST("{screen_name}/logdebuginfo.ls")
    suspend fun logDebugInfo(
        @Path(value = "screen_name") screenName: String,
        @Body requestBody: RequestBody
    ): Response<SalesIQRestResponse<Unit>>
}

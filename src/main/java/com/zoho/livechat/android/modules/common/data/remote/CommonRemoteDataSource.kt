/*
 * Wraps the shared API service for two calls: posting a debug report for a screen, and downloading
 * a file to a local path. Each call goes through a mapping helper that turns the Retrofit call
 * into a SalesIQResponse. One instance is shared through getInstance, and the service is built
 * from the Retrofit instance on first use.
 */
package com.zoho.livechat.android.modules.common.data.remote

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestFileCall
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.services.CommonApiService
import com.zoho.salesiqembed.ktx.buildRequestBody
import java.io.File

internal class CommonRemoteDataSource private constructor() {

    /**
     * Built lazily, so the Retrofit instance is only requested when the first call is made.
     */
    private val commonApiService: CommonApiService by lazy {
        DataModule.getRetrofitInstance().create(CommonApiService::class.java)
    }

    /**
     * The body always carries the type. Message and stack trace are added only when non-null, so
     * absent values are left out of the body instead of being sent as null.
     */
    suspend fun logDebugInfo(screenName: String, debugInfo: DebugInfo): SalesIQResponse<Unit> = makeRetrofitRestCall {
        commonApiService.logDebugInfo(
            screenName,
            buildRequestBody {
                addProperty("type", debugInfo.type)
                debugInfo.message?.let { addProperty("message", it) }
                debugInfo.stackTrace?.let { addProperty("stack_trace", it) }
                this
            }
        )
    }

    /**
     * The target path is handed to makeRetrofitRestFileCall together with the call, and the
     * response's data is typed as a File.
     */
    suspend fun getFile(url: String, filePath: String): SalesIQResponse<out File> = makeRetrofitRestFileCall(filePath) {
        commonApiService.getFile(url)
    }

    companion object {
        private var instance: CommonRemoteDataSource? = null
        private val lock = Any()

        /**
         * The lock makes concurrent first calls create only one instance; every later call returns
         * the stored one.
         */
        fun getInstance(): CommonRemoteDataSource = synchronized(lock) {
            instance ?: CommonRemoteDataSource().also { instance = it }
        }
    }
}

/*
 * Serves the common domain calls. It reads the stored screen name, maps domain debug info to the
 * remote entity, and forwards both calls to the remote data source, converting each
 * SalesIQResponse into a SalesIQResult. One instance is kept through getInstance, and both data
 * sources are fetched on first use.
 */
package com.zoho.livechat.android.modules.common.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import java.io.File

internal class CommonRepository private constructor(
    private val application: Application
) : BaseCommonRepository {

    private val commonRemoteDataSource: CommonRemoteDataSource by lazy {
        CommonRemoteDataSource.getInstance()
    }

    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(application)
    }

    override suspend fun logDebugInfo(debugInfoData: DebugInfoData): SalesIQResult<Unit> {
        // Without a stored screen name nothing is sent; the call fails with an error that carries
        // only this message.
        val screenName = commonPreferencesLocalDataSource.screenName
            ?: return SalesIQResult.failure(Throwable("Screen name must not be null to log debug info"))
        // Each domain case maps to its matching remote entity and carries only the stack trace.
        // The when is exhaustive over the sealed class, so a new case must be mapped here before
        // it compiles.
        val debugInfo = when (debugInfoData) {
            is DebugInfoData.NullApplicationContext -> DebugInfo.NullApplicationContext(debugInfoData.stackTrace)
            is DebugInfoData.NullApplicationContextFromAttachInfoData -> DebugInfo.NullApplicationContextFromAttachInfo(debugInfoData.stackTrace)
        }
        return commonRemoteDataSource.logDebugInfo(screenName, debugInfo).toSalesIQResult()
    }

    override suspend fun getFile(url: String, filePath: String): SalesIQResult<File> {
        // The remote response is typed with out File; converting it gives the SalesIQResult<File>
        // that the interface returns.
        @Suppress("UNCHECKED_CAST")
        return commonRemoteDataSource.getFile(url, filePath).toSalesIQResult()
    }

    companion object {
        private var instance: CommonRepository? = null
        private val lock = Any()

        /**
         * The application from the first call is kept. Later calls return the same instance
         * whatever application they pass.
         */
        fun getInstance(application: Application): CommonRepository = synchronized(lock) {
            instance ?: CommonRepository(application).also { instance = it }
        }
    }
}

/*
 * Logs debug info without blocking: each logDebugInfo call launches a coroutine on the application
 * scope that passes the data to LogDebugInfoUseCase. The use case and its CommonRepository are
 * built lazily on first use.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.LogDebugInfoUseCase
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.launch

object LoggerUtil {

    private val commonRepository: CommonRepository by lazy {
        // The !! throws if MobilistenInitProvider has no application at first access; the
        // exception surfaces inside the launched coroutine.
        val application = MobilistenInitProvider.application()!!
        CommonRepository.getInstance(application)
    }
    private val logDebugInfoUseCase by lazy {
        LogDebugInfoUseCase(commonRepository)
    }
    private val appScope get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfoUseCase.invoke(debugInfoData)
        }
    }
}

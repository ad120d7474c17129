/*
 * Passes a DebugInfoData to the common repository's logDebugInfo and returns its result. Unlike
 * the other use cases here, it uses BaseCommonRepository and is a suspend function, so it must be
 * called from a coroutine.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.modules.common.domain.repositories.BaseCommonRepository
import com.zoho.livechat.android.modules.common.result.SalesIQResult

internal class LogDebugInfoUseCase(private val commonRepository: BaseCommonRepository) {
    internal suspend operator fun invoke(debugInfoData: DebugInfoData): SalesIQResult<Unit> = commonRepository.logDebugInfo(debugInfoData)
}

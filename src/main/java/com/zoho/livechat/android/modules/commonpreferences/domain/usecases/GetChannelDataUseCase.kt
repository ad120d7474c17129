/*
 * Returns the repository's getChannel result unchanged, so the caller gets its SalesIQResult, and
 * the Channel inside it may be null.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.livechat.android.modules.core.domain.entities.Channel

internal class GetChannelDataUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    operator fun invoke(): SalesIQResult<Channel?> {
        return commonPreferencesRepository.getChannel()
    }
}

/*
 * Reads the stored custom URI scheme through the repository's getDataIntentFilter and returns its
 * SalesIQResult unchanged. The scheme inside may be null, and UpdateCustomUriSchemeUseCase writes
 * the same type.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class GetDataIntentFilterUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    operator fun invoke(): SalesIQResult<SalesIQDomainCustomUriScheme?> {
        return commonPreferencesRepository.getDataIntentFilter()
    }
}

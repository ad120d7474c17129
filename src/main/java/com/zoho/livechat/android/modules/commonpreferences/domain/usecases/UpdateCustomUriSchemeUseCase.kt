/*
 * Hands a custom URI scheme, which may be null, to the repository's updateCustomUriScheme and
 * returns its SalesIQResult unchanged. GetDataIntentFilterUseCase returns the same type from
 * getDataIntentFilter.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class UpdateCustomUriSchemeUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    operator fun invoke(salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme?) : SalesIQResult<Unit> {
        return commonPreferencesRepository.updateCustomUriScheme(salesIQDomainCustomUriScheme)
    }
}

/*
 * Non-suspending use case that reads the current credentials from the repository and returns them
 * wrapped in SalesIQResult.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class GetSalesIQAuthUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * No copy or check is made here, so the SalesIQAuth comes straight from the repository.
     */
    internal operator fun invoke(): SalesIQResult<SalesIQAuth> {
        return authenticationRepository.getAuth()
    }
}

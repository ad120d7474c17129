/*
 * Non-suspending use case that asks the repository whether the current access token is valid.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class GetIsAccessTokenValidUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * Any failure comes back inside the SalesIQResult rather than as false.
     */
    internal operator fun invoke(): SalesIQResult<Boolean> {
        return authenticationRepository.isAccessTokenValid()
    }
}

/*
 * Non-suspending use case that asks the repository whether a refresh token is stored.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class GetIsRefreshTokenExistsUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * Returns the repository's result unchanged, so a failure stays separate from a false answer.
     */
    internal operator fun invoke(): SalesIQResult<Boolean> {
        return authenticationRepository.isRefreshTokenExists()
    }
}

/*
 * Suspending use case that wipes the stored authentication data by calling the repository's
 * clearAuthData.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class ClearSalesIQAuthDataUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * Must run inside a coroutine, and the repository's result is returned untouched.
     */
    internal suspend operator fun invoke(): SalesIQResult<Unit> {
        return authenticationRepository.clearAuthData()
    }
}

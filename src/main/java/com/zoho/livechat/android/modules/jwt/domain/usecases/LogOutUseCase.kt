/*
 * Suspending use case that logs the user out by calling the repository's logout.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class LogOutUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * Must run inside a coroutine, and the repository's result is returned unchanged.
     */
    internal suspend operator fun invoke(): SalesIQResult<Unit> {
        return authenticationRepository.logout()
    }
}

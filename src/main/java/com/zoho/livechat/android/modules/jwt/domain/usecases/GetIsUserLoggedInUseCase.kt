/*
 * Non-suspending use case that asks the repository whether a user is logged in.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class GetIsUserLoggedInUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * Can be called outside a coroutine, and the repository's SalesIQResult is returned as is.
     */
    internal operator fun invoke(): SalesIQResult<Boolean> {
        return authenticationRepository.isUserLoggedIn()
    }
}

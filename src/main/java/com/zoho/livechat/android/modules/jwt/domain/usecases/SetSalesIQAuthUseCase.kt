/*
 * Non-suspending use case that stores the given credentials through the repository's setAuth.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class SetSalesIQAuthUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * The SalesIQAuth is passed on unchanged, and the repository's SalesIQResult is returned so
     * callers can see whether storing it failed.
     */
    internal operator fun invoke(salesIQAuth: SalesIQAuth): SalesIQResult<Unit> {
        return authenticationRepository.setAuth(salesIQAuth)
    }
}

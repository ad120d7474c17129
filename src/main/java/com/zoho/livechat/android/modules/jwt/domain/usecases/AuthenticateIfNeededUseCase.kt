/*
 * Suspending use case that passes the caller's credentials and authentication type to the
 * repository's authenticate call unchanged.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class AuthenticateIfNeededUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * Returns the repository's result as is, so any check of whether authentication is needed
     * happens in the repository, not here.
     */
    internal suspend operator fun invoke(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> {
        return authenticationRepository.authenticate(salesIQAuth, authenticationType)
    }
}

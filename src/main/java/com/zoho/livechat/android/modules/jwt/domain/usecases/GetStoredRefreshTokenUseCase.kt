/*
 * Non-suspending use case that reads the stored refresh token from the repository.
 */
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository

internal class GetStoredRefreshTokenUseCase(private val authenticationRepository: BaseAuthenticationRepository) {
    /**
     * A successful result may hold null, so callers must handle a missing token separately from a
     * failure.
     */
    internal operator fun invoke(): SalesIQResult<String?> {
        return authenticationRepository.getStoredRefreshToken()
    }
}

/*
 * Contract for the authentication data source, which each use case in this package wraps by
 * forwarding one call. Every method reports its outcome through SalesIQResult. Only authenticate,
 * logout and clearAuthData suspend, so they need a coroutine, while the getters and setAuth can be
 * called from plain code.
 */
package com.zoho.livechat.android.modules.jwt.domain.repositories

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

internal interface BaseAuthenticationRepository {
    suspend fun authenticate(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit>
    suspend fun logout(): SalesIQResult<Unit>
    suspend fun clearAuthData(): SalesIQResult<Unit>
    fun getAuth(): SalesIQResult<SalesIQAuth>
    /**
     * The result carries a nullable String, so a successful result may still hold null.
     */
    fun getStoredRefreshToken(): SalesIQResult<String?>
    fun setAuth(salesIQAuth: SalesIQAuth): SalesIQResult<Unit>
    fun isAccessTokenValid(): SalesIQResult<Boolean>
    fun isRefreshTokenExists(): SalesIQResult<Boolean>
    fun isUserLoggedIn(): SalesIQResult<Boolean>
}

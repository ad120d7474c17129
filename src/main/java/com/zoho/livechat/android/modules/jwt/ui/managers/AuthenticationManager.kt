/*
 * Keeps the visitor's authentication in AuthenticationRepository and runs JWT authentication and
 * log-out. Every call builds a new use case around a repository fetched again from the
 * application, so the object itself caches nothing. Log-out runs in a fixed order: the repository
 * log-out first, then clearing the SDK's visitor data, then, when asked and only for a JWT auth,
 * storing that auth and authenticating again.
 */
package com.zoho.livechat.android.modules.jwt.ui.managers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.repositories.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.usecases.AuthenticateIfNeededUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsRefreshTokenExistsUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetStoredRefreshTokenUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.LogOutUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.SetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * How the app's visitor is identified: anonymously, or with a JWT the app hands the SDK.
 */
internal object AuthenticationManager {

    /**
     * The !! throws when the provider has no application yet, so any member that reaches the
     * repository fails before the SDK is set up.
     */
    private val authenticationRepository: AuthenticationRepository
        get() = AuthenticationRepository.getInstance(MobilistenInitProvider.application()!!)

    var salesIQAuth: SalesIQAuth?
        get() = GetSalesIQAuthUseCase(authenticationRepository)().data
        set(value) {
            // Assigning null is ignored and leaves the stored auth in place.
            value?.let { SetSalesIQAuthUseCase(authenticationRepository)(it) }
        }

    /**
     * The JWT the visitor was last authenticated with.
     */
    val refreshToken: String?
        get() = GetStoredRefreshTokenUseCase(authenticationRepository)().data

    /**
     * A null data value is not equal to true, so it reads as false.
     */
    fun isRefreshTokenExists(): Boolean = GetIsRefreshTokenExistsUseCase(authenticationRepository)().data == true

    suspend fun authenticateJWT(salesIQJWTAuth: SalesIQJWTAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> =
        AuthenticateIfNeededUseCase(authenticationRepository)(salesIQJWTAuth, authenticationType)

    /**
     * Forgets the authenticated visitor and the data kept for them. With [authenticateAgain] the
     * visitor is then authenticated with [salesIQAuth].
     */
    suspend fun logOut(authenticateAgain: Boolean = false, salesIQAuth: SalesIQAuth? = null): SalesIQResult<Unit> {
        // On failure this result is returned at once, and the SDK's visitor data is not cleared.
        val result = LogOutUseCase(authenticationRepository)()
        if (!result.isSuccess) return result
        // This step is skipped when there is no application. Otherwise the coroutine waits on the
        // IO dispatcher until the clear call's callback resumes it, so logOut never returns while
        // clearing is still running.
        MobilistenInitProvider.application()?.let { application ->
            withContext(Dispatchers.IO) {
                suspendCoroutine { continuation ->
                    ZohoLiveChat.clearDataForRegisterVisitor(application, false, false, null, null) {
                        continuation.resume(Unit)
                    }
                }
            }
        }
        // authenticateAgain alone is not enough: with a null or non-JWT auth, the code falls
        // through and returns the log-out result.
        if (authenticateAgain && salesIQAuth is SalesIQJWTAuth) {
            // The auth is stored before authenticating, so it stays stored even if the
            // authentication that follows fails.
            this.salesIQAuth = salesIQAuth
            return authenticateJWT(salesIQAuth, AuthenticationType.Initialisation)
        }
        return result
    }
}

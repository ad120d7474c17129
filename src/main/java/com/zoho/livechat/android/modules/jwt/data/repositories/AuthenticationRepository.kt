/*
 * Exchanges a visitor's JWT for an SDK access token over HTTP and keeps the results in encrypted
 * preferences. The current auth object is held only in memory. authenticate skips the request for
 * non-JWT auth, and for API-call validation while the stored token is unexpired. On success it
 * stores the access token, its expiry, the JWT as refresh token and any visitor id, then records
 * the auth. The validity and login checks read the preferences, and logout clears both the memory
 * and the stored entries.
 */
package com.zoho.livechat.android.modules.jwt.data.repositories

import android.app.Application
import com.google.gson.JsonObject
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource.SharedPreferenceKeys
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.repositories.BaseAuthenticationRepository
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toJsonObject
import com.zoho.salesiqembed.ktx.toString as readText
import com.zoho.salesiqembed.ktx.writeData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

/**
 * Visitors identified by the app with a JWT: the token is exchanged for an access token of the
 * SDK, and both are kept in the encrypted preferences.
 */
internal class AuthenticationRepository private constructor(application: Application) : BaseAuthenticationRepository {

    /**
     * Bound to the Application given to the first getInstance call.
     */
    private val preferencesLocalDataSource = CommonPreferencesLocalDataSource.getInstance(application)

    /**
     * A getter, so the encrypted preferences object is fetched from the data source on each use.
     */
    private val preferences get() = preferencesLocalDataSource.encryptedSharedPreferences

    /**
     * Lives only in memory, so it is null again after a restart until setAuth or authenticate
     * runs.
     */
    @Volatile
    private var salesIQAuth: SalesIQAuth? = null

    /**
     * The network work runs on the IO dispatcher.
     */
    override suspend fun authenticate(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> = withContext(Dispatchers.IO) {
        if (salesIQAuth !is SalesIQJWTAuth) {
            return@withContext SalesIQResult.success(Unit)
        }
        // Only ApiCallValidation may reuse a stored token. Other types always contact the server.
        if (authenticationType == AuthenticationType.ApiCallValidation && isAccessTokenValid().data == true) {
            return@withContext SalesIQResult.success(Unit)
        }
        try {
            // The screen name fills the %1$s slot of the path.
            val connection = UrlUtil.openConnectionSecurely(
                DataModule.createSalesIQHttpUrlBuilder("visitor/v2/%1\$s/jwt/authenticate", LiveChatUtil.getScreenName())
            )
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            connection.requestMethod = "POST"
            // The type is the enum name in lower case, for example ApiCallValidation becomes
            // "apicallvalidation".
            connection.outputStream.writeData(hashMapOf("token" to salesIQAuth.token, "type" to authenticationType.name.lowercase()))
            // A non-200 reply returns the error body as the message and the HTTP code as the error
            // code, and stores nothing.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                val response = connection.errorStream.readText()
                LiveChatUtil.log("JWT authentication | response | $response")
                return@withContext SalesIQResult.failure(SalesIQResult.Error(response, connection.responseCode))
            }
            val data: JsonObject? = connection.inputStream.readText().toJsonObject()?.getAsJsonObject("data")
            // A reply without data.access_token fails with code -1 and leaves the stored values
            // unchanged.
            val accessToken = data?.get("access_token")?.asString
                ?: return@withContext SalesIQResult.failure(SalesIQResult.Error("No access token", -1))
            // A missing expiry_time is stored as 0, which isAccessTokenValid treats as expired.
            // The app's JWT itself is kept as the refresh token.
            preferences.edit()
                .putString(SharedPreferenceKeys.JwtAccessToken, accessToken)
                .putLong(SharedPreferenceKeys.JwtAccessTokenExpiryTime, data.get("expiry_time")?.asLong ?: 0L)
                .putString(SharedPreferenceKeys.JwtRefreshToken, salesIQAuth.token)
                .apply {
                    // Written only when present, so a visitor id saved earlier stays otherwise.
                    data.get("visitor_unique_id")?.asString?.let { putString(SharedPreferenceKeys.JwtVisitorUniqueId, it) }
                }
                .apply()
            // Set only after the preferences are written, so a failed exchange keeps the previous
            // auth.
            this@AuthenticationRepository.salesIQAuth = salesIQAuth
            SalesIQResult.success(Unit)
        } catch (e: Exception) {
            LiveChatUtil.log(e)
            SalesIQResult.failure(e)
        }
    }

    override suspend fun logout(): SalesIQResult<Unit> {
        // The in-memory auth is dropped even if clearing the preferences then fails.
        salesIQAuth = null
        return clearAuthData()
    }

    /**
     * Also removes JwtRefreshTokenExpiry, which authenticate never writes. apply() commits
     * asynchronously.
     */
    override suspend fun clearAuthData(): SalesIQResult<Unit> = runCatching {
        preferences.edit()
            .remove(SharedPreferenceKeys.JwtAccessToken)
            .remove(SharedPreferenceKeys.JwtAccessTokenExpiryTime)
            .remove(SharedPreferenceKeys.JwtRefreshToken)
            .remove(SharedPreferenceKeys.JwtRefreshTokenExpiry)
            .remove(SharedPreferenceKeys.JwtVisitorUniqueId)
            .apply()
    }.toResult()

    override fun getAuth(): SalesIQResult<SalesIQAuth> =
        salesIQAuth?.let { SalesIQResult.success(it) } ?: SalesIQResult.failure(SalesIQResult.Error("No authentication set", -1))

    override fun getStoredRefreshToken(): SalesIQResult<String?> =
        runCatching { preferences.getString(SharedPreferenceKeys.JwtRefreshToken, null) }.toResult()

    override fun setAuth(salesIQAuth: SalesIQAuth): SalesIQResult<Unit> {
        this.salesIQAuth = salesIQAuth
        return SalesIQResult.success(Unit)
    }

    /**
     * Expiry is compared with currentTimeMillis, so it must be epoch milliseconds. A stored expiry
     * of 0 or any past time gives false even when a token exists.
     */
    override fun isAccessTokenValid(): SalesIQResult<Boolean> = runCatching {
        preferences.getString(SharedPreferenceKeys.JwtAccessToken, null) != null &&
            preferences.getLong(SharedPreferenceKeys.JwtAccessTokenExpiryTime, 0L) > System.currentTimeMillis()
    }.toResult()

    /**
     * An empty stored string counts as no refresh token.
     */
    override fun isRefreshTokenExists(): SalesIQResult<Boolean> =
        runCatching { !preferences.getString(SharedPreferenceKeys.JwtRefreshToken, null).isNullOrEmpty() }.toResult()

    /**
     * Logged in means a refresh token is stored, regardless of the in-memory auth.
     */
    override fun isUserLoggedIn(): SalesIQResult<Boolean> = isRefreshTokenExists()

    private fun <T> Result<T>.toResult(): SalesIQResult<T> = fold(
        onSuccess = { SalesIQResult.success(it) },
        onFailure = {
            LiveChatUtil.log(it)
            SalesIQResult.failure(it)
        }
    )

    companion object {
        @Volatile
        private var instance: AuthenticationRepository? = null

        // Double-checked locking on a volatile field. Later calls ignore their application
        // argument.
        fun getInstance(application: Application): AuthenticationRepository =
            instance ?: synchronized(this) { instance ?: AuthenticationRepository(application).also { instance = it } }
    }
}

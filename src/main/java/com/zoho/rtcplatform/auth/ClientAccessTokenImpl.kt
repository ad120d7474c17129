/*
 * Keeps access tokens, refresh tokens, expiry times and call keys per user in process-wide maps,
 * and renews tokens through the callback given to set(). set() must run first: it fills that
 * user's entries and replaces the single client id, secret, redirect URI, grant type, callback and
 * failure handler shared by every user. get() checks isAvailable() and, if the token is missing,
 * empty or expired, blocks on an IO coroutine to refresh it; forceUpdate() refreshes
 * unconditionally. Refreshes run one at a time under a mutex.
 */
package com.zoho.rtcplatform.auth

import com.zoho.rtcplatform.auth.data.ClientAccessTokenResponse
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object ClientAccessTokenImpl : ClientAccessToken {
	private val accessTokens = hashMapOf<String, String?>()
	internal val refreshTokens = hashMapOf<String, String?>()
	private val expiry = hashMapOf<String, Long?>()
	internal val callKeys = hashMapOf<String, String>()
	private val mutex = Mutex()
	/**
	 * True when the last set() had no refresh token, so each refreshed access token is also stored
	 * as the next refresh token.
	 */
	private var isRefreshAccessToken: Boolean = false
	private var fetchTokenFailed: ((AuthException) -> Unit)? = null
	private lateinit var clientId: String
	private lateinit var clientSecret: String
	private lateinit var redirectUri: String
	private lateinit var grantType: String
	private lateinit var refreshTokenAPI:
			suspend (Array<String>) -> RTCPMeetingsClientResult<ClientAccessTokenResponse>

	override fun get(userId: String?): String {
		try {
			if (!isAvailable(userId)) {
				// Blocks the calling thread until the refresh finishes; a failure is passed to the
				// handler from set() and an empty string is returned.
				runBlocking(Dispatchers.IO) {
					val refreshToken = refreshTokens[userId]
						?: throw AuthException("Refresh token is null! Check whether you called set() function.")
					val id = userId ?: throw AuthException("User id is missing!")
					val callKey = callKeys[id] ?: ""
					refreshToken(id, refreshToken, callKey)
				}
			}
			return accessTokens[userId] ?: ""
		} catch (e: AuthException) {
			fetchTokenFailed?.invoke(e)
		}
		return ""
	}

	private suspend fun refreshToken(userId: String, token: String, callKey: String) {
		// Serializes refreshes; the stored refresh token is read again inside the lock, so a
		// waiting call uses the one a previous refresh just saved.
		mutex.withLock {
			val result = refreshTokenAPI.invoke(
				arrayOf(userId, refreshTokens[userId] ?: token, callKey, clientId, clientSecret, redirectUri, grantType)
			)
			if (result.isSuccess) {
				val data = result.data
				this.accessTokens[userId] = data?.clientAccessToken
				if (isRefreshAccessToken) {
					this.refreshTokens[userId] = data?.clientAccessToken
				} else {
					this.refreshTokens[userId] = data?.refreshToken
				}
				data?.expiresIn?.let {
					// expiresIn is added to the current epoch milliseconds, e.g. 3600000 received
					// at time T expires at T+3600000.
					this.expiry[userId] = it.toLong() + System.currentTimeMillis()
				}
			}
			if (!result.isSuccess) {
				val error = result.error as RTCPMeetingsClientResult.Error
				throw AuthException(error.message, error.cause)
			}
		}
	}

	override fun invalidate(userId: String?) {
		Log.d(message = "ClientAccessTokenImpl invalidate $userId ")
		accessTokens.remove(userId)
	}

	override fun isAvailable(userId: String?): Boolean {
		// A user with no recorded expiry counts as unexpired; the token must also be present and
		// non-empty.
		return (expiry[userId]?.let { it > System.currentTimeMillis() } ?: true)
				&& accessTokens.containsKey(userId)
				&& !accessTokens[userId]?.ifEmpty { null }.isNullOrEmpty()
	}

	override fun forceUpdate(userId: String?) {
		Log.d(message = "ClientAccessTokenImpl forceUpdate $userId ")
		// Unlike get(), a missing refresh token or a failed refresh throws AuthException to the
		// caller.
		runBlocking(Dispatchers.IO) {
			val refreshToken = refreshTokens[userId]
				?: throw AuthException("Refresh token is null! Check whether you called set() function.")
			val id = userId ?: throw AuthException("User id is missing!")
			val callKey = callKeys[id] ?: ""
			refreshToken(id, refreshToken, callKey)
		}
	}

	override fun set(
		userId: String,
		accessToken: String,
		refreshToken: String,
		expiresIn: Long?,
		callKey: String,
		clientId: String,
		clientSecret: String,
		redirectUri: String,
		grantType: String,
		onFetchTokenFailed: ((AuthException) -> Unit)?,
		refreshTokenAPI: suspend (Array<String>) -> RTCPMeetingsClientResult<ClientAccessTokenResponse>,
	) {
		Log.d(message = " ClientAccessTokenImpl set userId $userId")
		this.fetchTokenFailed = onFetchTokenFailed
		this.isRefreshAccessToken = false
		if (callKey.isNotEmpty()) {
			this.callKeys[userId] = callKey
		}
		accessTokens[userId] = accessToken
		// Without a refresh token, the access token itself is used to refresh
		if (refreshToken.isEmpty()) this.isRefreshAccessToken = true
		refreshTokens[userId] = refreshToken.ifEmpty { accessToken }
		expiry[userId] = expiresIn?.plus(System.currentTimeMillis())
		this.clientId = clientId
		this.clientSecret = clientSecret
		this.redirectUri = redirectUri
		this.grantType = grantType
		this.refreshTokenAPI = refreshTokenAPI
	}
}

/*
 * Contract for per-user client access tokens: set() stores a user's tokens and the refresh
 * callback, get() returns a usable token, invalidate() drops it, and forceUpdate() renews it
 * regardless of its state.
 */
package com.zoho.rtcplatform.auth

import com.zoho.rtcplatform.auth.data.ClientAccessTokenResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

interface ClientAccessToken {
	fun get(userId: String?): String

	fun isAvailable(userId: String?): Boolean

	fun set(
		userId: String,
		accessToken: String,
		refreshToken: String = "",
		expiresIn: Long? = null,
		callKey: String = "",
		clientId: String = "",
		clientSecret: String = "",
		redirectUri: String = "",
		grantType: String = "refresh_token",
		onFetchTokenFailed: ((AuthException) -> Unit)? = null,
		refreshTokenAPI: suspend (Array<String>) -> RTCPMeetingsClientResult<ClientAccessTokenResponse>,
	)

	fun invalidate(userId: String?)

	fun forceUpdate(userId: String?)
}

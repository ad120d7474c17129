/*
 * Serializable abstract base for a token response holding an access token, a refresh token and an
 * expiry, all nullable and open for subclasses to override.
 */
package com.zoho.rtcplatform.auth.data

import kotlinx.serialization.Serializable

@Serializable
abstract class ClientAccessTokenResponse {
    /**
     * Unlike the other two properties, this is a var, so callers may reassign it after parsing.
     */
    open var clientAccessToken: String? = null
    open val refreshToken: String? = null
    open val expiresIn: Long? = null

    // Tokens are only reported as present or absent, never printed.
    override fun toString(): String {
        return "{" +
                "clientAccessToken=" + !clientAccessToken.isNullOrEmpty() +
                ", refreshToken=" + !refreshToken.isNullOrEmpty() +
                ", expiresIn=" + expiresIn +
                '}'
    }
}

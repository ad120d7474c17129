/*
 * Decodes the token-update reply, mapping the "useracl" and "clientaccesstoken" JSON keys onto a
 * ClientAccessTokenResponse subtype whose token can be reassigned.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.entities

import com.zoho.rtcplatform.auth.data.ClientAccessTokenResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UpdateClientTokenResponse(
    @SerialName("useracl")
    val userAcl: Int?,
    @SerialName("clientaccesstoken")
    override var clientAccessToken: String?
) : ClientAccessTokenResponse() {
    /**
     * Prints only whether a token is present, true for a non-empty value, so logging this object
     * never exposes the token itself.
     */
    override fun toString(): String = "{userAcl=$userAcl, clientAccessToken=${!clientAccessToken.isNullOrEmpty()}}"
}

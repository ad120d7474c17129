/*
 * Supplies the user's sign-in state, identity, OAuth token with expiry, and WMS and server
 * settings.
 */
package com.zoho.whiteboardeditor.deltahandler.api

interface OAuthTokenProvider {

    val isUserSignedIn: Boolean

    val currentUserZUID: String

    val oAuthToken: String?

    val expireTime: Long

    val wmsDomain: String

    val wmsSubDomain: String

    val nimbusServerUrl: String

    val currentUserDisplayName: String

    val nimbusKeyId: String
}

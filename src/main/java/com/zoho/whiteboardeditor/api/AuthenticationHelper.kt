/*
 * Read-only contract exposing the user's identity, an OAuth token with its expiry time, a sign-in
 * flag and several server URLs and domains.
 */
package com.zoho.whiteboardeditor.api

interface AuthenticationHelper {
    val zuid: String
    val userDisplayName: String
    val oauthToken: String
    val nimbusKeyId: String
    val expireTime: Long
    val wmsDomain: String
    val wmsSubDomain: String
    val wbServerUrl: String
    val nimbusServerUrl: String

    val isUserSignedIn: Boolean
}

package com.zoho.rtcplatform.meetingsclient.data.wms.entities

/**
 * What a WMS session registers with: the client access token, its auth type, the client's OS code
 * and the user's display name.
 */
class WMSCredentials(
    private val token: String,
    val authType: String,
    val osCode: String,
    val dName: String
) {
    fun getToken(): String = token
}

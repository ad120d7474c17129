/*
 * Bundles the server base URL, app name, bundle id and start-or-join action, plus an optional IP
 * version and custom-domain and polling flags.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class RTCPMeetingsRemoteConfigs(
    val baseUrl: String,
    val appName: String,
    val bundleId: String,
    val meetingAction: Action,
    val ipVersion: String? = null,
    val isCustomDomain: Boolean = false,
    val usePolling: Boolean = false
) {
    enum class Action {
        START,
        JOIN
    }
}

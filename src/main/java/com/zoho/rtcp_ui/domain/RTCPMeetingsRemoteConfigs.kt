/*
 * Holds the settings the UI needs to start or join a meeting.
 */
package com.zoho.rtcp_ui.domain

/**
 * Branding stays in the UI layer, because the client mapping never passes it on.
 */
data class RTCPMeetingsRemoteConfigs(
    val baseUrl: String,
    val appName: String,
    val meetingAction: Action,
    val branding: Branding? = null,
    val ipVersion: String? = null,
    val isCustomDomain: Boolean = false,
    val usePolling: Boolean = false
) {
    enum class Action {
        START,
        JOIN
    }
}

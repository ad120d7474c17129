/*
 * Bundles an audio status of disabled, enabled or allow-enable with the acting user and the
 * primary admin's id.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class AudioEnabledDisabledNotifierData(val status: Status, val actionUserId: String, val actionUserName: String, val primaryAdminId: String) {
    enum class Status {
        DISABLED,
        ENABLED,
        ALLOW_ENABLE
    }
}

/*
 * Describes an audio restriction that applies to all or to you, with the acting user and the
 * primary admin's id.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

data class EnableAudioRestrictedNotifierData(
    val scope: RestrictionScope,
    val actionUserId: String?,
    val actionUserName: String?,
    val primaryAdminId: String,
) {
    enum class RestrictionScope { ALL, YOU }
}

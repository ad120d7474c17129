package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Returns a stable key for a participant item based on [key] which is the item index.
 *
 * @param key The index of the participant in the list.
 * @return The RTCP user id of the participant at that index.
 */
internal class ParticipantUserIdProvider(
    private val participantData: Map.Entry<@JvmSuppressWildcards MemberRole, @JvmSuppressWildcards List<RTCPMeetingsMember>>
) : (Int) -> Any  {
    /**
     * Throws IndexOutOfBoundsException if key is outside the group's list; the list must match the
     * item count given to the lazy list.
     */
    override fun invoke(key: Int): Any {
        // Keying by user id keeps a row's state attached to the same participant when members
        // reorder.
        return (participantData.value[key].rtcpUserId)
    }
}

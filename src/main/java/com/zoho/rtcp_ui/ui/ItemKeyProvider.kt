/*
 * Maps a list index to the key of the member at that position in items. Out-of-range indexes
 * throw.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class ItemKeyProvider(
    private val key: (RTCPMeetingsMember) -> Any,
    private val items: List<RTCPMeetingsMember>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}

/*
 * Turns a per-member content-type function into an index-based one by looking up items[index]. An
 * index outside items throws.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class ItemContentTypeProvider(
    private val contentType: (RTCPMeetingsMember) -> Any?,
    private val items: List<RTCPMeetingsMember>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}

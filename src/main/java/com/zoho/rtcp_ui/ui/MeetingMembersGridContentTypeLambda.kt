/*
 * Gives every grid index a null content type; the lookup in items still throws for an index
 * outside the list.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal class MeetingMembersGridContentTypeLambda(
    private val items: List<RTCPMeetingsMember>
) : Lambda<Any?>(1),
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

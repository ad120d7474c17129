/*
 * Adapts a two-argument key function to the index-only form by looking up items[index] and passing
 * both on.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal class MeetingMembersGridKeyLambda(
    private val key: (Int, RTCPMeetingsMember) -> Any,
    private val items: List<RTCPMeetingsMember>
) : Lambda<Any>(1),
    Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}

/*
 * Sets a cell's span with getCurrentLineSpan from the index and the member list size; the scope
 * and member argument are unused.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal class MeetingMembersGridSpan(
    private val memberList: MutableState<List<RTCPMeetingsMember>>
) : Lambda<GridItemSpan>(3),
    Function3<LazyGridItemSpanScope, Int, RTCPMeetingsMember, GridItemSpan> {
    /**
     * memberList.value is read at each call, so the span follows the latest list size.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, member: RTCPMeetingsMember): GridItemSpan =
        GridItemSpan(getCurrentLineSpan(memberList.value.size, index))
}

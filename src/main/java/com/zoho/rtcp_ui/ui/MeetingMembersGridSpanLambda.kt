/*
 * Adapts the three-argument span function, which takes scope, index and member, to the
 * two-argument form by fetching the member at index from items; an index outside items throws
 * before span runs.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlin.jvm.internal.Lambda

internal class MeetingMembersGridSpanLambda(
    private val span: LazyGridItemSpanScope.(Int, RTCPMeetingsMember) -> GridItemSpan,
    private val items: List<RTCPMeetingsMember>
) : Lambda<GridItemSpan>(2),
    Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, index, items[index])
}

/*
 * Renders one participant card from a role group. It picks the member at the given index and
 * passes it, with the current user's id and name from the configurations, to ParticipantCard along
 * with the ring and click callbacks.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * LazyListScope item content for one participant row/card at [index].
 */
@Composable
internal fun ParticipantItemContent(
    participantData: Map.Entry<MemberRole, List<RTCPMeetingsMember>>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    isRingActionAllowed: MutableState<Boolean>,
    ringUserOrCancelAction: (Boolean, String) -> Unit,
    participantClickAction: (RTCPMeetingsMember) -> Unit,
    index: Int
) {
    // The index must lie within the group's list, or the list access throws.
    val participant = participantData.value[index]
    // currentConfigurations is called once for each field; a null result leaves both the id and
    // the name null.
    val currentUserId = currentConfigurations()?.userId
    val currentUserName = currentConfigurations()?.username

    // A null id or name becomes an empty string, so the pair passed on never holds nulls.
    ParticipantCard(
        user = Pair(currentUserId.orEmpty(), currentUserName.orEmpty()),
        themeColor = themeColor,
        participantData = participant,
        isRingActionAllowed = isRingActionAllowed,
        ringUserOrCancelAction = ringUserOrCancelAction,
        clickAction = participantClickAction
    )
}

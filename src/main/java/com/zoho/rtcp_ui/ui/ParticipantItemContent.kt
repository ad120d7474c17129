package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * LazyListScope item content for one participant row/card at [index].
 */
internal class ParticipantItemContent(
    private val participantData: Map.Entry<@JvmSuppressWildcards MemberRole, @JvmSuppressWildcards List<RTCPMeetingsMember>>,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val themeColor: () -> Color,
    private val isRingActionAllowed: MutableState<Boolean>,
    private val ringUserOrCancelAction: (Boolean, String) -> Unit,
    private val participantClickAction: (RTCPMeetingsMember) -> Unit
) : @Composable (LazyItemScope.(Int) -> Unit)  {@Composable
    /**
     * The index must be within the group's list, or the lookup throws.
     */
    override fun invoke(p1: LazyItemScope, index: Int) {
        val participant = participantData.value[index]
        // Configurations are read twice; both fields become null when no configuration exists yet.
        val currentUserId = currentConfigurations()?.userId
        val currentUserName = currentConfigurations()?.username

        // Id and name are paired so the card can recognise the current user's own row; both may be
        // null.
        ParticipantCard(
            currentUserDetail = Pair(currentUserId, currentUserName),
            themeColor = themeColor,
            participant = participant,
            isRingingUser = isRingActionAllowed,
            muteActionUsers = ringUserOrCancelAction,
            participantsClickAction = participantClickAction
        )
    }
}

package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * LazyListScope sticky header content for one role group of participants.
 */
internal class ParticipantGroupHeader(
    private val participantData: Map.Entry<@JvmSuppressWildcards MemberRole, @JvmSuppressWildcards List<RTCPMeetingsMember>>,
    private val muteAllState: MutableState<Boolean>,
    private val isRingingAll: MutableState<Boolean>,
    private val searchOpen: MutableState<Boolean>,
    private val isAllParticipantsUnMuted: MutableState<Boolean>,
    private val unMuteRestrictAll: MutableState<Boolean>,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val userACLValue: MutableState<Int>,
    private val muteAllAction: () -> Unit,
    private val ringOrCancelAllAction: () -> Unit,
    private val unMuteRestrictCheckBoxChange: () -> Unit,
    private val themeColor: () -> Color
) : @Composable (LazyItemScope.() -> Unit) {@Composable
    /**
     * State values are read here during composition, so changes to them recompose this header.
     */
    override fun invoke(p1: LazyItemScope) {
        // The role is both the group key and the header's title source.
        val participantRole = participantData.key
        // Size one picks the singular name, any other size, including zero, picks collectiveName.
        val countTitle =
            if (participantData.value.size == 1) participantData.key.details?.name else participantData.key.details?.collectiveName
        // Title falls back from countTitle to details name to the raw role value, so a role
        // without details still shows its value.
        ParticipantListHeaders(
            currentConfigurations,
            userACLValue,
            participantRole,
            countTitle ?: participantData.key.details?.name ?: participantData.key.value,
            muteAllState.value,
            unMuteRestrictAll.value,
            isAllParticipantsUnMuted.value,
            isRingingAll.value,
            muteAllAction,
            ringOrCancelAllAction,
            unMuteRestrictCheckBoxChange,
            searchOpen.value,
            participantData.value.size,
            themeColor
        )
    }
}

package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.components.ParticipantsOrRequestScreenTopBar
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Full-screen participant list: a top bar with count, search, waiting-room and spotlight entry
 * points above the member list, with an empty-search message overlaid.
 */
@Composable
internal fun ParticipantsListUI(
    activity: State<Activity>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    userACLValue: MutableState<Int?>,
    coroutineScope: CoroutineScope,
    meetingTitle: MutableState<String>,
    participantsCount: MutableState<Int>,
    participantsCountIncludingInvitees: MutableState<Int>,
    participantsData: MutableState<Map<MemberRole, List<RTCPMeetingsMember>>>,
    searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    backClickAction: () -> Unit,
    onCloseOrSearchClick: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    onWaitingRoomAction: () -> Unit,
    showWaitingRoom: MutableState<Boolean>,
    onSpotlightClick: () -> Unit,
    showSpotlight: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    muteAllState: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    muteAllAction: () -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    participantClickAction: (RTCPMeetingsMember) -> Unit,
    ringUserOrCancelAction: (Boolean, String) -> Unit,
    loadingState: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>
) {
    // Waiting-room and spotlight entries are shown only when the current configuration allows the action
    val showRequestCount = remember(showWaitingRoom.value, userACLValue.value) {
        // Both conditions must hold: the caller's flag and the configuration's approve/reject
        // permission; a null configuration hides the entry.
        mutableStateOf(
            showWaitingRoom.value
                    && currentConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true
        )
    }
    // Keyed on userACLValue as well as the flag, so a role change reruns the permission check;
    // currentConfigurations() is read only when one of these keys changes, not on every
    // recomposition.
    val showSpotlightTemp = remember(showSpotlight.value, userACLValue.value) {
        mutableStateOf(showSpotlight.value && currentConfigurations()?.isSpotlightActionAllowed() == true)
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = lightOnBackground, shape = RectangleShape)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The top bar receives the permission-gated states, not the raw showWaitingRoom and
            // showSpotlight flags.
            ParticipantsOrRequestScreenTopBar(
                topBarHeader = meetingTitle,
                participantsCount = participantsCount,
                participantsCountIncludingInvitees = participantsCountIncludingInvitees,
                showWaitingRoom = showRequestCount,
                showSpotlight = showSpotlightTemp,
                searchOpen = searchOpen,
                searchQuery = searchQuery,
                loadingState = loadingState,
                onWaitingRoomClick = onWaitingRoomAction,
                onSpotlightClick = onSpotlightClick,
                onSearchValueChange = onSearchValueChange,
                onCloseOrSearchClick = onCloseOrSearchClick,
                backClickAction = backClickAction
            )

            ParticipantLazyList(
                activity = activity,
                coroutineScope = coroutineScope,
                userACLValue = userACLValue,
                currentConfigurations = currentConfigurations,
                themeColor = themeColor,
                modifier = Modifier.weight(2f, fill = true),
                searchOpen = searchOpen,
                participantsData = participantsData,
                muteAllState = muteAllState,
                showInvite = showInvite,
                isRingingAll = isRingingAll,
                isAllParticipantsUnMuted = isAllParticipantsUnMuted,
                unMuteRestrictAll = unMuteRestrictAll,
                action = meetingActions.value.filterIsInstance<InviteAction>()
                    .let { if (it.isNotEmpty() && it.first().allowAction()) it.first() else null },
                muteAllAction = muteAllAction,
                ringOrCancelAllAction = ringOrCancelAllAction,
                ringUserOrCancelAction = ringUserOrCancelAction,
                participantClickAction = participantClickAction,
                unMuteRestrictCheckBoxChange = unMuteRestrictCheckBoxChange
            )

        }

        // Declared after the Column so it draws on top of the list; it uses the same
        // navigation-bar and IME padding so its centre matches the visible area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // Emptiness is checked on the map, so a map that holds a role with an empty member
            // list still counts as having results.
            val hasResults = participantsData.value.isNotEmpty()
            val searchTextClear = searchQuery.value.isNotEmpty()
            // The empty-search message needs all three: a non-empty query, no results and no load
            // in progress, so it does not flash while results are still loading.
            val shouldShowSearchEmptyState = searchTextClear && !hasResults && !loadingState.value
            SearchEmptyState(
                modifier = Modifier.align(Alignment.Center),
                showEmptyState = shouldShowSearchEmptyState,
            )
        }

    }

}

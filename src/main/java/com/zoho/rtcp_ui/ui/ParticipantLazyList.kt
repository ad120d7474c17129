/*
 * Renders meeting participants as one scrolling column: an optional invite card, then for each
 * member role a sticky header followed by that role's members. The role map is copied into a fixed
 * order and cached until the participants map changes. Ring permission is read once per
 * access-level value and handed to every row as shared state. Header and row behaviour is passed
 * down as callbacks and state holders.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.CoroutineScope

// Builds the grouped participant list from the participants data and wires
// the invite, header and item content.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ParticipantLazyList(
    activity: State<Activity>,
    coroutineScope: CoroutineScope,
    userACLValue: MutableState<Int?>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    modifier: Modifier,
    searchOpen: MutableState<Boolean>,
    participantsData: MutableState<Map<MemberRole, List<RTCPMeetingsMember>>>,
    muteAllState: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    action: InviteAction?,
    muteAllAction: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    ringUserOrCancelAction: (Boolean, String) -> Unit,
    participantClickAction: (RTCPMeetingsMember) -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit
) {
    // Reading the value here makes this composable recompose whenever participantsData gets a new
    // map, and the snapshot is the cache key below.
    val localParticipantsData = participantsData.value
    val listState = rememberLazyListState()
    // Groups are ordered by role: primary admin, secondary admin, participant, none
    val sortedData = remember(localParticipantsData) {
        // mutableMapOf keeps insertion order, so the order of the checks below is the order the
        // groups are shown. For example, {PARTICIPANT: [a, b], PRIMARY_ADMIN: [c]} becomes
        // PRIMARY_ADMIN then PARTICIPANT. A role outside these four is dropped, and an empty map
        // yields no groups.
        val sortedMap = mutableMapOf<MemberRole, List<RTCPMeetingsMember>>()

        // The key is checked first, so the non-null assertion on the lookup cannot fail for a
        // non-nullable list value.
        if (participantsData.value.contains(MemberRole.PRIMARY_ADMIN)) {
            sortedMap[MemberRole.PRIMARY_ADMIN] = participantsData.value[MemberRole.PRIMARY_ADMIN]!!
        }
        if (participantsData.value.contains(MemberRole.SECONDARY_ADMIN)) {
            sortedMap[MemberRole.SECONDARY_ADMIN] =
                participantsData.value[MemberRole.SECONDARY_ADMIN]!!
        }
        if (participantsData.value.contains(MemberRole.PARTICIPANT)) {
            sortedMap[MemberRole.PARTICIPANT] = participantsData.value[MemberRole.PARTICIPANT]!!
        }
        if (participantsData.value.contains(MemberRole.NONE)) {
            sortedMap[MemberRole.NONE] = participantsData.value[MemberRole.NONE]!!
        }

        sortedMap
    }
    // Recomputed only when the access-level value changes; if the configuration changes while that
    // value stays the same, the cached flag is kept. A missing configuration counts as not
    // allowed.
    val ringAction = remember(userACLValue.value) {
        mutableStateOf(currentConfigurations()?.isRingActionAllowed() ?: false)
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        Log.d("RTCP","lazy list state " + listState);
        if (action != null) {

            // The invite card needs all of these: a non-null action, showInvite set, the action
            // allowing itself, and search closed. It is always the first entry.
            if (showInvite.value && action.allowAction() && !searchOpen.value) {
                item {
                    InviteCard(activity, coroutineScope, action)
                }
            }
        }

        // With the example map, the entries are: header PRIMARY_ADMIN, c, header PARTICIPANT, a,
        // b.
        for (group in sortedData) {
            stickyHeader {
                ParticipantGroupHeader(
                    group,
                    muteAllState,
                    isRingingAll,
                    searchOpen,
                    isAllParticipantsUnMuted,
                    unMuteRestrictAll,
                    currentConfigurations,
                    userACLValue,
                    muteAllAction,
                    ringOrCancelAllAction,
                    unMuteRestrictCheckBoxChange,
                    themeColor,
                )
            }

            // Lazy list keys must be unique across the whole column, so the same member id must
            // not appear in two groups.
            items(
                group.value.size,
                key = ParticipantUserIdProvider(group)
            ) { index ->
                ParticipantItemContent(
                    group,
                    currentConfigurations,
                    themeColor,
                    ringAction,
                    ringUserOrCancelAction,
                    participantClickAction,
                    index
                )
            }
        }
    }
}

package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Combines five upstream flows into a single [Triple] ready for [StagePlayersUpdater]:
 * - [RTCPMeetingsClient.stageMembers] — current stage member list.
 * - [RTCPMeetingsClient.screenShare] — screen-share member, if any.
 * - [RTCPMeetingsClient.currentMemberObservable] — the current member, if any.
 * - [RTCPMeetingsClient.isScreenSharingInProgress] — whether screen sharing is in progress.
 * - [ActiveSpeakerViewModel.isScreenSharingInitiated] — local screen-sharing flag.
 *
 * Output triple:
 * - first  → the current member.
 * - second → the layout list: while sharing, a screen-share copy of the current member followed by
 *   up to six stage members; otherwise the screen-share member followed by up to six stage members,
 *   or all stage members when there is no screen-share member.
 * - third  → whether screen-sharing is in progress.
 */
internal class StageMembersCombiner {
    suspend operator fun invoke(
        members: List<RTCPMeetingsMember>,
        screenShareMember: RTCPMeetingsMember?,
        currentMember: RTCPMeetingsMember?,
        inProgress: Boolean,
        initiated: Boolean,
    ): Triple<RTCPMeetingsMember?, ArrayList<RTCPMeetingsMember>, Boolean> {
        val convertedList = ArrayList<RTCPMeetingsMember>()
        // Either the local flag or the in-progress flag is enough to treat the current member as
        // sharing.
        val selfUploadedScreenMember = initiated || inProgress
        if (selfUploadedScreenMember) {
            // With no current member, the list holds only stage members, still capped at six.
            if (currentMember != null) {
                convertedList.add(
                    currentMember.copy(
                        viewType = ViewType.SCREEN_SHARE,
                        isForcefullySpotlighted = true,
                        isOverFlowMember = true,
                    )
                )
            }
            // Sharing caps the stage members at six, so the list is at most seven entries with the
            // screen-share copy first.
            convertedList.addAll(members.take(6))
        } else {
            if (screenShareMember != null) {
                convertedList.add(screenShareMember)
                convertedList.addAll(members.take(6))
            } else {
                // No screen-share member means no cap: every stage member is kept.
                convertedList.addAll(members)
            }
        }
        // The first element is the current member, not the screen-share member.
        return Triple(currentMember, convertedList, inProgress)
    }
}

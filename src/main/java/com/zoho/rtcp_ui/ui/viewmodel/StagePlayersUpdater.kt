package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Applies a Triple from [StageMembersCombiner] to all stage-related views:
 * - first  (RTCPMeetingsMember?) → [ActiveSpeakerViewModel.localStagePlayer]
 * - second (ArrayList<RTCPMeetingsMember>) → [ActiveSpeakerViewModel.stagePlayers],
 *   [ActiveSpeakerViewModel.mainStagePlayer], [ActiveSpeakerViewModel.showLocalUserInPip]
 * - third  (Boolean) → [ActiveSpeakerViewModel.isScreenSharingInProgress]
 *
 * Also resets [ActiveSpeakerViewModel.showStageLoader], resets
 * [ActiveSpeakerViewModel.isScreenSharingInitiated] while screen sharing is in progress,
 * and logs members without video via [RTCPUi.logger] when a logger is set.
 */
internal class StagePlayersUpdater(
    private val model: ActiveSpeakerViewModel,
) {
    suspend operator fun invoke(triple: Triple<RTCPMeetingsMember?, ArrayList<RTCPMeetingsMember>, Boolean>) {
        model.isScreenSharingInProgress.value = triple.third
        model.localStagePlayer.value = triple.first
        // An empty list falls back to the current member on the main stage and hides the PiP.
        if (triple.second.isNotEmpty()) {
            // The PiP shows only when no USER-type entry matches the configured user id. The
            // screen-share copy keeps the id but has a different view type, so it does not count.
            // With no configurations the id is null and matches no member with a non-null id.
            model.showLocalUserInPip.value = triple.second.none {
                it.rtcpUserId == model.getRTCPMeetingsConfigurations()?.userId &&
                    it.viewType == ViewType.USER
            }
            // A spotlighted first member in a list of more than two leaves the main stage empty.
            model.mainStagePlayer.value =
                if (triple.second.size > 2 &&
                    triple.second.first().isInSpotlight
                ) {
                    // In this case the first member stays in the list and is not removed.
                    null
                } else {
                    triple.second.first().apply {
                        // This mutates the list it was given. The first member moves to the main
                        // stage, and the rest become the stage players.
                        triple.second.removeAt(0)
                    }
                }
            model.stagePlayers.value = triple.second
        } else {
            model.mainStagePlayer.value = triple.first
            model.showLocalUserInPip.value = false
            model.stagePlayers.value = emptyList()
        }
        model.showStageLoader.value = false
        // This reads back the value written above. Once sharing is confirmed, the local initiated
        // flag is reset.
        if (model.isScreenSharingInProgress.value) {
            model.isScreenSharingInitiated.value = false
        }
        // Logging runs only when a logger is set. It reports the main and sub-stage members that
        // have no video.
        RTCPUi.logger?.run {
            if (model.mainStagePlayer.value?.meetingVideo == null) {
                logD(
                    "ActiveSpeaker",
                    "MainStageMemberVideo=false, streamId=${model.mainStagePlayer.value?.stageStreamId}, userId=${model.mainStagePlayer.value?.rtcpUserId}"
                )
            }
            model.stagePlayers.value.filter { it.meetingVideo == null }.forEach { member ->
                logD(
                    "ActiveSpeaker",
                    "SubStageMemberVideo=false, streamId=${member.stageStreamId}, userId=${member.rtcpUserId}"
                )
            }
        }
    }
}

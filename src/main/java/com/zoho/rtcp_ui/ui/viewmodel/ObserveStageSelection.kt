/*
 * Picks the participant shown on the picture-in-picture stage and sets the view model's visibility
 * flags from that choice. Five flows are fetched from the meetings client in nested success
 * callbacks, and a failure or a null flow ends the call without collecting. combine re-selects
 * whenever any flow emits, once all of them have emitted, and the function suspends while
 * collecting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun CoroutineScope.observeStageSelection(model: PictureInPictureViewModel) {
    RTCPMeetingsClient.instance().getActiveSpeakingMembers().onSuccess { activeSpeakers ->
        RTCPMeetingsClient.instance().getStageMembers().onSuccess { stageMembers ->
            RTCPMeetingsClient.instance().getGridMembers().onSuccess { gridMembers ->
                RTCPMeetingsClient.instance().getScreenShare().onSuccess { ownerInFocus ->
                    RTCPMeetingsClient.instance().getMeetingLayout().onSuccess { meetingLayout ->
                        combine(
                            activeSpeakers ?: return@onSuccess,
                            stageMembers ?: return@onSuccess,
                            ownerInFocus ?: return@onSuccess,
                            gridMembers ?: return@onSuccess,
                            meetingLayout ?: return@onSuccess
                        ) { activeSpeakers, stageMembers, ownerInFocus, gridMembers, meetingLayout ->
                            // Screen share owner first, then the first remote active speaker,
                            // else the first remote member of the current layout
                            ownerInFocus ?: if (activeSpeakers.isNotEmpty()) {
                                // If every speaker is the local user, this yields null rather than
                                // falling back to layout members; with null configurations, the
                                // first member with a non-null id is chosen.
                                activeSpeakers.firstOrNull { it.rtcpUserId != model.getRTCPMeetingsConfigurations()?.userId }
                            } else {
                                when (meetingLayout) {
                                    MeetingLayout.STAGE -> stageMembers.firstOrNull { it.rtcpUserId != model.getRTCPMeetingsConfigurations()?.userId }
                                    MeetingLayout.GRID -> gridMembers.firstOrNull { it.rtcpUserId != model.getRTCPMeetingsConfigurations()?.userId }
                                }
                            }
                        }.collectLatest { stageMember ->
                            model.activeStagePlayer.value = stageMember
                            // There is no remote member to show, so the local user fills the view
                            // and the toggle is hidden.
                            if (stageMember == null) {
                                model.showLocalUser.value = true
                                model.showLocalUserToggleButton.value = false
                            } else {
                                // Example: camMuted false and userTriggeredShowLocalUseCase true
                                // gives true; a muted camera gives false either way.
                                model.showLocalUser.value =
                                    model.userTriggeredShowLocalUseCase() && !model.camMuted.value
                                model.showLocalUserToggleButton.value =
                                    !model.camMuted.value
                            }
                            // Hidden after every selection, including a null one.
                            model.showStageLoader.value = false
                        }
                    }
                }
            }
        }
    }
}

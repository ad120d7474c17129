/*
 * Keeps the grid state of ActiveGridViewModel in step with the meetings client. Four observables
 * are fetched in turn, each only on success, and then combined with isScreenSharingInitiated into
 * one stream. Each emission updates the screen-share status, the shared tile, the local player and
 * the grid list, and then hides the loader. If any fetched observable is null, the function
 * returns without collecting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ActiveGridViewModel.collectGridState() {
    RTCPMeetingsClient.instance().getGridMembers().onSuccess { allOtherParticipants ->
        RTCPMeetingsClient.instance().getCurrentMemberObservable().onSuccess { currentMember ->
            RTCPMeetingsClient.instance().getScreenShare().onSuccess { screenShare ->
                RTCPMeetingsClient.instance().isScreenSharingInProgress().onSuccess { isScreenSharingInProgress ->
                    combine(allOtherParticipants ?: return,
                        currentMember ?: return,
                        screenShare ?: return,
                        isScreenSharingInProgress ?: return,
                        isScreenSharingInitiated) { otherParticipants, myParticipant, shareNew, isScreenShareInProgress, isScreenSharingInitiated ->

                        return@combine Pair(
                            Pair(myParticipant, otherParticipants),
                            Pair(
                                if (isScreenShareInProgress || isScreenSharingInitiated) {
                                    // When either flag is true, the current member copied with the
                                    // SCREEN_SHARE view type replaces the client's share value;
                                    // the copy is null if the current member is null.
                                    myParticipant?.copy(viewType = ViewType.SCREEN_SHARE)
                                } else {
                                    shareNew
                                },
                                isScreenShareInProgress
                            ),

                            )


                    }.collectLatest {
                        this.isScreenSharingInProgress.value = it.second!!.second
                        this.screenShare.value = it.second!!.first
                        this.localGridPlayer.value = it.first?.first
                        // With no other participants, the local member alone fills the grid and
                        // the local PiP is turned off. If the local member is also null,
                        // gridPlayers keeps its previous value.
                        if (it.first!!.second.isNotEmpty()) {
                            this.gridPlayers.value = it.first!!.second
                        } else {
                            it.first?.first?.apply {
                                this@collectGridState.gridPlayers.value = listOf(this)
                                this@collectGridState.showLocalUserInPip.value = false
                            }
                        }
                        // The loader is hidden after the first emission, whatever it holds.
                        showGridLoader.value = false
                        // Once the client reports sharing in progress, the initiated flag is
                        // cleared, so the override above then follows only the client's value.
                        if (this@collectGridState.isScreenSharingInProgress.value) this@collectGridState.isScreenSharingInitiated.value =
                            false
                    }
                }
            }
        }
    }
}

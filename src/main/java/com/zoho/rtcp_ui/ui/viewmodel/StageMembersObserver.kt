/*
 * Requests four SDK observables in turn (stage members, screen share, current member,
 * screen-sharing progress), nesting each request so the innermost block still reaches every flow.
 * When all four succeed, they are combined with the view model's local screen-sharing flag through
 * StageMembersCombiner, and each resulting triple goes to StagePlayersUpdater. If any request is
 * unsuccessful, nothing is collected and observe returns.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Observes all requests/sources needed to derive the current stage state,
 * combines them, and delegates the result to [StagePlayersUpdater].
 */
internal class StageMembersObserver(
    private val model: ActiveSpeakerViewModel,
) {
    /**
     * Suspends until the combined flow completes, since collectLatest runs inside it.
     */
    suspend fun observe() {
        RTCPMeetingsClient.instance().getStageMembers().apply {
            if (isSuccess) {
                // The label lets combine name this flow after inner apply blocks shadow data and
                // this.
                data!!.run stageMembersFlow@{
                    RTCPMeetingsClient.instance().getScreenShare().apply {
                        if (isSuccess) {
                            data!!.run screenShareFlow@{
                                RTCPMeetingsClient.instance().getCurrentMemberObservable().apply {
                                    if (isSuccess) {
                                        data!!.run currentMemberFlow@{
                                            RTCPMeetingsClient.instance().isScreenSharingInProgress().apply {
                                                if (isSuccess) {
                                                    // Combine emits once all five flows have emitted,
                                                    // then on every change; collectLatest cancels an
                                                    // update still running when a newer triple arrives.
                                                    combine(
                                                        this@stageMembersFlow,
                                                        this@screenShareFlow,
                                                        this@currentMemberFlow,
                                                        data!!,
                                                        model.isScreenSharingInitiated,
                                                        StageMembersCombiner()::invoke,
                                                    ).collectLatest (StagePlayersUpdater(model)::invoke)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Mirrors the meeting member count into the view model's participantsCount and marks
 * hadParticipantsJoined once the count exceeds one; null counts are skipped.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ParticipantsCountObserver(private val viewModel: ActiveSpeakerViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val resource = RTCPMeetingsClient.instance().getMeetingsMemberCount()
        with(viewModel) {
            if (resource.isSuccess) {
                resource.data?.collectLatest { count ->
                    if (count != null) {
                        this.participantsCount.value = count
                        // The flag is only ever set to true here, so counts of 3 then 1 leave it
                        // true.
                        if (count > 1) {
                            hadParticipantsJoined.value = true
                        }
                    }
                }
            }
        }
    }
}

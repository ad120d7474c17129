package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * [AudioEnabledStatusFlowBuilder] is a helper class used to retrieve the set of audio statuses
 * for a conference as a flow and map it to a global audio enabled status.
 *
 * @property repository The [RTCPMeetingsRepository] used to access local data.
 */
internal class AudioEnabledStatusFlowBuilder(
    private val repository: RTCPMeetingsRepository
) {

    /**
     * Retrieves the audio status flow for members of a conference, excluding admins, and emits
     * a global audio enabled state whenever the members' audio statuses change.
     *
     * @param flowCollector The [FlowCollector] to which the aggregated boolean result will be emitted.
     */
    suspend operator fun invoke(flowCollector: FlowCollector<Boolean>) {
        // Throws if conferenceId is null, so this must run only after a conference is set.
        val flow = repository.localDataSource.getMembersAudioStatusExcludingAdmins(
            repository.inMemoryDataSource.conferenceId!!
        )
        // On a failed lookup nothing is emitted and the collector completes without a value.
        if (flow.isSuccess) {
            flowCollector.emitAll(AudioEnabledFlow(flow.data!!))
        }
    }
}

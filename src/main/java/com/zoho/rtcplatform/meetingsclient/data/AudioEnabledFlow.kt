package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [AudioEnabledFlow] is a flow operator that maps a collection of individual audio statuses
 * into a single boolean flag indicating if every member in the conference has their
 * audio enabled.
 *
 * @property upstream The source flow providing a list of boolean audio statuses for each member.
 */
class AudioEnabledFlow(
    private val upstream: Flow<List<Boolean>>
) : Flow<Boolean> {

    /**
     * Collects from the upstream flow and emits a mapped boolean indicating global audio enabled status.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream list is mapped as it arrives, so downstream gets exactly one value per
        // upstream emission.
        upstream.collect(AudioEnabledMappingCollector(collector))
    }
}

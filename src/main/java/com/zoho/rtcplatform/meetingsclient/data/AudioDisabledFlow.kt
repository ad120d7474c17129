package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [AudioDisabledFlow] is a flow operator that maps a collection of individual audio statuses
 * into a single boolean flag indicating if every member has their audio disabled.
 *
 * @property upstream The source flow providing a list of boolean audio statuses for each member.
 */
class AudioDisabledFlow(
    private val upstream: Flow<List<Boolean>>
) : Flow<Boolean> {

    /**
     * Collects from the upstream flow and emits a mapped boolean indicating global audio disabled status.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream list is mapped as it arrives, so downstream gets exactly one value per
        // upstream emission.
        upstream.collect(AudioDisabledMappingCollector(collector))
    }
}

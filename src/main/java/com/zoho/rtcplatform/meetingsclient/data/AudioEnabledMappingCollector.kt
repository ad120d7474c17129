package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * [AudioEnabledMappingCollector] is a [FlowCollector] implementation that transforms a list
 * of audio status booleans into a single global audio enabled status.
 *
 * @property collector The downstream collector waiting for the final boolean result.
 */
class AudioEnabledMappingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<Boolean>> {

    /**
     * Receives the current audio status list and emits `true` if no member's audio is disabled.
     *
     * @param value The current list of audio status values for all members.
     */
    override suspend fun emit(value: List<Boolean>) {
        // An empty list yields true, so with no non-admin members both this and the disabled flag
        // are true. Example: [true, false] gives false.
        collector.emit(!value.contains(false))
    }
}

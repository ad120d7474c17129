package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * [AudioDisabledMappingCollector] is a [FlowCollector] implementation that transforms a list
 * of audio status booleans into a single global audio disabled status.
 *
 * @property collector The downstream collector waiting for the final boolean result.
 */
class AudioDisabledMappingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<Boolean>> {

    /**
     * Receives the current audio status list and emits `true` if no member's audio is enabled.
     *
     * @param value The current list of audio status values for all members.
     */
    override suspend fun emit(value: List<Boolean>) {
        // An empty list yields true: with no non-admin members, audio counts as disabled. Example:
        // [false, false] gives true, [false, true] gives false.
        collector.emit(!value.contains(true))
    }
}

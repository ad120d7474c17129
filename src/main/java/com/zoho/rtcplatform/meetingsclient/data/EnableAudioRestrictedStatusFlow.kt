/*
 * Emits the first Boolean of each triple from the wrapped flow, one value per upstream emission.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnableAudioRestrictedStatusFlow(val flow: Flow<Triple<Boolean, Boolean, MutableMap<Long, Boolean>>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Only component1 is read here; the rest of the triple is ignored.
        flow.collect { (audioRestricted) ->
            collector.emit(audioRestricted)
        }
    }
}

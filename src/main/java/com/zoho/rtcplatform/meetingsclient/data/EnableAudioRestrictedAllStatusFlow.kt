/*
 * Reduces each audio-restriction triple from the wrapped flow to its first Boolean and emits it,
 * once per upstream value.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnableAudioRestrictedAllStatusFlow(val flow: Flow<Triple<Boolean, Boolean, MutableMap<Long, Boolean>>>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Destructuring binds only the first component, so the second Boolean and the map are
        // dropped.
        flow.collect { (audioRestrictedAll) ->
            collector.emit(audioRestrictedAll)
        }
    }
}

/*
 * Forwards each upstream count to the wrapped collector, narrowing a Long? to an Int?.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

internal class SpeakRequestCountFlowCollector<T>(
    private val collector: FlowCollector<Int?>
) : FlowCollector<T> {

    // A null count stays null downstream
    override suspend fun emit(value: T) {
        // Any value that is not a Long fails the cast at runtime.
        collector.emit((value as Long?)?.toInt())
    }

}

/*
 * Relays each emitted string into the producer scope's channel.
 */
package com.zoho.rtcplatform.meetingsclient

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class InitMeetingSessionCollector<T>(private val callbackFlow : ProducerScope<String>): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // trySend never suspends, so a value the channel cannot accept is not delivered.
        callbackFlow.trySend(value)
    }
}

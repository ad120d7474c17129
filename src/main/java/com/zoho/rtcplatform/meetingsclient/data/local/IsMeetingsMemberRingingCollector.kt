/*
 * Maps each nullable Boolean from upstream to a non-null one, with null and false both becoming
 * false, and forwards it to the wrapped collector.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

internal class IsMeetingsMemberRingingCollector(
    val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        val result = value == true
        collector.emit(result)
    }
}

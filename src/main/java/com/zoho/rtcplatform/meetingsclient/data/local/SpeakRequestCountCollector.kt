package com.zoho.rtcplatform.meetingsclient.data.local

import kotlinx.coroutines.flow.FlowCollector

// Narrows the Long count returned by the query to an Int.
internal class SpeakRequestCountCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<Long?> {
    /**
     * Null passes through unchanged; toInt keeps only the low 32 bits, so counts above
     * Int.MAX_VALUE would wrap.
     */
    override suspend fun emit(value: Long?) = collector.emit(value?.toInt())
}

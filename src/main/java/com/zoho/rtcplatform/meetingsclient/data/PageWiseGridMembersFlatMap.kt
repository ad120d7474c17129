/*
 * Forwards the local data source's member flow for one grid page of the current conference into
 * the collector. A conference id must already be set, and a query with no flow emits a single
 * empty list.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class PageWiseGridMembersFlatMap(private val repository: RTCPMeetingsRepository) {
    suspend fun invoke(collector: FlowCollector<List<RTCPMeetingsMember>>, pageNumber: Int) {
         collector.emitAll(
             repository.localDataSource.getPageWiseGridMembers(repository.inMemoryDataSource.conferenceId!!, pageNumber).data ?: flowOf(
                listOf()))
    }
}

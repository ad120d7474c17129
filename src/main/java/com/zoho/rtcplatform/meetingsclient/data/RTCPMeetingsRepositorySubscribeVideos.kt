/*
 * Moves the media connection to grid page 1 for a list of users. Stream ids for those users are
 * first looked up in the local data source, and users without a stream are dropped. On success,
 * the video grid update runs on an IO coroutine and the returned mapping is stored in memory. If
 * navigation fails, the error is logged and thrown.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun RTCPMeetingsRepository.subscribeVideosToGridPage(userIds: List<String>) {
    // conferenceId must be set, or the !! throws a NullPointerException. If this lookup fails, the
    // function returns without navigating or throwing.
    localDataSource.getStreamIdsForGrid(inMemoryDataSource.conferenceId!!, userIds)
        .let { result ->
            if (result.isSuccess) {
                val streamIdsResponse = result.data
                // Users whose stream id is null are skipped and order is kept, so {a=s1, b=null}
                // becomes {a=s1}.
                val streamIds = LinkedHashMap<String, String>()
                streamIdsResponse!!.forEach { (userId, streamId) ->
                    streamId?.let { streamIds[userId] = it }
                }
                val streamIdUserIdMapping =
                    LinkedHashMap<String, String>().apply { streamIds.forEach { (k, v) -> put(k, v) } }
                // The logged-in user's id and the media server IP must be non-null here; the
                // fourth argument selects page 1.
                mediaConnectionDataSource.navigateThroughGridPage(
                    inMemoryDataSource.conferenceId!!,
                    inMemoryDataSource.configurations?.userId!!,
                    1,
                    inMemoryDataSource.mediaSeverIp.value!!,
                    userIds,
                    streamIdUserIdMapping
                ).let { gridPageNavigationResult ->
                    if (gridPageNavigationResult.isSuccess) {
                        val gridPageNavigationResponse = gridPageNavigationResult.data!!
                        // This launch is not awaited, so gridStreamIdUserIdMap below may be
                        // assigned before the update runs.
                        coroutineScope.launch(Dispatchers.IO) {
                            updateVideoGridPage(gridPageNavigationResponse, streamIdUserIdMapping)
                        }
                        inMemoryDataSource.gridStreamIdUserIdMap = gridPageNavigationResponse.second
                    }

                    if (!gridPageNavigationResult.isSuccess) {
                        val error = gridPageNavigationResult.error as RTCPMeetingsClientResult.Error
                        RTCPMeetingsClient.logger?.logE(
                            RTCPMeetingsRepository::class.simpleName,
                            "Grid page navigation failed with error=$error"
                        )
                        throw error.toRTCPMeetingsClientException()
                    }
                }
            }
        }
}

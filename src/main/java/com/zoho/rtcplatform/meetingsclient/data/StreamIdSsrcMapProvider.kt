/*
 * Returns the stream-id-to-SSRC map for the current layout: the grid map in GRID layout, otherwise
 * the stage map, or an empty map when the chosen one is missing.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal class StreamIdSsrcMapProvider(
    private val repository: RTCPMeetingsRepository
) : () -> Map<String, String> {

    override fun invoke() =
        if (repository.inMemoryDataSource.meetingLayout.value == MeetingLayout.GRID) {
            repository.mediaConnectionDataSource.gridStreamIdSsrcMap ?: hashMapOf()
        } else {
            repository.mediaConnectionDataSource.stageStreamIdSsrcMap ?: hashMapOf()
        }

}

package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal class StreamIdSsrcMapProvider(
    private val repository: RTCPMeetingsRepository
) : () -> Map<String, String> {

    /**
     * Picks the mapping for the current layout; any non-GRID layout reads the stage map, and
     * either side falls back to empty.
     */
    override fun invoke() =
        if (repository.inMemoryDataSource.getMeetingLayout().value == MeetingLayout.GRID) {
            repository.mediaConnectionDataSource.getGridStreamIdSsrcMap() ?: hashMapOf()
        } else {
            repository.mediaConnectionDataSource.getStageStreamIdSsrcMap() ?: hashMapOf()
        }

}

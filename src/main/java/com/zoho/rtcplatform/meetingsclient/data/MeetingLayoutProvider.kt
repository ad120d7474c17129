/*
 * Returns the meeting layout currently held in the in-memory data source's state, without any
 * network call.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal class MeetingLayoutProvider(private val repository: RTCPMeetingsRepository) {
    operator fun invoke(): MeetingLayout{
        return repository.inMemoryDataSource.meetingLayout.value
    }
}

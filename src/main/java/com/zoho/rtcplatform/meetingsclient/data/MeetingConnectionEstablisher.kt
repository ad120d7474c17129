/*
 * Marks the in-memory meeting connection as established, writing the flag only while it is still
 * false.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class MeetingConnectionEstablisher(private val repository: RTCPMeetingsRepository) : () -> Unit{

    override fun invoke() {
        if (!repository.inMemoryDataSource.isMeetingConnectionEstablished.value){
            repository.inMemoryDataSource.updateIsMeetingConnectionEstablished(true)
        }
    }
}

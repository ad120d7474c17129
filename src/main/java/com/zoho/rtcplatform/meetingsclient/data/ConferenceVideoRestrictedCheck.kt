/*
 * Reports whether conference video is restricted, returning false when configurations are absent.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class ConferenceVideoRestrictedCheck(
    private val repository: RTCPMeetingsRepository
) : () -> Boolean {

    override fun invoke() =
        repository.inMemoryDataSource.configurations?.getConferenceVideoRestricted() == true

}

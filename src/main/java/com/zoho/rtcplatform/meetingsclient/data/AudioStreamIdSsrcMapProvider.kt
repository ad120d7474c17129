/*
 * Supplies the media connection's audio stream-id-to-SSRC map, or an empty map when there is none.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class AudioStreamIdSsrcMapProvider(
    private val repository: RTCPMeetingsRepository
) : () -> Map<String, String> {

    override fun invoke() = repository.mediaConnectionDataSource.audioStreamIdSsrcMap ?: hashMapOf()

}

/*
 * Supplies the in-memory stage stream-id-to-user-id map as a zero-argument function.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class StageStreamIdUserIdMapProvider(
    private val repository: RTCPMeetingsRepository
) : () -> Map<String, String> {

    override fun invoke() = repository.inMemoryDataSource.stageStreamIdUserIdMap

}

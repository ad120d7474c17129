/*
 * A callable that pushes true into the in-memory data source's trigger flow each time it is
 * invoked.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal class ReplaceVideoTrackTrigger(private val repository: RTCPMeetingsRepository) : () -> Unit {
    override fun invoke() {
        with(repository) {
            inMemoryDataSource.updateTriggerFlow(true)
        }
    }
}

/*
 * Subscribes the audio upstream media flow to a collector that handles each event, suspending the
 * caller until the flow completes or the coroutine is cancelled.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Internal action to collect media events from audio upstream connection
 */
internal class CollectAudioUpStreamMedia(
    private val flow: Flow<RTCPMeetingsMediaData>,
    private val repository: RTCPMeetingsRepository,
    private val subCategory: RTCPLog.SubCategory
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // StartAudioUpStreamConnectionAction passes the collecting coroutine's own scope here, so
        // offer sends launched by the collector end with it.
        flow.collect(AudioUpStreamMediaCollector(scope, repository, subCategory))
    }
}

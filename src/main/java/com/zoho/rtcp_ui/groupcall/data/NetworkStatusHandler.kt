/*
 * Records network connectivity, re-sends stored audio and video status after an outage, and runs a
 * timer that ends the meeting if the network stays down.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun MeetingRepository.handleNetworkStatus(connected: Boolean, scope: CoroutineScope) {
    // Only a disconnected-to-connected transition re-sends status; repeated true calls skip it.
    if (!inMemoryDataSource.isNetworkConnected && connected) {
        if (inMemoryDataSource.micMuted) scope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().updateAudioStatus(false)
        }
        if (inMemoryDataSource.camMuted) scope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().updateVideoStatus(false)
        }
    }
    // Set before launching the timer, which reads this flag when it expires.
    inMemoryDataSource.isNetworkConnected = connected
    if (!connected) {
        // Each new disconnect restarts the full two-minute wait.
        noNetworkTimeOutStateMonitor?.cancel()
        // End the meeting if the network is still down after two minutes
        noNetworkTimeOutStateMonitor = scope.launch(Dispatchers.IO) {
            delay(120 * 1000)
            if (!inMemoryDataSource.isNetworkConnected) endMeeting(null)
        }
    } else {
        noNetworkTimeOutStateMonitor?.cancel()
    }
}

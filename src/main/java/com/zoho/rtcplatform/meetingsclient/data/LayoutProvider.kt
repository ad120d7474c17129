/*
 * Turns the current meeting layout into the connection-stats layout: STAGE becomes STAGE, and any
 * other value becomes GRID.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.PeerConnectionStats.Layout

internal class LayoutProvider(
    private val repository: RTCPMeetingsRepository
) : () -> Layout {

    override fun invoke() =
        if (repository.inMemoryDataSource.meetingLayout.value == MeetingLayout.STAGE) Layout.STAGE else Layout.GRID

}

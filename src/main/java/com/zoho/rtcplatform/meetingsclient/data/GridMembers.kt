/*
 * Gives each grid member the video it should show before display, then makes that video's sink
 * match the member's videoEnabled flag. The local user gets the local video and others get the
 * video of their grid stream.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal suspend fun RTCPMeetingsRepository.getGridMembers(gridMembers: List<RTCPMeetingsMember>, triggerFlow: Boolean): List<RTCPMeetingsMember> {
    Log.d(message = "getGridMembers called gridMembers = $gridMembers, triggerFlow = $triggerFlow")
    // map returns the same member objects after mutating them, so the caller's list entries change
    // too.
    return gridMembers.map { mm ->
        // The local user shows the local video; other users get the video of their grid stream
        mm.meetingVideo = if (mm.rtcpUserId == inMemoryDataSource.configurations?.userId) {
            mediaConnectionDataSource.getLocalMeetingVideo()
        } else {
            when {
                // A member without a grid stream id, or with a view type other than USER, is given
                // null, which also replaces any video it held before.
                mm.gridStreamId != null && mm.viewType == ViewType.USER -> {
                    mediaConnectionDataSource.getMeetingVideo(mm.gridStreamId)
                }
                else -> {
                    Log.d(message = "getGridMembers  mm $mm")
                    null
                }
            }
        }
        // Skipped when there is no video or it has no sink.
        mm.meetingVideo?.videoSink?.updateVideoTrackState(mm.videoEnabled)
        return@map mm
    }
}

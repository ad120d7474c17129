/*
 * Attaches the local meeting video to the given member, sets its video sink's track state from the
 * member's videoEnabled flag, and returns the same member; a null member returns null.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal suspend fun getCurrentMemberObservable(
    repository: RTCPMeetingsRepository,
    member: RTCPMeetingsMember?,
    isEnabled: Boolean
): RTCPMeetingsMember? {
    member?.meetingVideo = repository.mediaConnectionDataSource.getLocalMeetingVideo()
    member?.meetingVideo?.videoSink?.updateVideoTrackState(isEnabled = member.videoEnabled)
    return member
}

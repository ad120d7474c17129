/*
 * Attaches a video source to each speaking member and returns the members. The local user gets the
 * local video. Other members get the video for their stage or grid stream id, chosen by layout.
 * Each member's video sink is then told whether to enable its track, based on the member's
 * videoEnabled flag. The userIds and triggerFlow arguments are only logged.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

internal class ActiveSpeakingMembersTransform(
    private val repository: RTCPMeetingsRepository
) {

    suspend operator fun invoke(
        userIds: List<String>,
        speakingMembers: List<RTCPMeetingsMember>,
        layout: MeetingLayout,
        triggerFlow: Boolean,
    ): List<RTCPMeetingsMember> {

        Log.d(
            message = "getActiveSpeakingMembers called userIds = $userIds, speakingMembers = $speakingMembers, layout = $layout, triggerFlow = $triggerFlow")

        // Members are changed in place by apply, so the returned list holds the same objects that
        // were passed in.
        return speakingMembers.map { member ->
            member.apply {
                meetingVideo =
                    repository.inMemoryDataSource.configurations?.userId
                        .let { localUserId ->
                            if (localUserId == rtcpUserId) {
                                repository.mediaConnectionDataSource.getLocalMeetingVideo()
                            } else {
                                when (layout) {
                                    // A missing stream id leaves meetingVideo null, which makes
                                    // the sink update below a no-op.
                                    MeetingLayout.STAGE -> member.stageStreamId?.let {
                                        repository.mediaConnectionDataSource.getMeetingVideo(it)
                                    }

                                    MeetingLayout.GRID -> member.gridStreamId?.let {
                                        repository.mediaConnectionDataSource.getMeetingVideo(it)
                                    }
                                }
                            }
                        }
            }.also { member ->
                member.meetingVideo?.videoSink?.updateVideoTrackState(
                    enableVideoTrack = member.videoEnabled
                )
            }
        }
    }
}

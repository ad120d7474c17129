/*
 * Builds the list of members shown on stage and attaches each member's video before returning it.
 * With spotlight on, spotlight members come first, followed by as many stage members as fit under
 * the active speaker limit unless speakers are restricted. With spotlight off, all stage members
 * are returned. Members are changed in place, so the caller's objects carry the new video and
 * track state.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class StageMembersTransform(private val repository: RTCPMeetingsRepository) {
    /**
     * triggerFlow is only logged here and does not change the result.
     */
    operator fun invoke(
        spotLightEnabled: Boolean,
        speakersRestricted: Boolean,
        stageMembers: List<RTCPMeetingsMember>,
        spotLightMembers: List<RTCPMeetingsMember>,
        triggerFlow: Boolean
    ): List<RTCPMeetingsMember> {
        Log.d(message = "getStageMembers called spotLightEnabled = $spotLightEnabled, speakersRestricted = $speakersRestricted, stageMembers = $stageMembers, spotLightMembers = $spotLightMembers, triggerFlow = $triggerFlow")
        // Collects results in order so that spotlight members always come before any stage
        // members.
        val list = mutableListOf<RTCPMeetingsMember>()

        if (spotLightEnabled) {
            list.addAll(
                spotLightMembers.map { mm ->
                    mm.meetingVideo = when {
                        mm.rtcpUserId == repository.inMemoryDataSource.configurations?.userId -> repository.mediaConnectionDataSource.getLocalMeetingVideo()
                        mm.stageStreamId != null && mm.viewType == ViewType.USER -> repository.mediaConnectionDataSource.getMeetingVideo(
                            mm.stageStreamId!!
                        )

                        else -> {
                            Log.d(message = "getSpotLightMembers  mm $mm")
                            null
                        }
                    }
                    // Pushes the member's enabled flag to the sink only when both a video and a
                    // sink exist.
                    mm.meetingVideo?.videoSink?.updateVideoTrackState(mm.videoEnabled)
                    mm
                }
            )

            // When speakers are restricted, only spotlight members are returned, and the spotlight
            // list itself is never capped.
            if (!speakersRestricted) {
                // Stage members fill the remaining active speaker slots after the spotlight members
                if (spotLightMembers.size < (repository.inMemoryDataSource.maxActiveSpeakerCount ?: 7)) {
                    // With the default of 7 and 3 spotlight members, this gives 4 slots.
                    val remainingStageMembersLimit =
                        (repository.inMemoryDataSource.maxActiveSpeakerCount
                            ?: 7) - spotLightMembers.size
                    // With 4 slots, 2 stage members are all added, while 6 stage members are cut
                    // to the first 4 in list order.
                    if (stageMembers.size <= remainingStageMembersLimit) {
                        list.addAll(
                            stageMembers.map { mm ->
                                mm.meetingVideo = when {
                                    mm.rtcpUserId == repository.inMemoryDataSource.configurations?.userId -> repository.mediaConnectionDataSource.getLocalMeetingVideo()
                                    mm.stageStreamId != null && mm.viewType == ViewType.USER -> repository.mediaConnectionDataSource.getMeetingVideo(
                                        mm.stageStreamId!!
                                    )

                                    else -> {
                                        Log.d(message = "getStageMembers  mm $mm")
                                        null
                                    }
                                }
                                mm.meetingVideo?.videoSink?.updateVideoTrackState(mm.videoEnabled)
                                mm
                            }
                        )
                    } else {
                        // The limit is positive here, since spotlight members are fewer than the
                        // active speaker limit.
                        list.addAll(
                            stageMembers.subList(
                                0,
                                remainingStageMembersLimit
                            ).map { mm ->
                                mm.meetingVideo = when {
                                    mm.rtcpUserId == repository.inMemoryDataSource.configurations?.userId -> repository.mediaConnectionDataSource.getLocalMeetingVideo()
                                    mm.stageStreamId != null && mm.viewType == ViewType.USER -> repository.mediaConnectionDataSource.getMeetingVideo(
                                        mm.stageStreamId!!
                                    )

                                    else -> {
                                        Log.d(message = "getStageMembers  mm $mm")
                                        null
                                    }
                                }
                                mm.meetingVideo?.videoSink?.updateVideoTrackState(mm.videoEnabled)
                                mm
                            }
                        )
                    }
                }
            }
            // Returns a read-only copy so the working list is not exposed.
            return list.toList()
        }

        // With spotlight off, speakersRestricted and the speaker limit are ignored and every stage
        // member is kept.
        list.addAll(
            stageMembers.map { mm ->
                mm.meetingVideo = when {
                    mm.rtcpUserId == repository.inMemoryDataSource.configurations?.userId -> repository.mediaConnectionDataSource.getLocalMeetingVideo()
                    mm.stageStreamId != null && mm.viewType == ViewType.USER -> repository.mediaConnectionDataSource.getMeetingVideo(
                        mm.stageStreamId!!
                    )

                    else -> {
                        Log.d(message = "getStageMembers  mm $mm")
                        null
                    }
                }
                mm.meetingVideo?.videoSink?.updateVideoTrackState(mm.videoEnabled)
                mm
            }
        )
        // The result has the same length and order as stageMembers.
        return list.toList()
    }
}

/*
 * Builds a PageDetail for a page number by attaching a video to each grid member. The member whose
 * rtcpUserId equals the configured userId gets the local video, and USER tiles with a gridStreamId
 * get that stream's video. Every other member gets null, and each attached sink is given the
 * member's videoEnabled state.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.domain.entities.PageDetail
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class PageWiseGridMembersMapper(private val repository: RTCPMeetingsRepository) {

    fun invoke(pageNumber: Int, gridMembers:List<RTCPMeetingsMember>, triggerFlow: Boolean):PageDetail {
        Log.d(message = "getPageWiseGridMembers called pageNumber = $pageNumber, gridMembers = $gridMembers," + " triggerFlow = $triggerFlow")
        // The map changes and returns the same member objects, so the input list's members also
        // carry the new meetingVideo. triggerFlow is only logged.
        return PageDetail(pageNumber, gridMembers.map { gridMember ->
            gridMember.meetingVideo = if (gridMember.rtcpUserId == repository.inMemoryDataSource.configurations?.userId) {
                repository.mediaConnectionDataSource.getLocalMeetingVideo()
            } else if (gridMember.gridStreamId!=null && gridMember.viewType == ViewType.USER) {
                repository.mediaConnectionDataSource.getMeetingVideo(gridMember.gridStreamId!!)
            }else {
                Log.d(message = "getPageWiseGridMembers  mm " + gridMember)
                null
            }
            gridMember.meetingVideo?.videoSink?.updateVideoTrackState(gridMember.videoEnabled)
            gridMember
        })
    }
}

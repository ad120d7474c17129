/*
 * Passes the user IDs to the meetings client to subscribe to their videos.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun subscribeVideosFor(userIds: List<String>) {
    RTCPMeetingsClient.instance().subscribeVideos(userIds)
}

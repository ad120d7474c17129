/*
 * Stores the latest meeting layout in the repository's in-memory data source.
 */
package com.zoho.rtcp_ui.groupcall.data

import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal suspend fun MeetingRepository.handleMeetingLayout(layout: MeetingLayout) {
    inMemoryDataSource.meetingLayout = layout
}

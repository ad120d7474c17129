/*
 * Refreshes the group call foreground notification whenever a non-null role arrives for the
 * current member, reusing the meeting title and start time kept in memory.
 */
package com.zoho.rtcp_ui.groupcall.data

import androidx.core.content.ContextCompat

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal suspend fun MeetingRepository.handleCurrentMemberRole(role: MemberRole?) {
    if (role != null) {
        // A meeting whose end has been triggered, or one with no title yet, gets no notification;
        // nothing runs either if no service instance exists.
        if (!inMemoryDataSource.endTriggered && inMemoryDataSource.meetingTitle.isNotEmpty()) {
            // Missing configurations turn the end action flag off, and a missing theme color falls
            // back to the ripple color.
            MeetingService.sharedInstance?.let { service ->
                RTCPNotificationUtil.startGroupCallForegroundNotification(
                    service,
                    inMemoryDataSource.meetingTitle,
                    inMemoryDataSource.meetingStartTime,
                    RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations()
                        .data?.isEndActionAllowed() ?: false,
                    getThemeColor() ?: ContextCompat.getColor(service, R.color.ripple_color),
                    false
                )
            }
        }
    }
}

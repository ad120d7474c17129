/*
 * Keeps the picture-in-picture view model's meeting title and start time in step with the meetings
 * client, and refreshes the call's foreground notification. Both values arrive as flows, which are
 * combined so that each new pair is handled together. collectLatest cancels a pair still being
 * handled when a newer one arrives. The title is decoded and stored before the start time, so a
 * notification built from a start-time update reads the newest stored title.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.core.content.ContextCompat
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

internal suspend fun PictureInPictureViewModel.observeMeetingInfo() {
    RTCPMeetingsClient.instance().getMeetingTitle().let { result ->
        if (result.isSuccess) {
            // If either result fails or carries no flow, nothing is observed and the function
            // returns.
            val titleFlow = result.data ?: return@let
            RTCPMeetingsClient.instance().getMeetingStartTime().let { startResult ->
                if (startResult.isSuccess) {
                    val startFlow = startResult.data ?: return@let
                    // combine emits only after both flows have emitted at least once, then again
                    // on every later emission of either flow.
                    titleFlow.combine(startFlow) { title, startTime ->
                        title to startTime
                    }.collectLatest { (title, startTime) ->
                        title?.let { updateMeetingTitleUseCase(getDecodedString(it)) }
                        // A null start time skips both storing and the notification refresh, even
                        // when the title has changed.
                        startTime?.let {
                            updateMeetingStartTimeUseCase(it)
                            // Refresh the foreground call notification on the main thread
                            withContext(Dispatchers.Main) {
                                // No notification is posted while the stored title is empty.
                                if (getMeetingTitleUseCase().isNotEmpty()) {
                                    // This call requires MeetingService.sharedInstance to be set.
                                    // The end action defaults to disallowed when there are no
                                    // configurations, and the theme color falls back to the ripple
                                    // color resource.
                                    RTCPNotificationUtil.startGroupCallForegroundNotification(
                                        service = MeetingService.sharedInstance!!,
                                        meetingTitle = getMeetingTitleUseCase(),
                                        meetingStartTime = it,
                                        isEndActionAllowed = getRTCPMeetingsConfigurations()?.isEndActionAllowed() ?: false,
                                        themeColor = getThemeColorUseCase() ?: ContextCompat.getColor(
                                            MeetingService.sharedInstance!!,
                                            R.color.ripple_color
                                        ),
                                        startForeground = true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

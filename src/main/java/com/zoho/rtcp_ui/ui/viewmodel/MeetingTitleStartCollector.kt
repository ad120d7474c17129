/*
 * Watches the meeting title and start time together and keeps the view model's title, timer and
 * foreground notification in step with them. Nothing is collected unless both client calls succeed
 * with data. The meetingStartTime and meetingTimerJob fields hold state across emissions, so one
 * timer stays tied to the latest recorded start time.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Combines the meeting title and start time flows into pairs.
// A non-null title is decoded and stored; a non-null start time restarts the meeting timer
// when the stored start time differs and refreshes the group call foreground notification.
internal suspend fun ActiveGridViewModel.collectMeetingTitleAndStartTime() {
    // If either result is not a success or carries null data, the function returns at once without
    // collecting.
    RTCPMeetingsClient.instance().getMeetingTitle().takeIf { it.isSuccess }?.data?.let { titleFlow ->
        RTCPMeetingsClient.instance().getMeetingStartTime().takeIf { it.isSuccess }?.data?.let { startTimeFlow ->
            titleFlow.combine(
                flow = startTimeFlow,
                transform = { title, startTime -> title to startTime }
            ).collectLatest { (title, startTime) ->
                title?.let {
                    meetingTitle.value = getDecodedString(it)
                    updateMeetingTitleUseCase(meetingTitle.value)
                } ?: meetingTitleRefresher().invoke()
                startTime?.let { startTimeVal ->
                    if (getMeetingStartTimeUseCase() != meetingStartTime) {
                        // The old timer job is cancelled before the new launch so that only one
                        // coroutine feeds updateMeetingTimer.
                        meetingTimerJob?.cancel()
                        meetingTimerJob =
                            viewModelScope.launch(context = Dispatchers.IO, block = {
                                initTimer(startTimeVal).collectLatest { updateMeetingTimer(it) }
                            })
                        // The new start time is stored in both the field and the use case, so the
                        // check above is false on the next emission unless they drift apart.
                        meetingStartTime = startTimeVal
                        updateMeetingStartTimeUseCase(startTimeVal)
                    }
                    // The notification is built on Main and is skipped while the title is empty or
                    // no MeetingService instance exists; the theme colour falls back to
                    // ripple_color.
                    withContext(context = Dispatchers.Main, block = {
                        if (meetingTitle.value.isNotEmpty()) {
                            MeetingService.sharedInstance?.let { context ->
                                RTCPNotificationUtil.startGroupCallForegroundNotification(
                                    context,
                                    meetingTitle.value,
                                    startTimeVal,
                                    getRTCPMeetingsConfigurations()?.isEndActionAllowed() == true,
                                    getThemeColorUseCase()
                                        ?: ContextCompat.getColor(
                                            context,
                                            R.color.ripple_color
                                        ),
                                    true
                                )
                            }
                        }
                    })
                }
            }
        }
    }
}

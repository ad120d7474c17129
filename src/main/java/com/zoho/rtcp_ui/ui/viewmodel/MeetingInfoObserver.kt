/*
 * Streams the meeting title and start time from the meetings client into the view model, keeps a
 * meeting timer running and refreshes the foreground call notification. Both client calls must
 * succeed before anything is collected. Their flows are combined so each emission carries the
 * latest title and start time together. With collectLatest, a new pair cancels unfinished handling
 * of the previous one. The timer job runs in the view model's scope, so it outlives this
 * collection until a later restart cancels it.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MeetingInfoObserver(private var viewModel: ActiveSpeakerViewModel) {
    /**
     * Suspends for as long as the combined flow emits; if either result fails or the title flow is
     * null, it returns without touching the view model.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val meetingTitle = RTCPMeetingsClient.instance().getMeetingTitle()
        if (meetingTitle.isSuccess) {
            val meetingStartTimeResult = RTCPMeetingsClient.instance().getMeetingStartTime()
            if (meetingStartTimeResult.isSuccess) {
                meetingTitle.data?.combine(meetingStartTimeResult.data!!) { meetingTitle, timeStamp ->
                    meetingTitle to timeStamp
                }?.collectLatest { pair ->
                    val (meetingTitle, meetingStartTime) = pair
                    // A null title stores an empty string and skips the update use case, which
                    // later suppresses the notification.
                    meetingTitle?.let {
                        viewModel.meetingTitle.value = getDecodedString(it)
                        viewModel.updateMeetingTitleUseCase(viewModel.meetingTitle.value)
                    } ?: run {
                        viewModel.meetingTitle.value = ""
                    }
                    meetingStartTime?.let { meetingStartTime ->
                        // Restart the timer only when the start time differs from the stored one
                        if (viewModel.getMeetingStartTimeUseCase() != viewModel.meetingStartTime) {
                            // Cancelling the previous job first keeps a single timer writing to
                            // meetingTimer.
                            viewModel.meetingTimerJob?.cancel()
                            viewModel.meetingTimerJob =
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    initTimer(meetingStartTime).collectLatest { timerValue ->
                                        viewModel.meetingTimer.value = timerValue
                                    }
                                }
                            viewModel.meetingStartTime = meetingStartTime
                            viewModel.updateMeetingStartTimeUseCase(meetingStartTime)
                        }
                        // The notification is posted on the main dispatcher only when the title is
                        // non-empty and a MeetingService instance is set; the colour falls back to
                        // ripple_color when the theme use case returns null.
                        withContext(Dispatchers.Main) {
                            if (viewModel.meetingTitle.value.isNotEmpty()) {
                                MeetingService.sharedInstance?.let { service ->
                                    RTCPNotificationUtil.startGroupCallForegroundNotification(
                                        service,
                                        viewModel.meetingTitle.value,
                                        meetingStartTime,
                                        viewModel.getRTCPMeetingsConfigurations()?.isEndActionAllowed() == true,
                                        viewModel.getThemeColorUseCase()
                                            ?: ContextCompat.getColor(
                                                service,
                                                R.color.ripple_color
                                            ),
                                        true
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

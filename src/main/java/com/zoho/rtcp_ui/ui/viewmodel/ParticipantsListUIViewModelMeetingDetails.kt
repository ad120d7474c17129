/*
 * Keeps the view model's meeting title and start time in step with the meetings client and
 * refreshes the ongoing-call foreground notification from them. The title and start-time flows are
 * fetched once; if either request fails or carries no data, the function returns without
 * collecting anything. Their combination emits whenever either side changes. Each emission first
 * updates state through the use cases, then rebuilds the notification on the main thread.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.core.content.ContextCompat
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun ParticipantsListUIViewModel.collectMeetingDetails() {
    val meetingTitleFlowResult = RTCPMeetingsClient.instance().getMeetingTitle()
    if (!meetingTitleFlowResult.isSuccess) {
        return
    }
    // A successful result with null data also ends here, so neither flow is observed unless both
    // are available.
    val meetingTitleFlow = meetingTitleFlowResult.data ?: return
    val meetingStartTimeFlowResult = RTCPMeetingsClient.instance().getMeetingStartTime()
    if (!meetingStartTimeFlowResult.isSuccess) {
        return
    }
    val meetingStartTimeFlow = meetingStartTimeFlowResult.data ?: return
    // combine emits only after each flow has produced a value, then pairs the newest of each; a
    // title change alone re-emits with the last start time.
    val combinedFlow: Flow<Pair<String?, Number?>> = meetingTitleFlow.combine(meetingStartTimeFlow) { title, startTime ->
        Pair(title, startTime)
    }
    // Collect the latest values of title and start time
    combinedFlow.collectLatest{ pair ->
        val title = pair.first
        val startTime = pair.second
        // A null title keeps the previously stored title instead of clearing it, while a non-null
        // title is decoded before being stored and saved.
        if (title != null) {
            meetingTitle.value = getDecodedString(title)
            updateMeetingTitleUseCase(meetingTitle.value)
        } else {
            meetingTitle.value = getMeetingTitleUseCase()
        }

        // Show the ongoing call notification with the updated values
        if (startTime != null) {
            // toLong drops any fractional part of the start time.
            updateMeetingStartTimeUseCase(startTime.toLong())
            val startTimeInNotification = startTime.toLong()
            // collectLatest cancels this main-thread block if a newer pair arrives before it
            // finishes.
            withContext(Dispatchers.Main) {
                // Show the ongoing call notification
                if (getMeetingTitleUseCase().isNotEmpty()) {
                    // Only an explicit true shows the end action; a null configuration hides it.
                    val isEndForAllVisible = getRTCPMeetingsConfigurations()?.isEndActionAllowed() == true
                    // Both this fallback and the call below require MeetingService.sharedInstance
                    // to be non-null, otherwise the !! throws.
                    val color = getThemeColorUseCase() ?: ContextCompat.getColor(
                        MeetingService.sharedInstance!!,
                        R.color.ripple_color
                    )
                    // The title is re-read from the use case, so it is either the one just stored
                    // or the earlier one when the new title was null.
                    RTCPNotificationUtil.startGroupCallForegroundNotification(
                        service = MeetingService.sharedInstance!!,
                        meetingTitle = getMeetingTitleUseCase(),
                        meetingStartTime = startTimeInNotification,
                        isEndActionAllowed = isEndForAllVisible,
                        themeColor = color,
                        startForeground = true
                    )
                }
            }
        }
    }
}

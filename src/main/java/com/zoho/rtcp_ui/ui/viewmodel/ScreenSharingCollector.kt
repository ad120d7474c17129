/*
 * Tracks who is sharing the screen by pairing the client's sharing-in-progress flow with its
 * screen-share member flow, then passing each latest pair to ScreenSharerIdUpdater. Both requests
 * must succeed with non-null flows; otherwise the call returns without collecting.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class ScreenSharingCollector(
    private val model: ParticipantsListUIViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isScreenSharingInProgressResult = RTCPMeetingsClient.instance().isScreenSharingInProgress()
        if (isScreenSharingInProgressResult.isSuccess) {
            val isScreenSharingFlow = isScreenSharingInProgressResult.data ?: return
            val screenShareResult = RTCPMeetingsClient.instance().getScreenShare()
            if (screenShareResult.isSuccess) {
                val screenShareFlow = screenShareResult.data ?: return

                // combine first emits once both flows have produced a value, then again whenever
                // either changes. For example, true paired with any member makes the updater
                // record the configured user.
                combine(isScreenSharingFlow, screenShareFlow) { isSharing, member ->
                    Pair(isSharing, member)
                }.collectLatest(
                    ScreenSharerIdUpdater(model)
                )
            }
        }
    }
}

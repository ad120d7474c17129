/*
 * Collects the enable-audio-restricted notifier flow from the meetings client into
 * EnableAudioRestrictedUpdater when the result is successful and has data.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class EnableAudioRestrictedCollector(private val model: ActiveGridViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RTCPMeetingsClient.instance().getShowEnableAudioRestrictedNotifierState().apply {
            // With collectLatest, a new emission cancels an update still suspended on the previous
            // one.
            if (isSuccess) data?.collectLatest(EnableAudioRestrictedUpdater(model))
        }
    }
}

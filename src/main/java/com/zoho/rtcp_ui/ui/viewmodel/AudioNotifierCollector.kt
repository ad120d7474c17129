/*
 * Reads the audio enabled/disabled notifier state from the meetings client and feeds each emission
 * to AudioNotifierUpdater, but only when the result is successful and its data is non-null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class AudioNotifierCollector(private val model: ActiveGridViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RTCPMeetingsClient.instance().getShowAudioEnabledDisabledNotifierState().apply {
            if (isSuccess) data?.collectLatest(AudioNotifierUpdater(model))
        }
    }
}

/*
 * Collects the recording flag flow from the meetings client into RecordingStateUpdater, and only
 * when the result is successful and its data is non-null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class RecordingStateCollector(private val model: ActiveGridViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RTCPMeetingsClient.instance().getIsRecordingState().apply {
            if (isSuccess) data?.collectLatest(RecordingStateUpdater(model))
        }
    }
}

/*
 * Requests the media server reachability report and collects its flow only when the request
 * succeeds.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ConsentScreenViewModel.initMediaServerReachability() {
	val flowResult =
		RTCPMeetingsClient.instance().getMediaServerReachabilityReport()

	if (flowResult.isSuccess) {
		// Suspends until the flow completes; a null data flow returns at once.
		flowResult.data?.collectLatest {
		}
	}
}

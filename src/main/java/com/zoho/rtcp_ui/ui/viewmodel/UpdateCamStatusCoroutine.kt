/*
 * Asks the meetings client to switch video on or off and mirrors the change in enableVideo.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun ConsentScreenViewModel.updateCamStatus(enable: Boolean) {
	RTCPMeetingsClient.instance().updateVideoStatus(enable).let {
		// On failure enableVideo keeps its old value.
		if (it.isSuccess) {
			enableVideo.value = enable
		}
	}
}

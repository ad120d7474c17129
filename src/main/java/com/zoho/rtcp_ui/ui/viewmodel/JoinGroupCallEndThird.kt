/*
 * Closes the call screen first, then stops the meeting service, skipping either step whose shared
 * instance is null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService

internal suspend fun ConsentScreenViewModel.endJoinGroupCallThird() {
	GroupCallActivity.activity?.finish()
	MeetingService.sharedInstance?.stopService()
}

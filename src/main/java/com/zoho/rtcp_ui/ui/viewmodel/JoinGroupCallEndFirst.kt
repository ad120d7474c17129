/*
 * Ends the group call by finishing the call activity, then stopping the meeting service; each step
 * is skipped if its instance is null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService

internal suspend fun ConsentScreenViewModel.endJoinGroupCallFirst() {
	GroupCallActivity.activity?.finish()
	MeetingService.sharedInstance?.stopService()
}

/*
 * Finishes the group call activity, then stops the meeting service; a null static instance means
 * that step is skipped.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService

internal suspend fun ConsentScreenViewModel.endJoinGroupCallSecond() {
	GroupCallActivity.activity?.finish()
	MeetingService.sharedInstance?.stopService()
}

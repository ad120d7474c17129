/*
 * Same layout-based choice after waiting: GRID goes to the grid screen, anything else to the
 * connected screens.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal suspend fun ConsentScreenViewModel.navigateToJoinGroupCallLayoutAfterWait() {
	getNavControllerUseCase.invoke()?.navigate(
		if(getMeetingLayout() == MeetingLayout.GRID) GroupCallScreens.GridScreen.route else GroupCallScreens.ConnectedScreens.route
	)
}

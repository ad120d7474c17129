/*
 * Picks the grid screen route when the meeting layout is GRID and the connected screens route for
 * any other layout.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

internal suspend fun ConsentScreenViewModel.navigateToJoinGroupCallLayout() {
	// Nothing happens if the use case returns no nav controller.
	getNavControllerUseCase.invoke()?.navigate(
		if(getMeetingLayout() == MeetingLayout.GRID) GroupCallScreens.GridScreen.route else GroupCallScreens.ConnectedScreens.route
	)
}

/*
 * Sends the user to the invitees waiting room, or does nothing when no nav controller is
 * available.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens

internal suspend fun ConsentScreenViewModel.navigateToWaitingRoom() {
	getNavControllerUseCase.invoke()?.navigate(
		GroupCallScreens.InviteesWaitingRoomScreen.route,
	)
}

/*
 * Defines a closed set of singleton screen objects, each holding the fixed route string that the
 * navigation graph registers and navigates by.
 */
package com.zoho.rtcp_ui.ui.navigation

/**
 * Being sealed, a when over these objects can be exhaustive without an else branch.
 */
sealed class GroupCallScreens(val route: String) {
    object ConsentScreen : GroupCallScreens("consentScreen")
    object ConnectedScreens : GroupCallScreens("connectedScreens")
    object ParticipantListScreen : GroupCallScreens("participantListScreen")
    object HostWaitingRoomScreen : GroupCallScreens("hostWaitingRoomScreen")
    object AssignHostAndLeaveScreen : GroupCallScreens("assignHostAndLeaveScreen")
    object GridScreen : GroupCallScreens("gridScreen")
    object InviteesWaitingRoomScreen: GroupCallScreens("inviteesWaitingRoomScreen")
    object PictureInPictureScreen: GroupCallScreens("pictureInPictureScreen")
}

/*
 * Builds the group call navigation graph. It configures a shared consent view model from the
 * caller's arguments and gives it the nav controller so it can drive navigation. It then picks a
 * start route from the view type and meeting layout, and maps each GroupCallScreens route to its
 * screen composable.
 */
package com.zoho.rtcp_ui.ui.navigation

import android.util.Log
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.ui.ActiveGridScreenUI
import com.zoho.rtcp_ui.ui.ActiveSpeakerScreenUI
import com.zoho.rtcp_ui.ui.AssignHostAndLeaveScreen
import com.zoho.rtcp_ui.ui.ConsentScreenBottomSheet
import com.zoho.rtcp_ui.ui.HostWaitingRoomScreenUI
import com.zoho.rtcp_ui.ui.InviteesWaitingRoomScreenUI
import com.zoho.rtcp_ui.ui.ParticipantsListScreenUI
import com.zoho.rtcp_ui.ui.PictureInPictureUI
import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout

@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
@Composable
fun UINavigation(title: String?,viewType: String,enableAudio: Boolean?,enableVideo: Boolean?,allowDisplayNameEdit: Boolean?) {
    // viewModel() returns the same instance for the same owner across recompositions, so the
    // assignments below reapply to one shared object each time this function recomposes.
    val consentScreenViewModel : ConsentScreenViewModel = viewModel()
    consentScreenViewModel.viewType = viewType
    // A null title is replaced by an empty string before decoding.
    consentScreenViewModel.updateMeetingTitle(getDecodedString(title?:""))
    // Null audio or video flags fall back to enabled, so enableVideo = null gives
    // defaultVideoEnabled true.
    consentScreenViewModel.defaultAudioEnabled.value = enableAudio ?: true
    consentScreenViewModel.defaultVideoEnabled.value = enableVideo ?: true
    val navController = rememberNavController()
    consentScreenViewModel.updateNavController(navController)

    // Any view type not listed here starts on the consent screen
    val startScreen =when(viewType){
        "WAITING"->GroupCallScreens.InviteesWaitingRoomScreen.route
        "CREATEWITHOUTCONSENT"-> if (consentScreenViewModel.getMeetingLayout()==MeetingLayout.GRID) {
            // "CREATEWITHOUTCONSENT", "JOINWITHOUTCONSENT" and "CONNECTED" all skip the consent
            // screen and choose the grid screen only for a GRID layout; any other layout lands on
            // the active speaker screen.
            GroupCallScreens.GridScreen.route
        }else {
            GroupCallScreens.ConnectedScreens.route
        }
        "JOINWITHOUTCONSENT" -> if (consentScreenViewModel.getMeetingLayout()==MeetingLayout.GRID) {
            GroupCallScreens.GridScreen.route
        }else {
            GroupCallScreens.ConnectedScreens.route
        }
        "CONNECTED" -> if (consentScreenViewModel.getMeetingLayout()==MeetingLayout.GRID) {
            GroupCallScreens.GridScreen.route
        }else {
            GroupCallScreens.ConnectedScreens.route
        }
        else->GroupCallScreens.ConsentScreen.route
    }
    Log.d("UIRecomposition","recomposition in uinavigation ")
    // Every transition lambda returns None, so moving between these routes is instant, with no
    // enter, exit or pop animation.
    NavHost(navController = navController, startDestination = startScreen,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }) {
        // Only this destination receives the shared view model; the other screens are called
        // without arguments.
        composable(GroupCallScreens.ConsentScreen.route) {
            ConsentScreenBottomSheet(consentScreenViewModel)
        }

        composable(GroupCallScreens.ConnectedScreens.route) {
            ActiveSpeakerScreenUI()
        }
        composable(GroupCallScreens.AssignHostAndLeaveScreen.route) {
            AssignHostAndLeaveScreen()
        }
        composable(GroupCallScreens.ParticipantListScreen.route) {
            ParticipantsListScreenUI()
        }
        composable(GroupCallScreens.GridScreen.route) {
            ActiveGridScreenUI()
        }
        composable(GroupCallScreens.HostWaitingRoomScreen.route) {
            HostWaitingRoomScreenUI()
        }
        composable(GroupCallScreens.InviteesWaitingRoomScreen.route) {
            InviteesWaitingRoomScreenUI()
        }
        // Picture-in-picture is never chosen as a start route, so it is reached only by navigating
        // to its route.
        composable(GroupCallScreens.PictureInPictureScreen.route) {
            PictureInPictureUI()
        }
    }
}

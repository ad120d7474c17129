/*
 * Builds the participants screen of a group call from one view model. It reads the meeting title
 * and participant count from the previous navigation entry, then passes view-model state and
 * callbacks to ParticipantsListUI, which lays out the top bar, the member list and a search
 * empty-state overlay. Effects keyed on view-model values show toasts for network loss and audio
 * reconnects, and hide open bottom sheets when userACLValue or spotlight state changes. Three
 * modal bottom sheets use the view model's sheet states, and list callbacks open them from
 * coroutines in the composition scope. A stop-screen-share dialog is driven by a flow of triples
 * collected from the view model.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.components.ParticipantsOrRequestScreenTopBar
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.theme.bottomSheetBg
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Participants list screen: wires the view model state into ParticipantsListUI and hosts
// the member, mute-all and spotlight bottom sheets plus the related dialogs.
@ExperimentalAnimationApi
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ParticipantsListScreenUI(){
	val viewModel = viewModel<ParticipantsListUIViewModel>()
	// Runs once when the screen enters composition. The screen depends on the caller having put
	// "meeting_title" and "participants_count" into the previous back-stack entry's arguments. A
	// missing nav controller, entry or argument falls back to "" and 0.
	LaunchedEffect(Unit){
		val meetingTitle = viewModel.getNavControllerUseCase.invoke()?.previousBackStackEntry?.arguments?.getString("meeting_title","")?:""
		val participantsCount = viewModel.getNavControllerUseCase.invoke()?.previousBackStackEntry?.arguments?.getInt("participants_count",0)?:0
		viewModel.init(meetingTitle,participantsCount)
		RTCPUi.logger?.logD("UI_LOG","ParticipantsListScreenUI Entry")
	}
	// Microphone and camera permission state is handed to the lifecycle effect together with the
	// view model, so permission results can reach it.
	val microphoneAndCameraPermissionStates = rememberMultiplePermissionsState(listOf(Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA))
	val scope = rememberCoroutineScope()
	val context by rememberUpdatedState(LocalContext.current)
	val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
	// The composition's context must be an Activity; the cast throws otherwise.
	val activity = rememberUpdatedState(LocalContext.current as Activity)
	// The effect restarts whenever the lifecycle owner changes, and the previous one is disposed
	// first.
	DisposableEffect(lifecycleOwner, effect = ParticipantsListLifecycleEffect(rememberUpdatedState(lifecycleOwner),microphoneAndCameraPermissionStates,viewModel))
	// backClickAction returns true when the view model consumed the press. Only a false result
	// pops the navigation stack.
	BackHandler(true) {
		if (viewModel.backClickAction(scope).not()){
			viewModel.getNavControllerUseCase.invoke()?.navigateUp()
		}
	}
	// Holds the member whose action sheet is shown. It starts as an empty member and is set only
	// by the participant click callback, just before the sheet is opened.
	var selectedMember by remember {
		mutableStateOf(RTCPMeetingsMember())
	}
	// Keyed on the connection flag, so the toast appears on each change to disconnected, and on
	// first composition if already offline.
	LaunchedEffect(viewModel.isNetworkConnected.value) {
		if (!viewModel.isNetworkConnected.value) {
			Toast.makeText(
				context,
				context.getText(R.string.meeting_waiting_for_network_text),
				Toast.LENGTH_SHORT
			).show()
		}
	}
	// The reconnecting toast is suppressed while offline, so only the waiting-for-network toast
	// shows then.
	LaunchedEffect(viewModel.isAudioReconnecting.value) {
		if (viewModel.isNetworkConnected.value && viewModel.isAudioReconnecting.value) {
			Toast.makeText(
				context,
				context.getText(R.string.meeting_reconnecting_text),
				Toast.LENGTH_SHORT
			).show()
		}
	}
	// Re-checked on any spotlight or ACL change. An open spotlight sheet is hidden when the
	// configuration is null, disallows spotlight, or spotlight is turned off.
	LaunchedEffect(viewModel.showSpotlight.value,viewModel.userACLValue.value) {
		if(viewModel.spotlightActionSheetState.isVisible){
			if(viewModel.getRTCPMeetingsConfigurations()?.isSpotlightActionAllowed() != true || viewModel.showSpotlight.value == false){
				scope.launch {
					viewModel.spotlightActionSheetState.hide()
				}
			}
		}
	}
	// On an ACL change, a mute-all sheet that is no longer allowed is hidden and the effect
	// returns early, leaving the user sheet alone for that pass. Otherwise any open user action
	// sheet is always hidden, whatever actions remain allowed.
	LaunchedEffect(viewModel.userACLValue.value){
		if(viewModel.muteAllActionSheetState.isVisible){
			if(viewModel.getRTCPMeetingsConfigurations()?.isMuteUnMuteAllActionAllowed() != true){
				scope.launch {
					viewModel.muteAllActionSheetState.hide()
				}
				return@LaunchedEffect
			}

		}
		if(viewModel.userActionSheetState.isVisible){
			scope.launch {
					viewModel.userActionSheetState.hide()
				}
		}
	}
	// Arguments are positional and must follow ParticipantsListUI's parameter order. The first
	// lambda handles back: when search is open it closes search, clears the query and reruns the
	// search so the full list returns; otherwise it navigates up.
	ParticipantsListUI(activity,viewModel::getRTCPMeetingsConfigurations,viewModel::getThemeColor,viewModel.userACLValue,scope,viewModel.meetingTitle,viewModel.participantsCount,viewModel.participantsCountIncludingInvitees,viewModel.participantsData,viewModel.searchOpen,viewModel.searchQuery,{
		if(viewModel.searchOpen.value){
			viewModel.searchOpen.value = false
			viewModel.searchQuery.value = ""
			viewModel.searchContact()
		}else{
			viewModel.getNavControllerUseCase.invoke()?.navigateUp()
		}
  },{
		// A first click opens search. A second click clears the query, reruns the search with ""
		// and then closes search.
		if(viewModel.searchOpen.value.not()){
			viewModel.searchOpen.value = true
		}else{
			viewModel.searchQuery.value = ""
			viewModel.searchContact()
			viewModel.searchOpen.value = false
		}
	},{
		// Each edit stores the query and reruns the search immediately.
		viewModel.searchQuery.value = it
		viewModel.searchContact()
	},{
		viewModel.getNavControllerUseCase.invoke()?.navigate(GroupCallScreens.HostWaitingRoomScreen.route)
  },viewModel.showWaitingRoom,{
	  // The value returned by ShowSpotlightActionSheet(viewModel) is invoked with the launched
	  // coroutine's scope.
	  scope.launch {
		  ShowSpotlightActionSheet(viewModel)(this)
	  }
  },viewModel.showSpotlight,viewModel.isRingingAll,viewModel.muteAllState,viewModel.unMuteRestrictAllState,viewModel.isAllParticipantsUnMuted,{
	  scope.launch {
		  ShowMuteAllActionSheet(viewModel)(this)
	  }
  },viewModel::updateRestrictUnMute,viewModel::ringAllOrCancelRingAllAction,{
	  // A click opens the sheet only if at least one member action allows its main or alternate
	  // form for that member. Otherwise nothing happens and selectedMember keeps its old value.
	  val action = viewModel.memberActions.value.find { action ->
		  action.allowAction.invoke(it.toUiEntity()) || action.allowAlternateAction.invoke(it.toUiEntity())
	  }
	  if(action != null){
		  selectedMember = it
		  scope.launch {
			  ShowUserActionSheet(viewModel)(this)
		  }
	  }
  },viewModel::ringUserOrCancelAction,viewModel.loadingState,viewModel.showInvite,viewModel.meetingActions)
	// Each sheet layout has empty body content and contributes only its sheet. All three are
	// separate layouts with their own sheet state.
	ModalBottomSheetLayout(sheetContent = {
		UserActionSheet(activity,scope,viewModel.userActionSheetState,selectedMember,viewModel.memberActions)
	}, sheetState = viewModel.userActionSheetState, sheetShape = RoundedCornerShape(12.dp,12.dp), sheetBackgroundColor = bottomSheetBg) {

	}
	// The mute-all sheet edits localUnMuteRestrictAllState, a value separate from the
	// unMuteRestrictAllState shown in the list.
	ModalBottomSheetLayout(sheetContent = {
		MuteAllBottomSheet(viewModel.muteAllState,viewModel.localUnMuteRestrictAllState,
			UpdateLocalUnMuteRestrictStateAction(viewModel),
			UnMuteAllOrAskAction(viewModel,scope),
			MuteAllOrAskAction(viewModel,scope),
			viewModel.isAllParticipantsMuted,viewModel.isAllParticipantsUnMuted,viewModel::getThemeColor)
	}, sheetState = viewModel.muteAllActionSheetState, sheetShape = RoundedCornerShape(12.dp,12.dp), sheetBackgroundColor = bottomSheetBg) {

	}
	ModalBottomSheetLayout(sheetContent = {
		SpotlightBottomSheet(scope,viewModel.spotlightActionSheetState,viewModel.getThemeColor(),viewModel.spotlightMembersCount, viewModel.otherSpeakersVisibilityRestrictedInSpotlight,ToggleOtherSpeakersVisibilityAction(viewModel), DisableSpotlightAction(viewModel))
	}, sheetState = viewModel.spotlightActionSheetState, sheetShape = RoundedCornerShape(12.dp,12.dp), sheetBackgroundColor = bottomSheetBg) {

	}
	// The dialog follows showRationale. Dismissing it resets the value to NONE, which is what
	// closes the dialog.
	ShowRationaleDialog(permissionRationale = viewModel.showRationale.value, dismissAction = {
		viewModel.showRationale.value = PermissionsRationale.NONE
	})
	// In the triple, first shows the dialog and second holds the target member's id and name.
	// third picks set-spotlight mode (true) or remove-spotlight mode (false). The initial value
	// keeps the dialog hidden until the flow emits.
	val showStopOngoingScreenShareDialog = viewModel.showStopOngoingScreenShareDialog().collectAsState(initial = Triple(false,Pair("",""),true))
	if(showStopOngoingScreenShareDialog.value.first){
		// Shown only while a screen sharer exists. The sharer pair's first is an id, used when
		// spotlighting both, and its second is a name used in the text ("" when null).
		viewModel.screenSharerId.value?.let {
			// Example: in set mode, when the target id equals the local userId, the message is
			// formatted with the sharer's name. For any other target it is formatted with the
			// target's name instead.
			StopOngoingScreenShareAlertDialog(if(showStopOngoingScreenShareDialog.value.third){
				if(showStopOngoingScreenShareDialog.value.second.first == viewModel.getRTCPMeetingsConfigurations()?.userId){
					stringResource(id = R.string.meeting_stop_other_screen_share_dialog_text,it.second?:"")
				}else{
					stringResource(id = R.string.meeting_stop_your_screen_share_dialog_text,showStopOngoingScreenShareDialog.value.second.second)
				}
			}else{
				if(showStopOngoingScreenShareDialog.value.second.first == viewModel.getRTCPMeetingsConfigurations()?.userId){
					stringResource(id = R.string.meeting_stop_screen_share_remove_dialog_text)
				}else{
					stringResource(id = R.string.meeting_stop_other_screen_share_remove_dialog_text,it.second?:"")
				}
			},stringResource(id = if(showStopOngoingScreenShareDialog.value.third){
				R.string.meeting_set_spotlight_both
			}else{
				R.string.meeting_dialog_cancel
			}),viewModel.getThemeColor(),{
				// The three callbacks are, in order: dismiss, apply set or remove to the target
				// id, and a mode-dependent third action.
				viewModel.dismissStopOngoingScreenShareDialog()
			},{
				if(showStopOngoingScreenShareDialog.value.third){
					viewModel.setSpotlightForSelectedMember(showStopOngoingScreenShareDialog.value.second.first)
				}else{
					viewModel.removeSpotlightForSelectedMember(showStopOngoingScreenShareDialog.value.second.first)
				}
			},{
				if(showStopOngoingScreenShareDialog.value.third){
					// In set mode the sharer id must be non-null; the !! throws otherwise.
					viewModel.setSpotlightForBothMembers(it.first!!,showStopOngoingScreenShareDialog.value.second.first)
				}else{
					viewModel.dismissStopOngoingScreenShareDialog()
				}
			})
		}
	}
}

/**
 * A layout that only renders the state holders and callbacks it is given. Configurations and theme
 * color come in as functions, so each remembered value reads the current configuration when it is
 * recomputed.
 */
@Composable
internal fun ParticipantsListUI(
    activity: State<Activity>,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    themeColor: () -> Color,
    userACLValue: MutableState<Int?>,
    coroutineScope: CoroutineScope,
    meetingTitle: MutableState<String>,
    participantsCount: MutableState<Int>,
    participantsCountIncludingInvitees: MutableState<Int>,
    participantsData: MutableState<Map<MemberRole, List<RTCPMeetingsMember>>>,
    searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    backClickAction: () -> Unit,
    onCloseOrSearchClick: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    onWaitingRoomAction: () -> Unit,
    showWaitingRoom: MutableState<Boolean>,
    onSpotlightClick: () -> Unit,
    showSpotlight: MutableState<Boolean>,
    isRingingAll: MutableState<Boolean>,
    muteAllState: MutableState<Boolean>,
    unMuteRestrictAll: MutableState<Boolean>,
    isAllParticipantsUnMuted: MutableState<Boolean>,
    muteAllAction: () -> Unit,
    unMuteRestrictCheckBoxChange: () -> Unit,
    ringOrCancelAllAction: () -> Unit,
    participantClickAction: (RTCPMeetingsMember) -> Unit,
    ringUserOrCancelAction: (Boolean, String) -> Unit,
    loadingState: MutableState<Boolean>,
    showInvite: MutableState<Boolean>,
    meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>
) {
    // Waiting-room and spotlight entries are shown only when the current configuration allows the action
    val showRequestCount = remember(showWaitingRoom.value, userACLValue.value) {
        // Example: with showWaitingRoom true but a null configuration, the comparison with true
        // fails and the count is hidden.
        mutableStateOf(
            showWaitingRoom.value
                    && currentConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true
        )
    }
    // userACLValue is part of the key, so a permissions change recomputes visibility even when
    // showSpotlight itself is unchanged.
    val showSpotlightTemp = remember(showSpotlight.value, userACLValue.value) {
        mutableStateOf(showSpotlight.value && currentConfigurations()?.isSpotlightActionAllowed() == true)
    }

    // A Box stacks the scrolling column under a full-size overlay that holds the search empty
    // state.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = lightOnBackground, shape = RectangleShape)
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The top bar gets the permission-filtered flags rather than the raw waiting-room and
            // spotlight states.
            ParticipantsOrRequestScreenTopBar(
                topBarHeader = meetingTitle,
                participantsCount = participantsCount,
                participantsCountIncludingInvitees = participantsCountIncludingInvitees,
                showWaitingRoom = showRequestCount,
                showSpotlight = showSpotlightTemp,
                searchOpen = searchOpen,
                searchQuery = searchQuery,
                loadingState = loadingState,
                onWaitingRoomClick = onWaitingRoomAction,
                onSpotlightClick = onSpotlightClick,
                onSearchValueChange = onSearchValueChange,
                onCloseOrSearchClick = onCloseOrSearchClick,
                backClickAction = backClickAction
            )

            // Only the first InviteAction in meetingActions is considered. It is passed when its
            // allowAction returns true, and null otherwise, even if a later invite action would
            // allow it.
            ParticipantLazyList(
                activity = activity,
                coroutineScope = coroutineScope,
                userACLValue = userACLValue,
                currentConfigurations = currentConfigurations,
                themeColor = themeColor,
                modifier = Modifier.weight(2f, fill = true),
                searchOpen = searchOpen,
                participantsData = participantsData,
                muteAllState = muteAllState,
                showInvite = showInvite,
                isRingingAll = isRingingAll,
                isAllParticipantsUnMuted = isAllParticipantsUnMuted,
                unMuteRestrictAll = unMuteRestrictAll,
                action = meetingActions.value.filterIsInstance<InviteAction>()
                    .let { if (it.isNotEmpty() && it.first().allowAction()) it.first() else null },
                muteAllAction = muteAllAction,
                ringOrCancelAllAction = ringOrCancelAllAction,
                ringUserOrCancelAction = ringUserOrCancelAction,
                participantClickAction = participantClickAction,
                unMuteRestrictCheckBoxChange = unMuteRestrictCheckBoxChange
            )

        }

        // Uses the same navigation-bar and IME insets as the column, so the centered message stays
        // inside the visible area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.TopStart
        ) {
            val hasResults = participantsData.value.isNotEmpty()
            val searchTextClear = searchQuery.value.isNotEmpty()
            // Example: query "ab", an empty map and loading false shows the empty state. While
            // loading is true it stays hidden. A map that holds roles with empty lists counts as
            // having results.
            val shouldShowSearchEmptyState = searchTextClear && !hasResults && !loadingState.value
            SearchEmptyState(
                modifier = Modifier.align(Alignment.Center),
                showEmptyState = shouldShowSearchEmptyState,
            )
        }

    }

}

/*
 * Draws the host's waiting-room screen, which lists pending join requests and lets the host admit
 * or decline each one, or admit them all at once. HostWaitingRoomScreenUI gets a
 * HostWaitingRoomViewModel, calls init once, and uses its state (join requests, network and
 * audio-reconnect flags, ACL value) to drive the list, the toasts and navigation. Admit actions
 * are gated by the meeting configuration's approve/reject flag. InviteeCard draws each row,
 * AdmitAllConfirmationDialog asks before admitting everyone, and hostWaitingRoomLifecycle pauses
 * or resumes video on stop and start while camera permission is granted.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HighlightOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.ui.components.HostWaitingRoomTopBar
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.viewmodel.HostWaitingRoomViewModel
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun HostWaitingRoomScreenUI() {

    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model and its state.
    val viewModel: HostWaitingRoomViewModel = viewModel()
    // The lifecycle observer reads this remembered permission state on each event, so the camera
    // status is checked when the event fires, not when the observer was created.
    val cameraPermissionState =
        rememberPermissionState(permission = Manifest.permission.CAMERA)
    // rememberUpdatedState lets the effects below read the latest owner and context through .value
    // without restarting when either changes.
    val localLifecycle = rememberUpdatedState(LocalLifecycleOwner.current)
    val localCtx = rememberUpdatedState(LocalContext.current)

    // Keyed on Unit, so init runs once each time the screen enters composition, before the entry
    // log.
    LaunchedEffect(Unit) {
        viewModel.init()
        RTCPUi.logger?.logD(
            "UI_LOG", "HostWaitingRoomScreenUI Entry"
        )
    }

    // Keyed on the lifecycle owner: if the owner changes, onDispose removes the old observer and
    // the effect registers a new one.
    DisposableEffect(localLifecycle.value) {

        val observer = LifecycleEventObserver { owner, event ->
            hostWaitingRoomLifecycle(cameraPermissionState, viewModel, owner, event)
        }
        // Captured locally so that onDispose removes the observer from the same lifecycle it was
        // added to, even if localLifecycle.value has changed since.
        val observedLifecycle = localLifecycle.value.lifecycle
        observedLifecycle.addObserver(observer)
        onDispose {
            observedLifecycle.removeObserver(observer)
        }
    }

    // With a null nav controller the safe call makes back presses do nothing, because this handler
    // always consumes them.
    BackHandler(enabled = true) {
        viewModel.getNavControllerUseCase()?.navigateUp()
    }

    // Runs on first composition and on every change of the flag, but a toast is shown only when
    // the flag is false. For example, true to false shows the toast, and false to true shows
    // nothing.
    LaunchedEffect(key1 = viewModel.isNetworkConnected.value) {
        if (viewModel.isNetworkConnected.value.not())
            Toast.makeText(
                localCtx.value,
                localCtx.value.getText(R.string.meeting_waiting_for_network_text),
                Toast.LENGTH_SHORT
            ).show()
    }

    // Keyed only on the reconnecting flag. The network check means that while offline only the
    // network toast appears, not the reconnect one.
    LaunchedEffect(key1 = viewModel.isAudioReconnecting.value) {
        if (viewModel.isNetworkConnected.value && viewModel.isAudioReconnecting.value) Toast.makeText(
            localCtx.value,
            localCtx.value.getText(R.string.meeting_reconnecting_text),
            Toast.LENGTH_SHORT
        ).show()
    }

    // Runs on first composition and whenever the ACL value changes. Because the test is != true, a
    // null configuration counts as not allowed: the screen navigates up and shows a long toast.
    LaunchedEffect(key1 = viewModel.userACLValue.value) {
        if (viewModel.getRTCPMeetingsConfigurations()?.isApproveRejectJoinRequestActionAllowed() != true) {
            viewModel.getNavControllerUseCase()?.navigateUp()
            Toast.makeText(
                localCtx.value, R.string.meeting_action_not_allowed, Toast.LENGTH_LONG
            ).show()
        }
    }

    val themeColor = viewModel.getThemeColor()
    // Plain remember, so an open admit-all dialog is lost on configuration change.
    val showAdmitAll = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val title = stringResource(R.string.meeting_waiting_room)
        val memberCount = viewModel.joinRequestCount
        // The first callback opens the admit-all dialog; the second navigates up.
        HostWaitingRoomTopBar(title, memberCount, themeColor, {
            showAdmitAll.value = true
        }, {
            viewModel.getNavControllerUseCase()?.navigateUp()
        })

        // remember is keyed on the list reference itself, so this always yields the current list;
        // it only caches for an unchanged reference.
        val data = remember(viewModel.joinRequests.value) { viewModel.joinRequests.value }
        // A null list draws nothing below the top bar; an empty list shows the empty-state image
        // and text instead of the LazyColumn.
        if (data != null) {
            if (data.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(listCardBackground),
                    contentPadding = PaddingValues(vertical = 8.dp),
                ) {
                    // Rows are keyed by rtcpUserId so they keep their identity as requests come
                    // and go; LazyColumn requires these keys to be unique.
                    items(data.size, key = { data[it].rtcpUserId }) {

                        // A null name is shown as an empty string, and userLocation is always null
                        // here, so the card never draws its second line.
                        InviteeCard(
                            userId = data[it].rtcpUserId,
                            userName = data[it].name ?: "",
                            isGuest = data[it].isGuest,
                            userLocation = null,
                            themeColor = themeColor,
                            onAdmit = {
                                if (viewModel.getRTCPMeetingsConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true) {
                                    // The permission is checked at click time rather than when the
                                    // list was drawn; decline below has no such check.
                                    viewModel.approve(it)
                                } else {
                                    Toast.makeText(
                                        localCtx.value,
                                        R.string.meeting_action_not_allowed,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            },
                            onDecline = {
                                viewModel.reject(it)
                            }
                        )
                    }
                }
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_empty_state_waiting_requests),
                    contentDescription = "Empty state",
                    modifier = Modifier
                        .padding(top = 152.dp)
                        .align(Alignment.CenterHorizontally),
                    alignment = Alignment.Center
                )
                Text(
                    text = stringResource(R.string.meeting_invitees_empty),
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    style = bodyLarge,
                    color = darkOnSurfaceVariant
                )
            }
        }
    }

    // Placed outside the Column, so the dialog overlays the whole screen whenever showAdmitAll is
    // true.
    if (showAdmitAll.value) {
        AdmitAllConfirmationDialog(
            themeColor,
            { showAdmitAll.value = false },
            {
                // The dialog is closed before the permission check, so it disappears whether or
                // not the admit goes through.
                showAdmitAll.value = false
                if (viewModel.getRTCPMeetingsConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true) {
                    viewModel.approveAll()
                    // After approving everyone, the screen leaves itself rather than staying on an
                    // emptied list.
                    viewModel.getNavControllerUseCase()?.navigateUp()
                } else {
                    Toast.makeText(
                        localCtx.value, R.string.meeting_action_not_allowed, Toast.LENGTH_LONG
                    ).show()
                }
            }, {
                // The dismiss button and an outside dismissal both only close the dialog.
                showAdmitAll.value = false
            })
    }
}

/**
 * Shows a Material AlertDialog that asks for confirmation before admitting all requests. Dismissal
 * from outside the dialog, the confirm button and the dismiss button each call their own callback,
 * so the caller decides what each does. The confirm label is upper-cased with the platform locale
 * behind Compose's current locale, so case mapping follows the device language. The buttons share
 * the dialog's background colour and differ only in text colour.
 */
@Composable
fun AdmitAllConfirmationDialog(
    themeColor: Color,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: () -> Unit,
    dismissButtonClickAction: () -> Unit,
) {
    AlertDialog(onDismissRequest = {
        onDismissRequest.invoke()
    }, confirmButton = {
        Button(
            onClick = {
                confirmButtonClickAction.invoke()
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = customButtonDisabledBackground
            ),
            content = {
                val string = stringResource(R.string.meeting_invitees_admit)
                val buttonText = string.uppercase(Locale.current.platformLocale)
                Text(
                    text = buttonText, color = themeColor, style = labelLarge
                )
            },
            modifier = Modifier.padding(bottom = 24.dp)
        )
    }, dismissButton = {
        Button(
            onClick = {
                dismissButtonClickAction.invoke()
            }, colors = ButtonDefaults.buttonColors(
                backgroundColor = customButtonDisabledBackground
            ), content = {
                Text(
                    text = stringResource(R.string.meeting_invitees_decline),
                    style = labelLarge,
                    color = lightOnPrimary
                )
            }, modifier = Modifier.padding(bottom = 24.dp)
        )
    }, title = {
        Text(
            text = stringResource(R.string.meeting_admit_all), style = bodyLarge, color = lightOnPrimary
        )
    }, text = {
        Text(
            text = stringResource(R.string.meeting_admit_all_subtitle),
            style = bodyMedium,
            color = darkOnSurfaceVariant
        )
    }, shape = RoundedCornerShape(24.dp), backgroundColor = customButtonDisabledBackground
    )
}

/**
 * Draws one 68 dp request row: a 40 dp circular avatar, the name with an optional guest suffix, an
 * optional location line, a decline icon and an outlined admit button. Both callbacks receive the
 * row's rtcpUserId, so the caller identifies the request by that id alone.
 */
@Composable
fun InviteeCard(
    userId: String,
    userName: String,
    isGuest: Boolean,
    userLocation: String?,
    themeColor: Color,
    onAdmit: (String) -> Unit,
    onDecline: (String) -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(listCardBackground)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Builds a throwaway RTCPMeetingsMember only to feed the avatar: userId comes from
        // getOriginalUserIdFromRTCPUserId and rtcpUserId is kept unchanged. It is rebuilt on every
        // recomposition.
        val memberItem =
            userId.getOriginalUserIdFromRTCPUserId()
                .let { RTCPMeetingsMember(userId = it, rtcpUserId = userId, name = userName) }

        MeetingUserDp(
            memberItem, Modifier
                .size(40.dp)
                .clip(CircleShape),
            Alignment.Center,
            ContentScale.Crop,
            themeColor
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f, true) makes the text column take all the width left over, so the icon and the
        // button stay pinned at the end; long names are cut after two lines with an ellipsis.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f, true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A guest named "Ann" is shown as "Ann (" + the guest string + ")"; non-guests get the
            // name unchanged.
            val userNameTxt = if (isGuest) userName + " (" + stringResource(R.string.meeting_user_guest) + ")" else userName
            Text(
                text = userNameTxt,
                style = bodyLarge,
                color = lightOnPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // A null location skips both the spacer and the text, so the name stays vertically
            // centred alone.
            userLocation?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = it,
                    style = bodySmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = darkOnSurfaceVariant
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // Declining is a clickable icon rather than a button, so it has no ripple bounds beyond
        // its 20 dp size.
        Icon(
            Icons.Rounded.HighlightOff,
            contentDescription = "decline",
            modifier = Modifier
                .size(20.dp)
                .clickable {
                    onDecline.invoke(userId)
                },
            tint = lightOnPrimary
        )
        Spacer(modifier = Modifier.width(16.dp))

        // The transparent background plus a themeColor border gives an outlined pill look; the
        // admit callback gets the same userId as decline.
        Button(
            onClick = {
                onAdmit.invoke(userId)
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(width = 2.dp, color = themeColor),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            content = {
                Text(
                    text = stringResource(R.string.meeting_invitees_admit), style = labelMedium, color = themeColor
                )
            })
    }
}

/**
 * Handles lifecycle events for the waiting room, doing nothing unless camera permission is
 * granted; a null permission state counts as not granted. ON_START resumes video, ON_STOP pauses
 * it, and all other events are ignored. The owner parameter is accepted only to match the observer
 * signature.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal fun hostWaitingRoomLifecycle(
    permissionState: PermissionState?,
    viewModel: HostWaitingRoomViewModel,
    @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    if (permissionState?.status == PermissionStatus.Granted) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                viewModel.updateVideoPauseStatus(false)
            }

            Lifecycle.Event.ON_STOP -> {
                // On stop, video is paused and the exit is logged only if the current destination
                // is still the waiting-room route. A stop that happens after navigating to another
                // screen leaves the pause status alone.
                val currentRoute =
                    viewModel.getNavControllerUseCase()?.currentDestination?.route
                if (currentRoute == GroupCallScreens.HostWaitingRoomScreen.route) {
                    viewModel.updateVideoPauseStatus(true)
                    RTCPUi.logger?.logD(
                        "UI_LOG", "HostWaitingRoomScreenUI Exit"
                    )
                }
            }
            else -> {}
        }
    }
}

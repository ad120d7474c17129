/*
 * Lets the departing user pick exactly one participant to become host and then leave the meeting.
 * All state lives in AssignHostAndLeaveViewModel. The screen reads its lists, query, selection and
 * flags, and writes back the selected user id and the dialog flags. A lifecycle observer sends
 * start and stop events to assignHostAndLeaveLifecycle, which pauses or resumes video only when
 * camera permission is granted. The leave button either raises a confirmation dialog or finishes
 * the activity and calls assignAndLeave; the dialog's confirm action takes that same second path.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.ui.components.AddCoHostAndAddSpeakerScreenTopBar
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.darkSurface
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcp_ui.ui.viewmodel.AssignHostAndLeaveViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

/**
 * Composable function for the assign host and leave screen.
 *
 * this file holds the UI specific code using composables.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun AssignHostAndLeaveScreen() {

    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so selection and
    // search state survive recomposition.
    val viewModel: AssignHostAndLeaveViewModel = viewModel()
    // The Unit key makes init and the entry log run once each time this composable enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit, {

        viewModel.init()
        RTCPUi.logger?.logD(tag = "UI_LOG", message = "AssignHostAndLeaveScreen Entry")

    })

    // Camera permission is only read here, never requested. The lifecycle handler uses it to
    // decide whether video pause and resume happen at all.
    val permossionState = rememberPermissionState(permission = Manifest.permission.CAMERA)
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // The cast requires the composition's context to be an Activity itself, otherwise it throws.
    // The Activity is later used for toasts and finish().
    val context by rememberUpdatedState(LocalContext.current as Activity)

    // Keyed on the lifecycle owner, so a new owner removes the old observer and registers a fresh
    // one. Every event is forwarded with the current permission state and view model.
    DisposableEffect(lifecycleOwner, effect = {

        val observer = LifecycleEventObserver { owner, event ->
            assignHostAndLeaveLifecycle(permossionState, viewModel, owner, event)
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops video pause and resume calls after the screen
            // has left composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }

    })

    // System back goes to the same backClickAction the top bar uses, so both exits behave
    // identically.
    BackHandler(enabled = true) {

        viewModel.backClickAction()

    }

    // The effect restarts whenever the connection flag changes. The toast shows only when the new
    // value is disconnected, including the first composition if the user is already offline.
    LaunchedEffect(viewModel.isNetworkConnected.value, block = {
        if (!viewModel.isNetworkConnected.value) {
            Toast.makeText(
                context,
                context.getText(R.string.meeting_waiting_for_network_text),
                Toast.LENGTH_SHORT
            ).show()
        }
    })

    // Keyed only on the reconnecting flag. The extra connection check suppresses this toast while
    // offline, where the waiting-for-network toast already applies.
    LaunchedEffect(viewModel.isAudioReconnecting.value, block = {
        if (viewModel.isNetworkConnected.value && viewModel.isAudioReconnecting.value) {
            Toast.makeText(
                context,
                context.getText(R.string.meeting_reconnecting_text),
                Toast.LENGTH_SHORT
            ).show()
        }
    })

    // A Box is used so the empty-search message and the floating button can be layered over the
    // list column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = darkBackground, shape = RectangleShape)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = darkBackground,
                    shape = RectangleShape,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Each role name comes from its details name when present, else its raw value,
            // lowercased. participantsCount always uses the full list size, even while a search is
            // showing fewer rows.
            AddCoHostAndAddSpeakerScreenTopBar(
                topBarTitle = stringResource(
                    R.string.meeting_assign_a_host_text,
                    (MemberRole.PRIMARY_ADMIN.details?.name ?: MemberRole.PRIMARY_ADMIN.value).lowercase()
                        .toLowerCase(Locale.current)
                ),
                topBarSubTitle = stringResource(
                    R.string.meeting_select_one_participant_to_assign_as_host_text,
                    (MemberRole.PARTICIPANT.details?.name ?: MemberRole.PARTICIPANT.value)
                        .toLowerCase(Locale.current),
                    (MemberRole.PRIMARY_ADMIN.details?.name ?: MemberRole.PRIMARY_ADMIN.value).lowercase()
                        .toLowerCase(Locale.current)
                ),
                participantsCount = viewModel.assignHostList.value.size,
                searchOpen = viewModel.searchOpen,
                searchQuery = viewModel.searchQuery,
                onSearchValueChange = viewModel::onSearchValueChange,
                onCloseOrSearchClick = viewModel::onCloseOrSearchClickAction,
                backClickAction = viewModel::backClickAction
            )

            // weight(1f) gives the list all height left below the top bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(listCardBackground, shape = RectangleShape)
                    .weight(1f),
            ) {

                // A non-empty query switches the data source to searchedUsers. An empty query
                // shows the full assignHostList.
                if (viewModel.searchQuery.value.isNotEmpty()) {

                    // Rows are indexed. Both the selected check and the click handler read the
                    // list at click time, not a captured member.
                    items(viewModel.searchedUsers.value.size) { index ->

                        SingleSelectUserCard(
                            rtcpMeetingsMember = viewModel.searchedUsers.value[index],
                            selectedState = viewModel.searchedUsers.value[index].rtcpUserId == viewModel.selectedHost.value,
                            themeColor = viewModel.getThemeColor(),
                            listClickAction = {
                                if (viewModel.selectedHost.value == viewModel.searchedUsers.value[index].rtcpUserId) {

                                    // Tapping the already selected user clears the selection. The
                                    // empty string means no host chosen, which also hides the
                                    // leave button.
                                    viewModel.selectedHost.value = ""

                                } else {

                                    // Any other tap replaces the stored id. Only one id is held,
                                    // so selecting one user deselects the previous one.
                                    viewModel.selectedHost.value =
                                        viewModel.searchedUsers.value[index].rtcpUserId

                                }

                            })

                    }

                } else {

                    // Selection is stored by user id rather than by row. A user picked in search
                    // results therefore stays checked after the query is cleared and the full list
                    // returns.
                    items(viewModel.assignHostList.value.size) { index ->

                        SingleSelectUserCard(
                            rtcpMeetingsMember = viewModel.assignHostList.value[index],
                            selectedState = viewModel.assignHostList.value[index].rtcpUserId == viewModel.selectedHost.value,
                            themeColor = viewModel.getThemeColor(),
                            listClickAction = {
                                if (viewModel.selectedHost.value == viewModel.assignHostList.value[index].rtcpUserId) {

                                    viewModel.selectedHost.value = ""

                                } else {

                                    viewModel.selectedHost.value =
                                        viewModel.assignHostList.value[index].rtcpUserId

                                }

                            })

                    }

                }

            }

        }

        // Shown centred over the list only when a query is typed and nothing matches. Without a
        // query the empty message stays hidden, even if the full list is empty.
        SearchEmptyState(
            modifier = Modifier.align(Alignment.Center),
            showEmptyState = viewModel.searchQuery.value.isNotEmpty() && viewModel.searchedUsers.value.isEmpty()
        )

        // The button exists only while some user id is selected.
        if (viewModel.selectedHost.value.isNotEmpty()) {

            Button(
                modifier = Modifier
                    .padding(16.dp)
                    .imePadding()
                    .align(Alignment.BottomEnd),
                colors = ButtonDefaults.buttonColors(backgroundColor = viewModel.getThemeColor()),
                onClick = {

                    if (viewModel.askConfirmationBeforeLeave()) {

                        // This only raises the flag; the dialog itself is rendered outside the
                        // Box, further down.
                        viewModel.showLeaveConfirmationDialog.value = true

                    } else {

                        // finish() returns immediately, so assignAndLeave still runs on the next
                        // line while the activity is closing.
                        context.finish()

                        viewModel.assignAndLeave()

                    }

                },
                contentPadding = PaddingValues(16.dp),
                shape = RoundedCornerShape(size = 28.dp)
            ) {

                Text(
                    text = stringResource(R.string.meeting_assign_host_and_leave_text),
                    color = lightOnPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

            }

        }

    }

    // Composed after the Box so it appears above the screen content. userACLValue is remembered
    // per ACL value, with null mapped to 0.
    if (viewModel.showLeaveConfirmationDialog.value) {

        AskConfirmationBeforeLeaveDialog(
            currentConfigurations = viewModel::getRTCPMeetingsConfigurations,
            userACLValue = remember(viewModel.userACLValue.value) { mutableStateOf(viewModel.userACLValue.value ?: 0) },
            assignAndLeave = true,
            onDismissRequest = {

                viewModel.showLeaveConfirmationDialog.value = false

            },
            confirmButtonClickAction = {

                context.finish()
                viewModel.assignAndLeave()

            },
            dismissButtonClickAction = {
                viewModel.showLeaveConfirmationDialog.value = false
            }
        )

    }

    // The current rationale value is always passed in. Dismissing resets it to NONE.
    ShowRationaleDialog(viewModel.showRationale.value, dismissAction = {

        viewModel.showRationale.value = PermissionsRationale.NONE

    })

}

/**
 * Composable function to create a selectable participant item in the assign host list.
 *
 * @param rtcpMeetingsMember - pass [RTCPMeetingsMember]s values
 * @param selectedState - pass isSelected state of the participant item.
 */
@Composable
fun SingleSelectUserCard(
    rtcpMeetingsMember: RTCPMeetingsMember,
    selectedState: Boolean,
    themeColor : Color,
    listClickAction: () -> Unit,
) {
    // The whole 68dp row is the click target. Selection is drawn through the badge below rather
    // than by changing the row background.
    Row(
        modifier = Modifier
            .height(68.dp)
            .fillMaxSize()
            .clickable(onClick = remember(listClickAction) { { listClickAction() } })
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier) {
                // The member is converted to the UI entity for the avatar, then cropped into a
                // 40dp circle.
                MeetingUserDp(
                    rtcpMeetingsMember = rtcpMeetingsMember.toUiEntity(),
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .align(
                            Alignment.Center
                        ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    themeColor = themeColor
                )
                // When selected, a 16dp theme-coloured check badge is overlaid on the avatar's
                // top-end corner.
                if (selectedState) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape)
                            .align(Alignment.TopEnd)
                            .background(themeColor, RectangleShape)
                            .border(1.dp, darkSurface, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Rounded.Done,
                            contentDescription = "selected_profile_pic",
                            modifier = Modifier.size(10.dp),
                            tint = lightOnPrimary
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The !! requires every member shown here to have a non-null name, otherwise composing
            // the row throws. weight(1f) lets long names ellipsize before the guest tag.
            Text(
                text = rtcpMeetingsMember.name!!,
                modifier = Modifier.weight(1f),
                color = lightOnPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = bodyLarge
            )
            // The guest tag is appended after the name only for guest members, with an 8dp gap.
            if (rtcpMeetingsMember.isGuest) {
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .wrapContentWidth()
                        .background(
                            lightOnSurfaceVariant,
                            shape = RoundedCornerShape(5.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.meeting_user_guest),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = lightOnPrimary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Handles lifecycle events from the screen's observer. Video is resumed on start. It is paused on
 * stop only if the navigation controller's current route is still this screen. A stop that happens
 * after navigating elsewhere therefore leaves video untouched. The owner argument is accepted but
 * not read.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal fun assignHostAndLeaveLifecycle(
    permissionState: PermissionState?,
    viewModel: AssignHostAndLeaveViewModel,
    @Suppress("UNUSED_PARAMETER") owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // A null permission state or any non-granted status skips both pause and resume entirely.
    if (permissionState?.status == PermissionStatus.Granted) {

        if (event == Lifecycle.Event.ON_START) {

            viewModel.updateVideoPauseStatus(false)

        } else if (event == Lifecycle.Event.ON_STOP && viewModel.getNavControllerUseCase.invoke()?.currentDestination?.route == GroupCallScreens.AssignHostAndLeaveScreen.route) {

            viewModel.updateVideoPauseStatus(true)
            // The exit log is written only on this pause path, paired with the entry log from
            // init.
            RTCPUi.logger?.logD(
                tag = "UI_LOG",
                message = "AssignHostAndLeaveScreen Exit"
            )

        }

    }
}

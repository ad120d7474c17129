/*
 * Shows the actions allowed on one meeting member as rows in a bottom sheet, plus a preview that
 * renders the participants list with placeholder state. UserActionSheet converts the member to a
 * UI entity and keeps each action whose primary or alternate form is allowed for it. It draws each
 * kept action as a BottomSheetControlOption. The icon, label and colours come from the alternate
 * form while the shared alternateFlag is positive and that form is allowed. A tap launches
 * UserActionSheetCoroutine on the IO dispatcher and invokes the value it returns, passing the
 * sheet state, context and alternateFlag.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.domain.toUiEntity
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.previewdata.ParticipantsListUIDataProvider
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.ZohoCallsTheme
import com.zoho.rtcp_ui.ui.viewmodel.ParticipantsListUIData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserActionSheet(
    activity:State<Activity>,
    scope: CoroutineScope,
    userActionSheetState: ModalBottomSheetState,
    participantData: RTCPMeetingsMember,
    memberActions: MutableState<CopyOnWriteArrayList<RTCPMemberAction>>
) {
    // rememberUpdatedState lets work launched from a tap read the latest context even if
    // recomposition supplies a new one while that work is still running.
    val context = rememberUpdatedState(LocalContext.current)
    Column(modifier = Modifier
        .navigationBarsPadding()
        .padding(top = 12.dp, bottom = 8.dp)) {

            // Keyed on the list instance, so assigning a new list to memberActions refreshes the
            // rows. Adding to or removing from the same CopyOnWriteArrayList does not notify
            // Compose through this MutableState.
            val ctrlAction = remember(memberActions.value) { memberActions.value }
            // A positive value shows the alternate form of each action where it is allowed
            val alternateFlag = remember { mutableStateOf(1) }
            // The converted participant is what every allow, name and criticality check below is
            // evaluated against.
            val participant = participantData.toUiEntity()
            // An action whose primary form is denied but whose alternate form is allowed still
            // gets a row. While alternateFlag is 1 it shows its alternate form. If the flag were 0
            // or below, the same row would show the primary icon and name.
            ctrlAction.forEach { action ->
                if (action.allowAction(participant) || action.allowAlternateAction(participant)) {

                    // Each alternate icon or name is used only when it is non-null. Otherwise the
                    // primary icon or name is shown, so a missing alternate resource never fails
                    // the !! assertions.
                    BottomSheetControlOption(
                        painterResource(
                            if(alternateFlag.value > 0 && action.allowAlternateAction(participant) && action.getAlternateIconDrawableResId != null) action.getAlternateIconDrawableResId!!
                            else {action.getIconDrawableResId} ),
                        if(alternateFlag.value > 0 && action.allowAlternateAction(participant) && action.alternateName(participant) != null) action.alternateName(participant)!!
                        else { action.name(participant) },

                        {
                            // The lambda only launches and returns, so the tap handler does not
                            // run the action on the main thread. The same alternateFlag state is
                            // passed along with the action.
                            scope.launch(Dispatchers.IO){
                                UserActionSheetCoroutine(action,participant,activity,userActionSheetState, context,alternateFlag)()

                            }
                        },
                        iconColor = when {
                            // The colour follows the form shown: the alternate form's criticality
                            // when the flag is positive and the alternate action is allowed, the
                            // primary form's criticality otherwise.
                            if (alternateFlag.value > 0 && action.allowAlternateAction(participant)) action.isAlternateActionCritical else action.isActionCritical -> lightError
                            else -> darkOnSurfaceVariant
                        },
                        contentColor = when{
                            // Repeats the icon's condition, so the icon and text always agree. A
                            // critical form paints both lightError; otherwise the icon is
                            // darkOnSurfaceVariant and the text lightOnPrimary.
                            if (alternateFlag.value > 0 && action.allowAlternateAction(participant)) action.isAlternateActionCritical else action.isActionCritical -> lightError
                            else -> lightOnPrimary
                        },
                    )

                }
            }
    }
}


/**
 * Tooling preview that feeds ParticipantsListUI sample data from ParticipantsListUIDataProvider,
 * with empty lambdas for every callback.
 */
@ExperimentalAnimationApi
@OptIn(ExperimentalMaterialApi::class)
@Composable
@Preview
fun participantsPreview(
    @PreviewParameter(ParticipantsListUIDataProvider::class)
    data: ParticipantsListUIData
) {
    ZohoCallsTheme {
        // The as cast throws ClassCastException unless the preview's context is an Activity.
        val activity = rememberUpdatedState(LocalContext.current as Activity)
        val userActionSheetData = remember { mutableStateOf<RTCPMeetingsMember?>(null) }
        val scope = rememberCoroutineScope()
        val isLocalSearchOpen = remember { mutableStateOf(false) }
        val localSearchText = remember { mutableStateOf("tes") }
        val isInternalInviteCriticalDialog = remember { mutableStateOf(false) }
        val isExternalInviteCriticalDialog = remember { mutableStateOf(false) }
        val pastParticipantsList = remember { mutableStateOf(CopyOnWriteArrayList<RTCPMeetingsMember>()) }
        val isModeratorSheetVisible = remember { mutableStateOf(false) }
        val isInviteActive = remember { mutableStateOf(true) }
        val isEveryoneAskActive = remember { mutableStateOf(true) }
        val isEveryoneAudioActive = remember { mutableStateOf(true) }
        val isEveryoneVideoActive = remember { mutableStateOf(true) }
        val isEveryoneScreenSharingActive = remember { mutableStateOf(true) }
        // Every argument is positional, so this order must match ParticipantsListUI's parameter
        // list exactly. data.participantsCount fills two consecutive parameters.
        ParticipantsListUI(
            activity,
            { null },
            { cliqBlue },
            remember { mutableStateOf<Int?>(0) },
            scope,
            data.meetingTitle,
            data.participantsCount,
            data.participantsCount,
            data.participantData,
            isLocalSearchOpen,
            localSearchText,
            { },
            { },
            { },
            { },
            isInviteActive,
            { },
            isEveryoneAskActive,
            isEveryoneAudioActive,
            isModeratorSheetVisible,
            isEveryoneScreenSharingActive,
            isEveryoneVideoActive,
            { },
            { },
            { },
            { },
            { _, _ -> },
            isInternalInviteCriticalDialog,
            isExternalInviteCriticalDialog,
            remember { mutableStateOf(CopyOnWriteArrayList<RTCPMeetingAction>()) }
        )
    }
}

/*
 * Holds the Compose state that a participants list screen reads, and turns user actions into
 * background work on the meetings client and on use cases built from the shared meeting
 * repository. A call to init seeds the title and count, registers the member and meeting actions,
 * and starts the participant collection. It then launches a set of long-running collectors and
 * loaders on the IO dispatcher that fill the state fields. Action methods such as muting, ringing,
 * spotlight and unmute restriction return at once and do their work in viewModelScope. Because all
 * that work lives in viewModelScope, it is cancelled when the view model is cleared. searchContact
 * is the only path that restarts participant collection; it cancels the previous collection job
 * under a lock so that only the latest one keeps running.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.content.res.Resources
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcp_ui.groupcall.usecases.DismissStopOngoingScreenShareDialogUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingActionsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMemberActionsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.SetMeetingActionsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.SetMemberActionsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.ShowStopOngoingScreenShareDialogUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateUnMuteRestrictedAllStateUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.ui.PermissionsRationale
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The lifted suspending bodies of the members of the same name, which would shadow them here.
import com.zoho.rtcp_ui.ui.viewmodel.disableSpotlight as disableSpotlightSuspend
import com.zoho.rtcp_ui.ui.viewmodel.removeSpotlightForSelectedMember as removeSpotlightForSelectedMemberSuspend
import com.zoho.rtcp_ui.ui.viewmodel.searchContact as collectParticipantsSuspend

/**
 * Fields are public Compose states so the UI recomposes when a coroutine assigns a new value; only
 * assigning to value notifies readers, not changing an object held inside.
 */
internal class ParticipantsListUIViewModel : ViewModel() {

    val participantsCount = mutableStateOf(0)
    val participantsCountIncludingInvitees = mutableStateOf(0)
    val meetingTitle = mutableStateOf("")
    /**
     * Both maps group members by their role, and each role maps to its own list.
     */
    val participantsData = mutableStateOf(mapOf<MemberRole, List<RTCPMeetingsMember>>())
    internal val participantsDataMaster = mutableStateOf(mapOf<MemberRole, List<RTCPMeetingsMember>>())
    val searchOpen = mutableStateOf(false)
    val searchQuery = mutableStateOf("")
    internal val camMuted = mutableStateOf(false)
    /**
     * Handle to the running participant collection, kept so the next searchContact call can cancel
     * it before starting another.
     */
    private var participantsDataCollectJob: Job? = null
    val loadingState = mutableStateOf(true)
    val muteAllState = mutableStateOf(false)
    /**
     * The local flag is toggled only by updateLocalUnMuteRestrictState and never reaches the
     * client; unMuteRestrictAllState is the one that updateRestrictUnMute sends to the client and
     * use case.
     */
    val localUnMuteRestrictAllState = mutableStateOf(false)
    val unMuteRestrictAllState = mutableStateOf(false)
    val showInvite = mutableStateOf(false)
    val showWaitingRoom = mutableStateOf(false)
    val showSpotlight = mutableStateOf(false)
    val isRingingAll = mutableStateOf(false)
    val otherSpeakersVisibilityRestrictedInSpotlight = mutableStateOf(true)
    val spotlightMembersCount = mutableStateOf(0)
    /**
     * Copy-on-write lists let one coroutine iterate the actions while another changes the list,
     * without a ConcurrentModificationException.
     */
    val meetingActions = mutableStateOf(CopyOnWriteArrayList<RTCPMeetingAction>())
    val memberActions = mutableStateOf(CopyOnWriteArrayList<RTCPMemberAction>())
    val isAllParticipantsMuted = mutableStateOf(false)
    val isAllParticipantsUnMuted = mutableStateOf(false)
    val isAudioReconnecting = mutableStateOf(false)
    val isNetworkConnected = mutableStateOf(true)
    val userACLValue = mutableStateOf<Int?>(null)
    /**
     * Null until a value is set; each half of the pair may also be null on its own.
     */
    val screenSharerId: MutableState<Pair<String?, String?>?> = mutableStateOf(null)
    val showRationale = mutableStateOf(PermissionsRationale.NONE)
    // The sheets' drag thresholds are measured in the screen's density, held here outside any composition.
    private val sheetDensity = Density(Resources.getSystem().displayMetrics.density)
    /**
     * All three sheets start hidden; backClickAction checks only the mute-all and user sheets.
     */
    val muteAllActionSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    val userActionSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    val spotlightActionSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    /**
     * Every use case below is built from MeetingService.sharedInstance's repository, and the
     * double-bang throws a NullPointerException during construction if either is null, so the
     * service must be set up before this view model is created.
     */
    private var updateVideoPauseStatusUseCase: UpdateVideoPauseStatusUseCase = UpdateVideoPauseStatusUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val getMeetingActionsUseCase: GetMeetingActionsUseCase = GetMeetingActionsUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val getMemberActionsUseCase: GetMemberActionsUseCase = GetMemberActionsUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val updateUnMuteRestrictedAllStatusUseCase: UpdateUnMuteRestrictedAllStateUseCase =
        UpdateUnMuteRestrictedAllStateUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal var getThemeColorUseCase: GetThemeColorUseCase = GetThemeColorUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    val getNavControllerUseCase: GetNavControllerUseCase = GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val updateMeetingStartTimeUseCase: UpdateMeetingStartTimeUseCase = UpdateMeetingStartTimeUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val updateMeetingTitleUseCase: UpdateMeetingTitleUseCase = UpdateMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val getMeetingTitleUseCase: GetMeetingTitleUseCase = GetMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val setMeetingActionsUseCase: SetMeetingActionsUseCase = SetMeetingActionsUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val setMemberActionsUseCase: SetMemberActionsUseCase = SetMemberActionsUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val showStopOngoingScreenShareDialogUseCase: ShowStopOngoingScreenShareDialogUseCase =
        ShowStopOngoingScreenShareDialogUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val dismissStopOngoingScreenShareDialogUseCase: DismissStopOngoingScreenShareDialogUseCase =
        DismissStopOngoingScreenShareDialogUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    // Invite is shown only when the first invite action allows it
    internal fun initMeetingActions() {
        // Reads meetingActions at call time, so it reflects only the actions already loaded. For
        // example, a deny-then-allow pair of invite actions gives false, because only the first
        // one is checked.
        val inviteActionList = meetingActions.value.filterIsInstance<InviteAction>()
        showInvite.value = (if (inviteActionList.isNotEmpty() && inviteActionList.first().allowAction()) inviteActionList.first() else null) != null
    }

    /**
     * Returns true when it consumed the back press, checking in this order: open search, then the
     * mute-all sheet, then the user sheet. It returns false only when none of these applies.
     */
    fun backClickAction(scope: CoroutineScope): Boolean {
        if (searchOpen.value) {
            searchOpen.value = false
            searchQuery.value = ""
            // Clearing the query and re-collecting puts the unfiltered participant list back once
            // search closes.
            searchContact()
            return true
        } else if (muteAllActionSheetState.isVisible) {
            // hide() suspends while the sheet animates, so it runs in the caller's scope and true
            // is returned before the sheet has finished closing.
            scope.launch {
                muteAllActionSheetState.hide()
            }
            return true
        } else if (userActionSheetState.isVisible) {
            scope.launch {
                userActionSheetState.hide()
            }
            return true
        }
        return false
    }

    fun disableSpotlight() {
        viewModelScope.launch(Dispatchers.IO) { disableSpotlightSuspend() }
    }

    fun dismissStopOngoingScreenShareDialog() {
        dismissStopOngoingScreenShareDialogUseCase()
    }

    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? {
        val meetingsConfig = RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations()
        // The client wraps its result, and the data is a nullable configuration, so a null
        // value gives null here instead of throwing.
        return meetingsConfig.data
    }

    fun getThemeColor(): Color {
        val color = getThemeColorUseCase()
        // A null from the use case falls back to cliqBlue; otherwise the Int is read as a packed
        // ARGB color.
        return if (color == null) cliqBlue else Color(color)
    }

    /**
     * Calling this again would start a second copy of every collector below; only the participant
     * collection is replaced, since searchContact cancels the old job.
     */
    fun init(mTitle: String, pCount: Int) {
        meetingTitle.value = mTitle
        participantsCount.value = pCount
        setMemberActionsUseCase()
        setMeetingActionsUseCase()
        // Participant collection is started before the collectors below are launched.
        searchContact()
        // Every launch below is a child of this one coroutine, so each runs concurrently and all
        // are cancelled together with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            // The loader objects are given this view model and invoked with the child coroutine's
            // own scope.
            launch(Dispatchers.IO) { ParticipantsCountLoader(this@ParticipantsListUIViewModel)(this) }
            launch(Dispatchers.IO) { IncludingInviteesCountLoader(this@ParticipantsListUIViewModel)(this) }
            launch(Dispatchers.IO) { loadJoinRequestCount() }
            launch(Dispatchers.IO) { collectMeetingDetails() }
            launch(Dispatchers.IO) { collectRestrictedAllStatus() }
            launch(Dispatchers.IO) { collectSpotlightMemberCount() }
            launch(Dispatchers.IO) { collectAllAudioDisabledStatus() }
            launch(Dispatchers.IO) { collectSpotlightEnabledState() }
            launch(Dispatchers.IO) { collectOtherSpeakersVisibilityRestrictedInSpotlight() }
            launch(Dispatchers.IO) { loadVideoStatus() }
            launch(Dispatchers.IO) { loadMemberActions() }
            launch(Dispatchers.IO) { loadMeetingActions() }
            launch(Dispatchers.IO) { observeReconnecting() }
            launch(Dispatchers.IO) { observeUserACL() }
            launch(Dispatchers.IO) { observeAllMutedState() }
            launch(Dispatchers.IO) { observeRingingAll() }
            launch(Dispatchers.IO) { observeAllUnMutedState() }
            launch(Dispatchers.IO) { ScreenSharingCollector(this@ParticipantsListUIViewModel)(this) }
        }
    }

    fun muteAllOrAskUnMuteAll(shouldMute: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { muteAllOrAskUnMuteAllAction(shouldMute) }
    }

    fun removeSpotlightForSelectedMember(userId: String) {
        // The stop-screen-share dialog is dismissed right away on the calling thread, before the
        // spotlight change is queued on IO; the other spotlight setters follow the same order.
        dismissStopOngoingScreenShareDialogUseCase()
        viewModelScope.launch(Dispatchers.IO) { removeSpotlightForSelectedMemberSuspend(userId) }
    }

    fun ringAllOrCancelRingAllAction() {
        // isRingingAll is read once when this is called; the chosen action then runs later on IO.
        if (isRingingAll.value) {
            viewModelScope.launch(Dispatchers.IO) { ringAllAction() }
        } else {
            viewModelScope.launch(Dispatchers.IO) { cancelRingAllAction() }
        }
    }

    fun ringUserOrCancelAction(
        ringing: Boolean,
        rtcpUserId: String
    ) {
        // The caller's ringing flag alone picks the branch; no state of this view model is read or
        // changed here.
        if (ringing) {
            viewModelScope.launch(Dispatchers.IO) { ringUser(rtcpUserId) }
        } else {
            viewModelScope.launch(Dispatchers.IO) { cancelRingUser(rtcpUserId) }
        }
    }

    fun searchContact() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is raised only for a non-empty query, so an empty query leaves loadingState
            // as it was.
            if (searchQuery.value.length > 0) {
                loadingState.value = true
            }
            // The lock makes cancel-then-replace atomic, so two calls arriving together cannot
            // each launch a collection and leave one untracked.
            synchronized(this@ParticipantsListUIViewModel) {
                participantsDataCollectJob?.cancel()
                // The new job is a child of this outer coroutine, so the outer coroutine completes
                // only when that collection ends or is cancelled.
                participantsDataCollectJob = launch(Dispatchers.IO) { collectParticipantsSuspend() }
            }
        }
    }

    fun setSpotlightForBothMembers(
        userId1: String,
        userId2: String
    ) {
        dismissStopOngoingScreenShareDialogUseCase()
        viewModelScope.launch(Dispatchers.IO) { spotlightBothMembers(userId1, userId2) }
    }

    fun setSpotlightForSelectedMember(userId: String) {
        dismissStopOngoingScreenShareDialogUseCase()
        viewModelScope.launch(Dispatchers.IO) { spotlightSelectedMember(userId) }
    }

    /**
     * Runs the use case synchronously on the caller's thread, unlike most actions here.
     */
    fun showStopOngoingScreenShareDialog() = showStopOngoingScreenShareDialogUseCase()

    fun toggleOtherSpeakersVisibilityInSpotlight() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the current value of the flag; this method does not change the flag itself.
            RTCPMeetingsClient.instance().configureOtherSpeakersVisibilityInSpotlight(
                otherSpeakersVisibilityRestrictedInSpotlight.value
            )
        }
    }

    fun updateLocalUnMuteRestrictState() {
        localUnMuteRestrictAllState.value = !localUnMuteRestrictAllState.value
    }

    fun updateRestrictUnMute() {
        viewModelScope.launch(Dispatchers.IO) {
            // The state is flipped before the client call, so the UI updates at once. If the
            // client call throws, the state stays flipped and the use case is not called.
            if (!unMuteRestrictAllState.value) {
                unMuteRestrictAllState.value = true
                RTCPMeetingsClient.instance().restrictEnableAudio()
                updateUnMuteRestrictedAllStatusUseCase(true)
            } else {
                unMuteRestrictAllState.value = false
                RTCPMeetingsClient.instance().unRestrictEnableAudio()
                updateUnMuteRestrictedAllStatusUseCase(false)
            }
        }
    }

    fun updateVideoPauseStatus(pause: Boolean) {
        // The current camMuted value is passed along with the requested pause flag.
        updateVideoPauseStatusUseCase(pause, camMuted.value)
    }
}

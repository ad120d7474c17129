/*
 * Holds the Compose state for a screen where an invitee waits to be admitted to a meeting, and
 * decides what happens when the waiting-room outcome arrives. init() starts several independent IO
 * coroutines in viewModelScope. Each reads a result from RTCPMeetingsClient and, on success,
 * collects its flow into the mutableStateOf fields the UI reads. An ALLOWED status joins the
 * meeting and navigates to the connected screen, while a join that fails with "timeout" tears the
 * call down. The use cases are built during construction from MeetingService.sharedInstance, so
 * that service and its repository must exist before this view model is created.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.groupcall.usecases.EndMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateViewTypeUseCase
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InviteesWaitingRoomViewModel:ViewModel() {
    val meetingTitle = mutableStateOf("")
    val primaryAdminName = mutableStateOf("")
    val meetingStartTime = mutableStateOf(0L)
    /**
     * Stays null until the first status arrives; PENDING sets it true and REJECTED sets it false,
     * so the UI can tell "not yet known" apart from false.
     */
    val isApprovalPending = mutableStateOf<Boolean?>(null)
    val isRejected = mutableStateOf<Boolean?>(null)
    /**
     * Remains null if no configurations are available, because init() then never collects the ACL
     * flow.
     */
    val userACLValue = mutableStateOf<Int?>(null)
    var showLeaveConfirmationDialog = mutableStateOf(false)
    /**
     * Starts as true so that no offline state shows before the network flow emits for the first
     * time.
     */
    val isNetworkConnected = mutableStateOf(true)
    /**
     * Every use case below resolves the repository with !!, so construction throws a
     * NullPointerException if the service instance or its repository is null.
     */
    private val updateViewType =
        UpdateViewTypeUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val endMeetingUseCase =
        EndMeetingUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val getThemeColorUseCase =
        GetThemeColorUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    /**
     * Unlike the other use cases this one is public; init() calls it on the Main dispatcher to get
     * the controller used for navigation.
     */
    val getNavControllerUseCase =
        GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val updateMeetingStartTimeUseCase =
        UpdateMeetingStartTimeUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val updateMeetingTitleUseCase =
        UpdateMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val getMeetingTitleUseCase =
        GetMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    /**
     * Calls the lambda held by RTCPUi on every call rather than caching it, so the answer can
     * change between calls.
     */
    fun askConfirmationBeforeLeave(): Boolean = RTCPUi.instance().askConfirmationBeforeLeave.invoke()

    fun getBranding(): Branding? = RTCPUi.instance().branding

    /**
     * Returns the result's data, which is null when the client has no configurations to give.
     */
    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? =
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data

    /**
     * Each call marks the meeting active and launches a fresh set of collectors, which run until
     * viewModelScope is cancelled.
     */
    fun init() {
        MeetingService.sharedInstance?.updateIsMeetingActive(true)
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().getWaitingRoomRequestStatus()
            if (result.isSuccess) {
                // distinctUntilChanged keeps a repeated ALLOWED from starting a second join; null
                // data ends this coroutine quietly.
                val waitingRoomStatus = result.data?.distinctUntilChanged() ?: return@launch
                waitingRoomStatus.collectLatest { status ->
                    Log.d("RTCP", "getWaitingRoomStatus: $status")
                    when (status) {
                        WaitingRoomStatus.PENDING -> {
                            isApprovalPending.value = true
                            isRejected.value = false
                        }

                        WaitingRoomStatus.REJECTED -> {
                            isRejected.value = true
                            isApprovalPending.value = false
                        }

                        WaitingRoomStatus.ALLOWED -> {
                            // This launch uses the outer coroutine's scope, so collectLatest does
                            // not cancel the join when a newer status arrives.
                            launch(Dispatchers.IO) {
                                val rtcpMeetingClient = RTCPMeetingsClient.instance().joinMeeting()
                                if (rtcpMeetingClient.isSuccess) {
                                    // The view type becomes CONNECTED before navigation, so the
                                    // connected screen sees the updated state.
                                    updateViewType.invoke("CONNECTED")
                                    // Navigation has to run on the main thread, so only this step
                                    // leaves the IO dispatcher.
                                    withContext(Dispatchers.Main) {
                                        val navController = getNavControllerUseCase.invoke()
                                        navController?.navigate(GroupCallScreens.ConnectedScreens.route)
                                    }
                                }
                                if (!rtcpMeetingClient.isSuccess) {
                                    // Only a failure whose message is exactly "timeout" leads to
                                    // teardown; any other join failure leaves the screen as it is.
                                    if ((rtcpMeetingClient.error as RTCPMeetingsClientResult.Error).message == "timeout") {
                                            // Teardown runs in order: the activity finishes, then
                                            // the meeting ends through the use case, then the
                                            // foreground service stops.
                                            GroupCallActivity.activity?.finish()
                                            endMeetingUseCase.invoke()
                                            MeetingService.sharedInstance?.stopService()
                                        }
                                    }
                                }
                            }

                        else -> {}
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().getMeetingTitle()
            if (result.isSuccess) {
                val meetingTitleObservable = result.data ?: return@launch
                // The start time is requested only after the title succeeds; a failure or null
                // data in either step ends this coroutine without collecting.
                val startTimeResult = RTCPMeetingsClient.instance().getMeetingStartTime()
                if (startTimeResult.isSuccess) {
                    val meetingStartTimeObservable = startTimeResult.data ?: return@launch
                    // combine emits only once both flows have produced a value, then again
                    // whenever either one changes. For example, ("A", 1000) becomes ("B", 1000)
                    // when only the title changes.
                    val combineFlows = meetingTitleObservable.combine(meetingStartTimeObservable) { title, time -> title to time }
                    combineFlows.collectLatest { pair ->
                        pair.first?.let {
                            // The decoded title goes into the UI state and is also written back to
                            // the repository.
                            meetingTitle.value = getDecodedString(it)
                            updateMeetingTitleUseCase.invoke(meetingTitle.value)
                        } ?: run {
                            // A null title falls back to the copy stored in the repository.
                            meetingTitle.value = getMeetingTitleUseCase.invoke()
                        }
                        pair.second?.let {
                            meetingStartTime.value = it
                            updateMeetingStartTimeUseCase.invoke(it)
                            // The notification is posted on the main thread, and only when the
                            // stored title is non-empty. A missing configuration counts as no end
                            // action, and a missing theme colour falls back to
                            // R.color.ripple_color.
                            withContext(Dispatchers.Main) {
                                if (getMeetingTitleUseCase.invoke().isNotEmpty()) {
                                    RTCPNotificationUtil.startGroupCallForegroundNotification(
                                        MeetingService.sharedInstance!!,
                                        getMeetingTitleUseCase.invoke(),
                                        it,
                                        getRTCPMeetingsConfigurations()?.isEndActionAllowed()
                                            ?: false,getThemeColorUseCase.invoke()?: ContextCompat.getColor(
                                                MeetingService.sharedInstance!!,
                                                R.color.ripple_color
                                            ),true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val adminNameResult = RTCPMeetingsClient.instance().getPrimaryAdminNameObservable()
            if (adminNameResult.isSuccess) {
                val primaryAdminNameObservable = adminNameResult.data
                // Null names are skipped, so the last non-null admin name stays on screen.
                primaryAdminNameObservable?.collectLatest {
                    if (it != null) {
                        primaryAdminName.value = it
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val adminNameResult = RTCPMeetingsClient.instance().getPrimaryAdminNameObservable()
            if (adminNameResult.isSuccess) {
                val primaryAdminNameObservable = adminNameResult.data
                primaryAdminNameObservable?.collectLatest {
                    if (it != null) {
                        primaryAdminName.value = it
                    }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // When there are no configurations, the safe calls skip collection entirely.
            getRTCPMeetingsConfigurations()?.userACLValue?.collectLatest {
                userACLValue.value = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().getIsNetworkAvailableState()
            if (result.isSuccess) {
                val networkState = result.data
                // Every emission overwrites the flag, which lets the UI show and hide its offline
                // state as connectivity changes.
                networkState?.collectLatest {
                    isNetworkConnected.value = it
                }
            }

        }


    }


     /**
      * Only the end-meeting use case runs here; unlike the timeout path, this does not finish the
      * activity or stop the service.
      */
     fun leaveMeeting(){
        endMeetingUseCase.invoke()
    }

}

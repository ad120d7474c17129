/*
 * Backs the host's waiting-room screen by copying live meeting-client flows into Compose state and
 * sending host actions back to the client. init() launches one collector per flow in
 * viewModelScope, so they stop when the ViewModel is cleared. The flows cover pending join
 * requests and their count, camera status, ACL value, audio reconnection and network availability.
 * Approve and reject calls run on the IO dispatcher. Meeting title and start time are written to
 * the shared repository, and once both are known a foreground call notification is started.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HostWaitingRoomViewModel:ViewModel() {
    /**
     * Every use case wraps the repository of MeetingService.sharedInstance, so creating this
     * ViewModel throws a NullPointerException if the service or its repository is null.
     */
    private val getThemeColorUseCase = GetThemeColorUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var updateVideoPauseStatusUseCase = UpdateVideoPauseStatusUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    val getNavControllerUseCase = GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val updateMeetingStartTimeUseCase = UpdateMeetingStartTimeUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val updateMeetingTitleUseCase = UpdateMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val getMeetingTitleUseCase = GetMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    /**
     * Null emissions from the count flow are skipped, so the last known count stays shown.
     */
    val joinRequestCount: MutableState<Int> = mutableStateOf(0)
    /**
     * Stays null until the request flow first emits; each emission replaces the whole list, null
     * included.
     */
    val joinRequests : MutableState<List<RTCPMeetingRequest>?> = mutableStateOf(null)
    /**
     * Read by updateVideoPauseStatus, so it holds false until the video status flow first emits.
     */
    val camMuted: MutableState<Boolean> = mutableStateOf(false)
    val userACLValue: MutableState<Int?> = mutableStateOf(null)
    val isAudioReconnecting: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts true, so the UI treats the network as connected until the combined flow in init first
     * emits.
     */
    val isNetworkConnected: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Returns only the data of the client result, which is null when the result carries none.
     */
    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? =
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data

            /**
             * The returned result isn't read here, so any change to pending requests reaches this
             * state only through the flows collected in init.
             */
            fun approve(userId: String) {
                viewModelScope.launch(Dispatchers.IO) {
                    RTCPMeetingsClient.instance().approveJoinRequest(userId)
                }
            }

    fun approveAll() {
        viewModelScope.launch(Dispatchers.IO) {
                        RTCPMeetingsClient.instance().approveAllJoinRequest()
                    }
    }

    /**
     * A stored Int is wrapped as an ARGB Compose Color; with no stored value the fixed cliqBlue is
     * returned.
     */
    fun getThemeColor(): Color {
        val color = getThemeColorUseCase()
        return if(color != null) {
            Color(color)
        } else cliqBlue
    }


    /**
     * Each launch checks its own client result, and a failed result ends that coroutine quietly,
     * leaving its state at the initial value. Each call starts a new set of collectors.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            val allJoinRequestCountResult = RTCPMeetingsClient.instance().getAllJoinRequestCount()
            if (allJoinRequestCountResult.isSuccess) {
                // collectLatest cancels handling of an older value when a newer one arrives.
                allJoinRequestCountResult.data?.collectLatest {
                    if (it != null) {
                        joinRequestCount.value = it
                    }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val joinRequestResult = RTCPMeetingsClient.instance().getAllJoinRequest()
            if (joinRequestResult.isSuccess) {
                joinRequestResult.data?.collectLatest {
                    joinRequests.value = it
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val videoStatusResult = RTCPMeetingsClient.instance().getVideoStatus()
            if (videoStatusResult.isSuccess) {
                videoStatusResult.data?.collectLatest {
                    // The camera counts as muted only when the video status is explicitly false
                    camMuted.value = !(it?:true)
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // No result check is made here; if the configurations or their userACLValue flow are
            // null, nothing is collected and the state stays null.
            getRTCPMeetingsConfigurations()?.userACLValue?.collectLatest {
                userACLValue.value = it
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            val meetingTitleResult = RTCPMeetingsClient.instance().getMeetingTitle()
            if (meetingTitleResult.isSuccess) {
                val meetingStartTimeResult =  RTCPMeetingsClient.instance().getMeetingStartTime()
                if (meetingStartTimeResult.isSuccess) {
                    // combine emits only after both flows have emitted at least once, then again
                    // whenever either changes. The start-time data must be non-null when its
                    // result succeeds, or !! throws.
                    meetingTitleResult.data?.combine(meetingStartTimeResult.data!!){ title, startTime-> Pair(title,startTime) }?.collectLatest {
                        val meetingTitle = it.first
                        val meetingTimeString = it.second
                        if (meetingTitle != null) {
                            // The title is decoded with getDecodedString before it is stored in
                            // the repository.
                            updateMeetingTitleUseCase(getDecodedString(meetingTitle))
                        }
                        if (meetingTimeString != null) {
                            updateMeetingStartTimeUseCase(meetingTimeString)
                            // The notification is posted on the main thread and only when the
                            // stored title is non-empty. For example, a null title paired with a
                            // start time still stores the time, but the notification appears only
                            // if an earlier title was stored.
                            withContext(Dispatchers.Main) {
                                if (getMeetingTitleUseCase().isNotEmpty()) {
                                    // The end action is offered only when isEndActionAllowed
                                    // returns true, and a null configuration counts as false. The
                                    // color falls back to R.color.ripple_color when the repository
                                    // has none.
                                    RTCPNotificationUtil.startGroupCallForegroundNotification(
                                        MeetingService.sharedInstance!!,
                                        getMeetingTitleUseCase(),
                                        meetingTimeString,
                                        getRTCPMeetingsConfigurations()?.isEndActionAllowed() == true,
                                        getThemeColorUseCase()?:ContextCompat.getColor(MeetingService.sharedInstance!!, R.color.ripple_color),
                                        true
                                    )
                                }
                            }
                        }


                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val isAudioDownStreamReconnectingStateResult = RTCPMeetingsClient.instance()
                .getIsAudioDownStreamReconnectingState()
            if (isAudioDownStreamReconnectingStateResult.isSuccess) {
                val isAudioUpStreamReconnectingStateResult =
                    RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState()
                if (isAudioUpStreamReconnectingStateResult.isSuccess) {
                    val isNetworkAvailableStateResult =
                        RTCPMeetingsClient.instance().getIsNetworkAvailableState()
                    if (isNetworkAvailableStateResult.isSuccess) {
                        // If any of the three successful results has null data, the coroutine
                        // returns without collecting anything.
                        combine(
                            isAudioDownStreamReconnectingStateResult.data ?: return@launch,
                            isAudioUpStreamReconnectingStateResult.data ?: return@launch,
                            isNetworkAvailableStateResult.data ?: return@launch
                        )
                        { downStream, upStream, networkResult ->
                            Triple(downStream, upStream, networkResult)
                        }.collectLatest {
                            // Example: downStream true, upStream false and network true give
                            // connected true and reconnecting true. With the network false,
                            // isAudioReconnecting keeps its previous value.
                            isNetworkConnected.value = it.third
                            if (it.third) {
                                isAudioReconnecting.value = it.first || it.second
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like approve, this doesn't read the result, and it runs on the IO dispatcher.
     */
    fun reject(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().rejectJoinRequest(userId)
        }
    }

    /**
     * Runs on the caller's thread and passes the current camMuted value, which is false until the
     * video status flow has emitted.
     */
    fun updateVideoPauseStatus(pause: Boolean) {
        updateVideoPauseStatusUseCase(pause,camMuted.value)
    }
}

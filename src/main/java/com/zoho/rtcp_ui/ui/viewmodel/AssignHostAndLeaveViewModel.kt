/*
 * Holds the Compose state for a screen that lists meeting members, lets the user search them and
 * pick one, and then passes that pick to an end-meeting use case. `init` starts coroutines in
 * `viewModelScope` that collect flows from `RTCPMeetingsClient` and copy each emission into the
 * state fields. Those fields are the member list, camera state, ACL value, the meeting title and
 * start time, and the audio and network status. Search is a separate path: `onSearchValueChange`
 * and `onCloseOrSearchClickAction` change `searchQuery`/`searchOpen`, and `searchContactUser`
 * rebuilds `searchedUsers` from the current member list.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.groupcall.data.getDecodedString
import com.zoho.rtcp_ui.groupcall.usecases.EndMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.PermissionsRationale
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class AssignHostAndLeaveViewModel : ViewModel() {

    /**
     * Shared empty starting value for both `assignHostList` and `searchedUsers`; `searchedUsers`
     * changes only when `searchContactUser` runs, not when the member list is refreshed.
     */
    private val _assignHostList = emptyList<RTCPMeetingsMember>()
    var assignHostList = mutableStateOf(_assignHostList)
    /**
     * An empty string means no member is picked, and `assignAndLeave` does nothing in that case.
     */
    var selectedHost = mutableStateOf("")
    var searchQuery = mutableStateOf("")
    var searchOpen = mutableStateOf(false)
    var searchedUsers = mutableStateOf(_assignHostList)
    var showRationale = mutableStateOf(PermissionsRationale.NONE)
    var camMuted = mutableStateOf(false)
    var showLeaveConfirmationDialog = mutableStateOf(false)
    /**
     * Stays null until the configurations' ACL flow first emits.
     */
    val userACLValue = mutableStateOf<Int?>(null)
    /**
     * true - Reconnecting to audio
     * */
    val isAudioReconnecting = mutableStateOf(false)

    /**
     * true - Connected to internet
     * */
    val isNetworkConnected = mutableStateOf(true)

    // UseCases
    private var updateVideoPauseStatusUseCase: UpdateVideoPauseStatusUseCase = UpdateVideoPauseStatusUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )
    /**
     * Like the field above, every use case here dereferences
     * `MeetingService.sharedInstance?.meetingRepository` with `!!`, so creating this view model
     * throws a NullPointerException if the service instance or its repository is null.
     */
    private var getThemeColorUseCase: GetThemeColorUseCase = GetThemeColorUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )

    private val endMeetingUseCase: EndMeetingUseCase = EndMeetingUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )

    val getNavControllerUseCase = GetNavControllerUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )

    private val updateMeetingStartTimeUseCase = UpdateMeetingStartTimeUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )

    private val updateMeetingTitleUseCase = UpdateMeetingTitleUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )

    private val getMeetingTitleUseCase = GetMeetingTitleUseCase(
        MeetingService.sharedInstance?.meetingRepository!!
    )

    /**
     * Keeps members whose name contains the query, ignoring case, so "an" matches both "Anna" and
     * "Dan". A member with a null name never matches, and an empty query matches every member that
     * has a name.
     */
    private fun searchContactUser() {
        searchedUsers.value = ArrayList(assignHostList.value.filter {
            it.name?.contains(searchQuery.value, ignoreCase = true) == true
        })
    }

    /**
     * On back click action
     */
    fun backClickAction() {
        // The first back press only closes search and clears the query; `searchedUsers` keeps its
        // last filtered contents.
        if (searchOpen.value) {
            searchOpen.value = false
            searchQuery.value = ""
        } else {
            // If the use case returns no nav controller, the back press does nothing.
            getNavControllerUseCase.invoke()?.navigateUp()
        }
    }

    fun assignAndLeave() {
        // Runs off the main thread and skips the call entirely while no member is selected.
        viewModelScope.launch(Dispatchers.IO) {
            if (selectedHost.value.isNotEmpty()) {
                endMeetingUseCase.invoke(selectedHost.value)
            }
        }
    }

    fun askConfirmationBeforeLeave(): Boolean {
        return RTCPUi.instance().askConfirmationBeforeLeave()
    }

    fun updateVideoPauseStatus(pause: Boolean) {
        // Sends the current camera-muted state along with the pause flag.
        updateVideoPauseStatusUseCase.invoke(pause, camMuted.value)
    }

    fun init() {
        // Starts five independent child collectors that run until the scope is cancelled; calling
        // `init` again launches a second set alongside the first.
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO){
                val assignHostMembersList = RTCPMeetingsClient.instance().getAssignPrimaryAdminMembersList()
                // A failed result leaves `assignHostList` at its empty default without any error
                // state.
                if (assignHostMembersList.isSuccess) {
                    assignHostMembersList.data?.collectLatest { hostList ->
                        assignHostList.value = hostList
                    }
                }
            }
            launch(Dispatchers.IO) {
                val videoStatus = RTCPMeetingsClient.instance().getVideoStatus()
                if (videoStatus.isSuccess) {
                    // Only an explicit `false` marks the camera muted; `true` or `null` both set
                    // `camMuted` to false.
                    videoStatus.data?.collectLatest { isVideoEnabled ->
                        camMuted.value = isVideoEnabled == false
                    }
                }
            }

            launch(Dispatchers.IO) {
                // If the configurations are null, this collector ends at once and `userACLValue`
                // stays null.
                getRTCPMeetingsConfigurations()?.userACLValue?.collectLatest { data ->
                    userACLValue.value = data
                }
            }

            launch(Dispatchers.IO) {
                val meetingTitle = RTCPMeetingsClient.instance().getMeetingTitle()
                if (meetingTitle.isSuccess) {
                    val meetingStartTime = RTCPMeetingsClient.instance().getMeetingStartTime()
                    if (meetingStartTime.isSuccess) {
                        // `combine` emits only after both title and start time have emitted once,
                        // then again whenever either one changes. If the start-time flow is null,
                        // this child coroutine returns without collecting anything.
                        meetingTitle.data
                            ?.combine(meetingStartTime.data ?: return@launch) { title, startTime ->
                                Pair(title, startTime)
                            }
                            ?.collectLatest { (title, startTime) ->
                                if (title != null) {
                                    // The title is decoded with `getDecodedString` before it is
                                    // stored.
                                    updateMeetingTitleUseCase.invoke(getDecodedString(title))
                                }
                                if (startTime != null) {
                                    updateMeetingStartTimeUseCase.invoke(startTime)
                                    // The notification is posted on the main dispatcher and only
                                    // when the stored title is non-empty. The color falls back to
                                    // `R.color.ripple_color` when no theme color is set.
                                    withContext(Dispatchers.Main) {
                                        if (getMeetingTitleUseCase.invoke().isNotEmpty()) {
                                            RTCPNotificationUtil.startGroupCallForegroundNotification(
                                                MeetingService.sharedInstance!!,
                                                getMeetingTitleUseCase.invoke(),
                                                startTime,
                                                getRTCPMeetingsConfigurations()?.isEndActionAllowed() == true,
                                                getThemeColorUseCase.invoke() ?: ContextCompat.getColor(
                                                    MeetingService.sharedInstance!!,
                                                    R.color.ripple_color
                                                ), true
                                            )
                                        }
                                    }
                                }
                            }
                    }
                }
            }

            launch(Dispatchers.IO) {
                val isAudioDownStreamReconnecting = RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState()
                if (isAudioDownStreamReconnecting.isSuccess) {
                    val isAudioUpStreamReconnecting = RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState()
                    if (isAudioUpStreamReconnecting.isSuccess) {
                        val isNetworkAvailable = RTCPMeetingsClient.instance().getIsNetworkAvailableState()
                        if(isNetworkAvailable.isSuccess) {
                            // Pairs the downstream-reconnecting, upstream-reconnecting and
                            // network-available flags; if any of the three flows is null, this
                            // child returns.
                            combine(
                                isAudioDownStreamReconnecting.data ?: return@launch,
                                isAudioUpStreamReconnecting.data ?: return@launch,
                                isNetworkAvailable.data ?: return@launch
                            ) { first, second, third ->
                                Triple(first, second, third)
                            }.collectLatest { reconnecting ->
                                isNetworkConnected.value = reconnecting.third
                                // The network flag is updated on every emission, but the audio
                                // flag only while the network is up. For example, (true, false,
                                // true) sets audio reconnecting to true; a later (false, false,
                                // false) sets network to false while audio stays true.
                                if (reconnecting.third) {
                                    isAudioReconnecting.value = reconnecting.first || reconnecting.second
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For getting the [RTCPMeetingsConfigurations] object
     * @return [RTCPMeetingsConfigurations]
     */
    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? {
        // Returns only the result's data; callers treat it as nullable.
        return RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data
    }

    /**
     * Wraps the stored ARGB int as a Compose `Color`, or returns `cliqBlue` when no theme color is
     * set.
     */
    fun getThemeColor(): Color {
        val themeColor = getThemeColorUseCase.invoke()
        return if(themeColor != null){
            Color(themeColor)
        }else{
            cliqBlue
        }
    }

    /**
     * Cycles the search bar through three states. A closed bar opens. An open bar with text has
     * its text cleared but stays open, and an open, empty bar closes.
     */
    fun onCloseOrSearchClickAction() {
        if (!searchOpen.value) {
            searchOpen.value = true
        } else if (searchQuery.value.isNotEmpty()) {
            searchQuery.value = ""
        } else if (searchQuery.value.isEmpty()) {
            searchOpen.value = false
        }
    }

    /**
     * Each change launches its own coroutine, which sets the query first so that
     * `searchContactUser` filters on the new value.
     */
    fun onSearchValueChange(searchString: String) {
        viewModelScope.launch(Dispatchers.IO) {
            searchQuery.value = searchString
            searchContactUser()
        }
    }
}

/*
 * Holds the observable state of the picture-in-picture meeting view and relays the view's actions
 * to the meeting repository and meetings client. Each field is a Compose MutableState, so
 * composables that read it recompose when it changes. The getter functions hand out those same
 * state objects rather than copies. init starts the coroutines that keep these states current, and
 * the action methods push mic, camera, pause and local-view choices outward. All use cases share
 * the one repository taken from MeetingService when the ViewModel is constructed.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.groupcall.usecases.GetIsPipEnabledUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingLayoutUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.IsAudioOnlyMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.PipUserTriggeredShowLocalUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdatePipUserTriggeredShowLocalUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The class must be constructed only after MeetingService.sharedInstance and its meetingRepository
 * are set, because every use case field dereferences them with !! and construction throws
 * NullPointerException otherwise.
 */
internal class PictureInPictureViewModel : ViewModel() {

    internal val showLocalUser = mutableStateOf(false)
    internal val showLocalUserToggleButton = mutableStateOf(false)
    internal val activeStagePlayer = mutableStateOf<RTCPMeetingsMember?>(null)
    internal val localStagePlayer = mutableStateOf(RTCPMeetingsMember())
    internal val micMuted = mutableStateOf(false)
    internal val camMuted = mutableStateOf(false)
    internal val isScreenShareReconnecting = mutableStateOf(false)
    private val isAVReconnecting = mutableStateOf(false)
    internal val isNetworkConnected = mutableStateOf(true)
    /**
     * The two loader flags start true, so the view shows loaders until something sets them false.
     */
    internal val showStageLoader = mutableStateOf(true)
    internal val showConnectionLoader = mutableStateOf(true)
    /**
     * This is a var so setAudioOnlyMeeting can swap the whole state object, not just its value.
     */
    internal var isAudioOnlyMeeting = mutableStateOf(false)

    /**
     * The use case fields are created once per ViewModel and all wrap the same repository
     * instance.
     */
    private val updateVideoPauseStatusUseCase =
        UpdateVideoPauseStatusUseCase(
            MeetingService.sharedInstance?.meetingRepository!!
        )

    internal val getThemeColorUseCase =
        GetThemeColorUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val isPipEnabledUseCase =
        GetIsPipEnabledUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val updateMeetingStartTimeUseCase = UpdateMeetingStartTimeUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val updateMeetingTitleUseCase = UpdateMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val getMeetingTitleUseCase = GetMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    internal val isAudioOnlyMeetingUseCase =
        IsAudioOnlyMeetingUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val getMeetingLayoutUseCase =
        GetMeetingLayoutUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    internal val userTriggeredShowLocalUseCase =
        PipUserTriggeredShowLocalUseCase(
            MeetingService.sharedInstance?.meetingRepository!!
        )
    private val updateUserTriggeredShowLocalUseCase =
        UpdatePipUserTriggeredShowLocalUseCase(
            MeetingService.sharedInstance?.meetingRepository!!
        )
    val getNavControllerUseCase =
        GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    /**
     * This is a plain Boolean, not Compose state, so changing it does not trigger recomposition;
     * it only records the last value passed to updateVideoPauseStatus.
     */
    internal var isVideoPaused = false


    fun getActiveStagePlayer(): MutableState<RTCPMeetingsMember?> =
        activeStagePlayer

    fun getCamMuted(): MutableState<Boolean> =
        camMuted

    fun getLocalStagePlayer(): MutableState<RTCPMeetingsMember> =
        localStagePlayer

    fun getMicMuted(): MutableState<Boolean> =
        micMuted

    fun getShowConnectionLoader(): MutableState<Boolean> =
        showConnectionLoader

    fun getShowLocalUser(): MutableState<Boolean> =
        showLocalUser

    fun getShowLocalUserToggleButton(): MutableState<Boolean> =
        showLocalUserToggleButton

    fun getShowStageLoader(): MutableState<Boolean> =
        showStageLoader

    fun isAVReconnecting(): MutableState<Boolean> =
        isAVReconnecting

    fun isAudioOnlyMeeting(): MutableState<Boolean> =
        isAudioOnlyMeeting

    /**
     * Replaces the state object itself, so any reader that got the earlier object from
     * isAudioOnlyMeeting() keeps that old object and does not see later changes made through the
     * new one.
     */
    fun setAudioOnlyMeeting(isAudioOnlyMeeting: MutableState<Boolean>) {
        this.isAudioOnlyMeeting = isAudioOnlyMeeting
    }

    fun isNetworkConnected(): MutableState<Boolean> =
        isNetworkConnected

    fun isScreenShareReconnecting(): MutableState<Boolean> =
        isScreenShareReconnecting

    /**
     * Each call starts ten child coroutines on the IO dispatcher under viewModelScope, which end
     * when the ViewModel is cleared; calling init again starts a second set alongside the first.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            launch(Dispatchers.IO) { observeStageSelection(this@PictureInPictureViewModel) }
            launch(Dispatchers.IO) { observeVideoStatus() }
            launch(Dispatchers.IO) { observeScreenShareReconnecting() }
            launch(Dispatchers.IO) { observeCurrentMember() }
            launch(Dispatchers.IO) { observeMeetingInfo() }
            launch(Dispatchers.IO) { collectReconnectionStates(this@PictureInPictureViewModel) }
            launch(Dispatchers.IO) { observeAudioOnlyMeeting() }
            launch(Dispatchers.IO) { observeNetworkAvailability() }
            launch(Dispatchers.IO) { observeMeetingConnection() }
            launch(Dispatchers.IO) { observeMicStatus(this@PictureInPictureViewModel) }
        }
    }

    /**
     * The request is sent only when the repository reports the GRID layout; in any other layout
     * the call does nothing.
     */
    fun subscribeVideo(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (getMeetingLayoutUseCase.invoke() == MeetingLayout.GRID) {
                RTCPMeetingsClient.instance().subscribeVideos(listOf(userId))
            }
        }
    }

    /**
     * The use case gets the negated value before the state flips, so both end up with the same new
     * value: false becomes true in the repository and then true in showLocalUser.
     */
    fun toggleShowLocalUser() {
        updateUserTriggeredShowLocalUseCase.invoke(!showLocalUser.value)
        showLocalUser.value = !showLocalUser.value
    }

    /**
     * Sends the current micMuted value as it stands; it does not flip it, so the caller must set
     * micMuted first, and a failed call only logs while micMuted keeps its new value.
     */
    fun updateAudioStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().updateAudioStatus(micMuted.value)
            if (result.isSuccess) {
                Log.d("RTCP", "updateMicState result = success")
            }
            if (!result.isSuccess) {
                val error = result.error as RTCPMeetingsClientResult.Error
                Log.d(
                    "RTCP",
                    "updateMicState result = error ${error.message} ${error.cause}"
                )
            }
        }
    }

    /**
     * Stores the pause flag locally, then forwards it together with the current camMuted value so
     * the repository sees both in one call.
     */
    fun updateVideoPauseStatus(pause: Boolean) {
        this.isVideoPaused = pause
        updateVideoPauseStatusUseCase.invoke(pause, camMuted.value)
    }

    /**
     * Same pattern as updateAudioStatus: camMuted must already hold the wanted value, and a
     * failure is only logged.
     */
    fun updateVideoStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().updateVideoStatus(camMuted.value)
            if (result.isSuccess) {
                Log.d("RTCP", "updateCamState result = success")
            }
            if (!result.isSuccess) {
                val error = result.error as RTCPMeetingsClientResult.Error
                Log.d(
                    "RTCP",
                    "updateCamState result = error ${error.message} ${error.cause}"
                )
            }
        }
    }

    /**
     * Returns the data of the client's result, which is nullable, so callers must handle null.
     */
    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? {
        return RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data
    }

    fun getBranding(): Branding? {
        return RTCPUi.instance().branding
    }

    /**
     * Uses the repository's theme colour when one is set and falls back to cliqBlue when it
     * returns null.
     */
    fun getThemeColor(): Color {
        val themeColor = getThemeColorUseCase.invoke()
        return if (themeColor != null) {
            Color(
                themeColor
            )
        } else {
            cliqBlue
        }
    }

    fun isPipEnabled(): Boolean {
        return isPipEnabledUseCase.invoke()
    }
}

/*
 * Drives a pre-call screen where the user sets a name and title, previews local audio and video,
 * and then creates, joins or asks to join a meeting. Screen state is held in Compose mutable
 * state, so the UI recomposes when coroutines update it. Use cases are built at construction from
 * the repository of the shared MeetingService, and most meeting actions go straight to the
 * RTCPMeetingsClient singleton. init starts long-running flow collectors, and startJoinGroupCall
 * navigates on the main thread after the client call succeeds.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import android.graphics.Bitmap
import android.util.Log

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.groupcall.data.getMessage
import com.zoho.rtcp_ui.groupcall.usecases.GetCurrentBitmapUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingLayoutUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.IsAudioOnlyMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.IsFrontCamUseCase
import com.zoho.rtcp_ui.groupcall.usecases.RegisterPhoneStateReceiverUseCase
import com.zoho.rtcp_ui.groupcall.usecases.SaveCurrentBitmapUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateCameraFaceUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateViewTypeUseCase
import com.zoho.rtcp_ui.ui.DisplayMetricsProvider
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.PermissionsRationale
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ConsentScreenViewModel : ViewModel() {

    internal var audioSourceJob: Job? = null
    /**
     * Set from the client error when a create or join attempt fails; it is a plain field rather
     * than state, so the UI reads it when failureError turns true.
     */
    var errorMessage: String? = null
    val meetingTitle = mutableStateOf("")
    val allowDisplayNameEdit = mutableStateOf(false)
    val userDisplayName = mutableStateOf(TextFieldValue(text = ""))
    var isAudioOnlyMeeting = mutableStateOf(false)
    /**
     * "CREATE" makes startJoinGroupCall start a meeting and "JOIN" makes it join or request to
     * join; any other value starts no client call.
     */
    var viewType = "CREATE"
    val selectedAudioSource = mutableStateOf<AudioSource>(AudioSource.NONE())
    val bluetoothDevice = mutableStateOf("")
    val isCreateJoinLoading = mutableStateOf(false)
    val isInitializing = mutableStateOf(true)
    /**
     * The defaults are applied once a track has been created, while enableAudio and enableVideo
     * change only after the client accepts a status update.
     */
    val defaultAudioEnabled = mutableStateOf(false)
    val defaultVideoEnabled = mutableStateOf(false)
    val enableAudio = mutableStateOf(false)
    val enableVideo = mutableStateOf(false)
    val isRecording = mutableStateOf(false)
    val failureError = mutableStateOf(false)
    /**
     * Set only when the failure message is exactly "timeout", and cleared together with
     * failureError at the start of every attempt.
     */
    val timeoutError = mutableStateOf(false)
    val initError = mutableStateOf(false)
    val isNetworkConnected = mutableStateOf(true)
    val localMeetingVideo = mutableStateOf<RTCPMeetingVideo?>(null)
    val showRationale = mutableStateOf(PermissionsRationale.NONE)
    /**
     * Null until the front-camera flow or a camera flip reports a face; true means the front
     * camera is in use.
     */
    val mirrorVideo = mutableStateOf<Boolean?>(null)
    val audioBottomSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(DisplayMetricsProvider().density))
    /**
     * Every use case below wraps the same repository, and the `!!` throws a NullPointerException
     * during construction if the service instance or its repository is absent.
     */
    private val updateViewType = UpdateViewTypeUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var updateCameraFaceUseCase = UpdateCameraFaceUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var isFrontCamUseCase = IsFrontCamUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var updateVideoPauseStatusUseCase = UpdateVideoPauseStatusUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var saveCurrentBitmapUseCase = SaveCurrentBitmapUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var getCurrentBitmapUseCase = GetCurrentBitmapUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var getThemeColorUseCase = GetThemeColorUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private var registerPhoneStateReceiverUseCase = RegisterPhoneStateReceiverUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val updateNavControllerUseCase = UpdateNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val updateMeetingTitleUseCase = UpdateMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val isAudioOnlyMeetingUseCase = IsAudioOnlyMeetingUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    private val getMeetingLayoutUseCase = GetMeetingLayoutUseCase(MeetingService.sharedInstance?.meetingRepository!!)
    val getNavControllerUseCase = GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    // Single-threaded dispatcher so audio track setups never run concurrently
    private val audioTrackDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun getCurrentBitmap(userId: String): Bitmap = getCurrentBitmapUseCase(userId)

    /**
     * Read from RTCPUi on each access rather than cached.
     */
    val branding: Branding?
        get() = RTCPUi.instance().branding

    fun getMeetingLayout(): MeetingLayout = getMeetingLayoutUseCase()

    /**
     * Fetched from the client on every call, so the repeated calls in init and startJoinGroupCall
     * each read the current configuration.
     */
    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? =
        RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data

    val themeColor: Color
        get() {
            // A null color code falls back to cliqBlue; otherwise the value is wrapped in a
            // Compose Color.
            val stringColorCode = getThemeColorUseCase()
            return if (stringColorCode == null) {
                cliqBlue
            } else {
                Color(stringColorCode)
            }
        }

    /**
     * Each call launches new collectors in viewModelScope that live until the ViewModel is
     * cleared, so a second call would add duplicate collectors.
     */
    fun init() {
        // checking null of meeting repository
        if (MeetingService.sharedInstance?.meetingRepository == null) {
            // Logs the missing service or repository, marks initError, and then finishes the
            // activity and stops the service.
            RTCPUi.logger?.logD(
                "ConsentScreenViewModel",
                "init sharedInstance=${MeetingService.sharedInstance}, meetingRepository=${MeetingService.sharedInstance?.meetingRepository}"
            )
            initError.value = true
            GroupCallActivity.activity?.finish()
            MeetingService.sharedInstance?.stopService()
        }
        getRTCPMeetingsConfigurations()
        // Places a collapsed cursor at the end of the configured username, for example "Alex"
        // gives TextRange(4); a null username gives empty text with the cursor at 0.
        userDisplayName.value = TextFieldValue(
            text = getRTCPMeetingsConfigurations()?.username.orEmpty(),
            selection = TextRange(
                getRTCPMeetingsConfigurations()?.username?.length ?: 0
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            // isInitializing turns false one second after init, whatever the other collectors have
            // done by then.
            delay(1000)
            isInitializing.value = false
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The audio-only flag is mirrored only when the use case succeeds; otherwise it keeps
            // its default of false.
            val result = isAudioOnlyMeetingUseCase()
            if (result.isSuccess()) {
                // collectLatest keeps this coroutine alive, and the state is updated for every
                // value the flow emits.
                result.data?.collectLatest { isAudioOnlyMeeting.value = it }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = isFrontCamUseCase()
            if (result.isSuccess()) {
                result.data?.collectLatest { mirrorVideo.value = it }
            }
        }

        // The client result exposes isSuccess as a property, while the use-case results above use
        // an isSuccess() function.
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().getIsRecordingState()
            if (result.isSuccess) {
                result.data?.collectLatest { isRecording.value = it }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            initMediaServerReachability()
        }

        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().getIsNetworkAvailableState()
            if (result.isSuccess) {
                result.data?.collectLatest { isNetworkConnected.value = it }
            }
        }
    }

    /**
     * Start Create / Join Call
     */
    fun startJoinGroupCall() {
        // Clearing both flags first means a retry does not show the previous attempt's error.
        failureError.value = false
        timeoutError.value = false
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is set inside the coroutine, so it turns true after the function returns.
            isCreateJoinLoading.value = true
            if (viewType == "CREATE") {
                val result = RTCPMeetingsClient.instance().startMeeting(
                    meetingTitle.value, getUserDisplayNameValue()
                )
                if (result.isSuccess) {
                    // The repository gets the new view type before the switch to Main, where
                    // navigation has to happen because NavController must be used on the main
                    // thread.
                    updateViewType("CONNECTED")
                    withContext(Dispatchers.Main) {
                        navigateToJoinGroupCallLayout()
                        Unit
                    }
                }

                // The success check is repeated here so that loading clears only after the
                // navigation above has finished.
                if (result.isSuccess) {
                    isCreateJoinLoading.value = false
                } else {
                    // This branch depends on a failed result carrying an
                    // RTCPMeetingsClientResult.Error, because the cast throws otherwise.
                    val error = result.error as RTCPMeetingsClientResult.Error
                    Log.e("RTCP", "startJoinGroupCall: " + error.message, error.cause)
                    RTCPUi.logger?.logE(
                        "ConsentScreen",
                        "startGroupCall failure=$error, cause=${
                            Log.getStackTraceString(error.cause)
                        }"
                    )
                    failureError.value = true
                    errorMessage = error.getMessage()
                    if (error.message == "timeout") {
                        timeoutError.value = true
                    }
                    // Screen teardown runs on Main, then closeMeetingSession launches its own
                    // coroutine, so loading is cleared without waiting for the session to close.
                    withContext(Dispatchers.Main) {
                        endJoinGroupCallFirst()
                    }
                    closeMeetingSession()
                    isCreateJoinLoading.value = false
                }
            } else if (viewType == "JOIN") {
                // Request to join when the waiting room is enabled, the join action isn't approved
                // and the user can't skip the waiting room; otherwise join directly
                if ((getRTCPMeetingsConfigurations()?.getConferenceWaitingRoomEnabled() == true && getRTCPMeetingsConfigurations()?.isJoinActionApproved() != true && getRTCPMeetingsConfigurations()?.userSkipWaitingRoom != true)) {
                    // A successful request moves the view type to "WAITING" and opens the waiting
                    // room instead of the call layout.
                    val result = RTCPMeetingsClient.instance().requestToJoinMeeting(
                        getUserDisplayNameValue()
                    )
                    if (result.isSuccess) {
                        updateViewType("WAITING")
                        withContext(Dispatchers.Main) {
                            navigateToWaitingRoom()
                            Unit
                        }
                    }

                    if (result.isSuccess) {
                        isCreateJoinLoading.value = false
                    } else {
                        val error = result.error as RTCPMeetingsClientResult.Error
                        Log.e("RTCP", "startJoinGroupCall: " + error, error.cause)
                        RTCPUi.logger?.logE(
                            "ConsentScreen",
                            "requestToJoin failure=$error, cause=${
                                Log.getStackTraceString(error.cause)
                            }"
                        )
                        failureError.value = true
                        errorMessage = error.getMessage()
                        if (error.message == "timeout") {
                            timeoutError.value = true
                        }
                        withContext(Dispatchers.Main) {
                            endJoinGroupCallSecond()
                        }
                        closeMeetingSession()
                        isCreateJoinLoading.value = false
                    }
                } else {
                    // For example, with the waiting room disabled, or with the join already
                    // approved, the user joins directly and goes to the call layout.
                    val result = RTCPMeetingsClient.instance().joinMeeting(
                        getUserDisplayNameValue()
                    )
                    if (result.isSuccess) {
                        updateViewType("CONNECTED")
                        withContext(Dispatchers.Main) {
                            navigateToJoinGroupCallLayoutAfterWait()
                            Unit
                        }
                    }

                    if (result.isSuccess) {
                        isCreateJoinLoading.value = false
                    } else {
                        val error = result.error as RTCPMeetingsClientResult.Error
                        Log.e("RTCP", "startJoinGroupCall: " + error, error.cause)
                        RTCPUi.logger?.logE(
                            "ConsentScreen",
                            "joinGroupCall failure=$error, cause=${
                                Log.getStackTraceString(error.cause)
                            }"
                        )
                        failureError.value = true
                        errorMessage = error.getMessage()
                        if (error.message == "timeout") {
                            timeoutError.value = true
                        }
                        withContext(Dispatchers.Main) {
                            endJoinGroupCallThird()
                        }
                        closeMeetingSession()
                        isCreateJoinLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * Update Camera Status
     */
    fun updateCamStatus(enable: Boolean) {
        // enableVideo changes only after the client accepts the update, so a failed call leaves
        // the toggle showing the old value.
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().updateVideoStatus(enable)
            if (result.isSuccess) {
                enableVideo.value = enable
            }
        }
    }

    /**
     * Update Mic Status
     */
    fun updateMicStatus(enable: Boolean) {
        // Works like updateCamStatus: enableAudio changes only once the client call succeeds.
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().updateAudioStatus(enable)
            if (result.isSuccess) {
                enableAudio.value = enable
            }
        }
    }

    // The entered name, or null when it is empty or unchanged from the configured username
    private fun getUserDisplayNameValue() = if (
        userDisplayName.value.annotatedString.text.isNullOrEmpty().not() &&
        userDisplayName.value.annotatedString.text != getRTCPMeetingsConfigurations()?.username
    ) {
        // For example, with "Sam" configured, a field holding "Sam" or an empty field gives null,
        // while "Sam K" gives "Sam K".
        userDisplayName.value.annotatedString.text
    } else {
        null
    }

    /**
     * Enable Local Track
     */
    fun enableAudioTrack(forceInitAudioManager: Boolean = false) {
        // The single-thread dispatcher queues repeated calls, so one audio input creation finishes
        // before the next one starts.
        viewModelScope.launch(audioTrackDispatcher) {
            val result = RTCPMeetingsClient.instance().createAudioInput(true, forceInitAudioManager)
            if (result.isSuccess) {
                // Applies the default mic state only after the input exists; updateMicStatus
                // launches its own IO coroutine.
                updateMicStatus(defaultAudioEnabled.value)
            }
        }
    }

    fun enableVideoTrack() {
        viewModelScope.launch(Dispatchers.IO) {
            // Requests a video input with a fixed capture spec; a failed result leaves the preview
            // and the camera state unchanged.
            val result = RTCPMeetingsClient.instance().createVideoInput(
                VideoCaptureSpec(640, 480, 15)
            )
            if (result.isSuccess) {
                val videoInput = result.data
                // The camera status update is launched before the preview state receives the new
                // video input.
                updateCamStatus(defaultVideoEnabled.value)
                localMeetingVideo.value = videoInput
            }
        }
    }

    /**
     * Closing Meeting Session
     */
    fun closeMeetingSession() {
        // Fire-and-forget: callers resume before the client has closed the session.
        viewModelScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().closeMeetingSession()
        }
    }

    /**
     * Update Meeting Title
     */
    fun updateMeetingTitle(title: String) {
        // Keeps the local title and the repository's title in step; startJoinGroupCall sends the
        // local value when creating.
        meetingTitle.value = title
        updateMeetingTitleUseCase(title)
    }

    fun updateOutputAudioStatus(enable: Boolean) {
        // Runs on the caller's thread without a coroutine, and its result is ignored.
        RTCPMeetingsClient.instance().updateOutputAudioStatus(enable)
    }

    /**
     * Passes the source straight to the audio manager and returns whatever it returns;
     * selectedAudioSource is not changed here.
     */
    fun updateCurrentAudioSource(audioSource: AudioSource) =
        RTCPAudioManager.instance().updateAudioSource(audioSource)

    fun registerPhoneStateReceiver() {
        registerPhoneStateReceiverUseCase()
    }

    fun updateNavController(navController: NavController) {
        // Stores the controller in the repository so the navigation helpers can reach it.
        updateNavControllerUseCase(navController)
    }

    fun updateVideoPauseStatus(pause: Boolean) {
        // The second argument is true when the camera is off, so pausing with the camera disabled
        // passes (true, true).
        updateVideoPauseStatusUseCase(pause, enableVideo.value.not())
    }

    /**
     * Stores the frame in the repository under the user id, where getCurrentBitmap reads it back.
     */
    fun saveCurrentBitmap(userId: String, bitmap: Bitmap) =
        saveCurrentBitmapUseCase(userId, bitmap)

    fun rotateCamera() {
        viewModelScope.launch(Dispatchers.IO) {
            // After a successful flip, the reported face sets the mirroring state and is saved to
            // the repository as a front-camera flag.
            val result = RTCPMeetingsClient.instance().flipCamera()
            if (result.isSuccess) {
                result.data?.let {
                    mirrorVideo.value = it == CameraFace.FRONT
                    updateCameraFaceUseCase(it == CameraFace.FRONT)
                }
            }
        }
    }
}

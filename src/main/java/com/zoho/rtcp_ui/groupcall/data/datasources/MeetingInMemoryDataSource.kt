/*
 * Holds the mutable UI state of one meeting screen in a single object. Values read on demand are
 * plain vars, and values the UI observes are private MutableStateFlows exposed as read-only
 * StateFlows. Writers go through the update and mark methods, which replace the flow value so
 * collectors of the public flows receive the new value. Outside code cannot assign the flows
 * directly. Nothing here is synchronized or persisted, so the state lasts only as long as the
 * instance.
 */
package com.zoho.rtcp_ui.groupcall.data.datasources

import android.graphics.Bitmap
import androidx.navigation.NavController
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.webrtc.RendererCommon

/**
 * In-memory storage for transient UI state of a meeting.
 */
class MeetingInMemoryDataSource {
    /**
     * Starts as "CREATE" and is a free-form string, so any other value a caller assigns is
     * accepted without checks.
     */
    var viewType: String = "CREATE"
    var meetingTitle: String = ""
    /**
     * Captured once when the instance is constructed, so it reflects construction time until a
     * caller reassigns it.
     */
    var meetingStartTime: Long = System.currentTimeMillis()
    var isNetworkConnected: Boolean = true

    /**
     * Maps a user id to the latest bitmap stored for that user, and starts as an empty map.
     */
    private val _currentBitmap = MutableStateFlow<MutableMap<String, Bitmap>>(mutableMapOf())
    val currentBitmap = _currentBitmap.asStateFlow()

    /**
     * Puts the bitmap into the map currently held by the flow. A second call for the same userId
     * overwrites the earlier bitmap.
     */
    fun addCurrentBitmap(userId: String, bitmap: Bitmap) {
        _currentBitmap.value[userId] = bitmap
    }

    /**
     * Starts at 0 and is not range-checked here, so callers must keep it within the grid's bounds.
     */
    var currentVisibleIndexGrid: Int = 0
    var enablePIP: Boolean = false

    var endTriggered = false

    var isAudioReconnecting: Boolean = false

    var navController: NavController? = null

    /** Offset of the in-call PiP thumbnail. */
    var internalPipOffset: Pair<Float, Float>? = null

    private val _expiringAlert = MutableStateFlow(false)
    val expiringAlert = _expiringAlert.asStateFlow()

    var camMuted = false

    var micMuted = false

    /** Whether the front camera is active; null until known. */
    private val _isFrontCam = MutableStateFlow<Boolean?>(null)
    /**
     * updateCameraFace only ever sets a non-null value, so once the camera face is reported the
     * flow cannot go back to null.
     */
    val isFrontCam = _isFrontCam.asStateFlow()

    var pipUserTriggeredShowLocal: Boolean = false

    /**
     * Defaults to STAGE until a caller reassigns it.
     */
    var meetingLayout = MeetingLayout.STAGE

    private val _meetingActions = MutableStateFlow<List<RTCPMeetingAction>>(listOf())
    val meetingActions = _meetingActions.asStateFlow()

    private val _memberActions = MutableStateFlow<List<RTCPMemberAction>>(listOf())
    val memberActions = _memberActions.asStateFlow()

    /**
     * Tri-state flag that starts as null. updatePauseState accepts null, so it can be cleared back
     * to the unset state.
     */
    private val _pauseState = MutableStateFlow<Boolean?>(null)
    val pauseState = _pauseState.asStateFlow()

    private val _unMuteRestrictedAll = MutableStateFlow(false)
    val unMuteRestrictedAll = _unMuteRestrictedAll.asStateFlow()

    private val _isAudioOnlyMeeting = MutableStateFlow(false)
    val isAudioOnlyMeeting = _isAudioOnlyMeeting.asStateFlow()

    /**
     * Starts at SCALE_ASPECT_FILL, and only updateScaleType changes it.
     */
    private val _scaleType = MutableStateFlow(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
    val scaleType: StateFlow<RendererCommon.ScalingType> = _scaleType.asStateFlow()

    /** State of the stop-ongoing-screen-share dialog. Triple = (visible, (userId, username), bringToSpotlight). */
    private val _showStopOngoingScreenShareDialog = MutableStateFlow(Triple(false, Pair("", ""), true))
    /**
     * Starts hidden with bringToSpotlight true. updateShowStopOngoingScreenShareDialog rebuilds
     * the whole triple, so every field must be passed even when only hiding the dialog.
     */
    val showStopOngoingScreenShareDialog = _showStopOngoingScreenShareDialog.asStateFlow()

    /**
     * One-way switch: it sets the alert to true, and nothing in this class resets it to false.
     */
    fun markExpiringAlert() {
        _expiringAlert.value = true
    }

    fun updateCameraFace(isFrontCam: Boolean) {
        _isFrontCam.value = isFrontCam
    }

    fun updateIsAudioOnlyMeeting(isAudioOnlyMeeting: Boolean) {
        _isAudioOnlyMeeting.value = isAudioOnlyMeeting
    }

    fun updateMeetingActions(actions: List<RTCPMeetingAction>) {
        _meetingActions.value = actions
    }

    fun updateMemberActions(actions: List<RTCPMemberAction>) {
        _memberActions.value = actions
    }

    fun updatePauseState(state: Boolean?) {
        _pauseState.value = state
    }

    fun updateScaleType(scaleType: RendererCommon.ScalingType) {
        _scaleType.value = scaleType
    }

    fun updateShowStopOngoingScreenShareDialog(
        show: Boolean,
        userId: String,
        username: String,
        bringToSpotlight: Boolean
    ) {
        _showStopOngoingScreenShareDialog.value = Triple(show, Pair(userId, username), bringToSpotlight)
    }

    fun updateUnMuteRestrictedAllState(restrict: Boolean) {
        _unMuteRestrictedAll.value = restrict
    }
}

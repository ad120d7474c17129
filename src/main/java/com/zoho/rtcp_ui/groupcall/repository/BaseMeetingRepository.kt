/*
 * Declares the contract the meeting UI uses to read and change meeting state, start observers, and
 * run meeting-wide operations such as ending the call or registering the phone-state receiver.
 * Most accessors come in get/update pairs whose types mirror the in-memory data source, for
 * example a Flow of ScalingType and the same triple for the screen-share dialog. Many results come
 * inside RTCPMeetingsUiResult, so callers unwrap the flow or Unit, while plain getters return
 * values directly.
 */
package com.zoho.rtcp_ui.groupcall.repository

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlinx.coroutines.flow.Flow
import org.webrtc.RendererCommon
import java.util.ArrayList

interface BaseMeetingRepository {
    fun getViewType(): String

    fun getMeetingTitle(): String

    fun getMeetingStartTime(): Long

    /**
     * Declared non-null, so an implementation cannot signal a userId with no stored bitmap by
     * returning null.
     */
    fun getCurrentBitmap(userId: String): Bitmap

    fun getCurrentVisibleIndexGrid(): Int

    fun getUnMuteRestrictedAllStatus(): RTCPMeetingsUiResult<Boolean>

    fun updateViewType(viewType: String)

    fun updateMeetingTitle(title: String)

    fun updateMeetingStartTime(startTime: Long)

    fun saveCurrentBitmap(
        userId: String,
        bitmap: Bitmap,
    ): RTCPMeetingsUiResult<Unit>

    fun updateCurrentVisibleIndexGrid(currentVisibleIndex: Int)

    fun updateUnMuteRestrictedAllState(restrict: Boolean): RTCPMeetingsUiResult<Unit>

    /**
     * Returns a java.util.ArrayList directly, unlike getMeetingActions, which hands back a Flow
     * inside a result wrapper.
     */
    fun getRTCPMeetingActions(): ArrayList<RTCPMeetingAction>

    /**
     * The observe methods take no arguments and return Unit, so anything they observe reaches
     * callers only through state exposed by other members.
     */
    fun observeConnectionStatus()

    fun observeCurrentMemberRole()

    fun observeMeetingEndStatus()

    fun observeMandatoryParams()

    /**
     * assignPrimaryAdminId is nullable, so implementations must accept a call with no id.
     */
    fun endMeeting(assignPrimaryAdminId: String?): RTCPMeetingsUiResult<Unit>

    fun observeAudioVideoStatus()

    fun registerPhoneStateReceiver(): RTCPMeetingsUiResult<Unit>

    fun unregisterPhoneStateReceiver(): RTCPMeetingsUiResult<Unit>

    fun updateNavController(navController: NavController)

    fun getScaleType(): RTCPMeetingsUiResult<Flow<RendererCommon.ScalingType>>

    fun updatePipStatus(enable: Boolean)

    fun isPipEnabled(): Boolean

    fun updateInternalPipOffsets(
        x: Float,
        y: Float,
    )

    /**
     * Nullable, so callers must handle the case where no offset is available, matching the
     * nullable offset field in the data source.
     */
    fun getInternalPipOffsets(): Pair<Float, Float>?

    fun updateVideoPauseStatus(
        pause: Boolean,
        camMuted: Boolean,
    ): RTCPMeetingsUiResult<Unit>

    fun getMeetingActions(): RTCPMeetingsUiResult<Flow<List<RTCPMeetingAction>>>

    /**
     * Takes no arguments, so the caller does not supply the action list; it is read back through
     * getMeetingActions.
     */
    fun setMeetingActions(): RTCPMeetingsUiResult<Unit>

    fun getMemberActions(): RTCPMeetingsUiResult<Flow<List<RTCPMemberAction>>>

    /**
     * Like setMeetingActions, the caller supplies no list, and the result is read through
     * getMemberActions.
     */
    fun setMemberActions(): RTCPMeetingsUiResult<Unit>

    fun pipUserTriggeredShowLocal(): Boolean

    fun updatePipUserTriggeredShowLocal(showLocal: Boolean)

    fun isAudioOnlyMeeting(): RTCPMeetingsUiResult<Flow<Boolean>>

    fun updateIsAudioOnlyMeeting(isAudioOnlyMeeting: Boolean): RTCPMeetingsUiResult<Unit>

    fun setScaleTypeAction(
        enabledScaleToggle: Boolean,
        isFitAsDefaultScaleType: Boolean,
    )

    fun isDarkMode(): Boolean

    fun getNavController(): NavController?

    fun getMeetingLayout(): MeetingLayout

    fun updateCameraFace(isFrontCam: Boolean): RTCPMeetingsUiResult<Unit>

    /**
     * The flow carries Boolean?, so collectors must treat null as an unknown camera face, the same
     * tri-state as the data source.
     */
    fun isFrontCam(): RTCPMeetingsUiResult<Flow<Boolean?>>

    fun showStopOngoingScreenShareDialog(): Flow<Triple<Boolean, Pair<String, String>, Boolean>>

    /**
     * Takes no parameters, so the user and spotlight fields of the dialog state are left to the
     * implementation when it hides the dialog.
     */
    fun dismissStopOngoingScreenShareDialog()

    @Composable
    fun loadUserImage(
        rtcpMember: RTCPMeetingsMember,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        imagePlaceHolder: Color,
        isUserInitialRequired: Boolean,
    ): RTCPMeetingsUiResult<Unit>

    fun markExpiringAlert(): RTCPMeetingsUiResult<Unit>

    fun getExpiringAlert(): RTCPMeetingsUiResult<Flow<Boolean>>

    /**
     * Nullable Int, so callers need a fallback when no theme color is available.
     */
    fun getThemeColor(): Int?
}

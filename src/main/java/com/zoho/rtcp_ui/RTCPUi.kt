package com.zoho.rtcp_ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsRemoteConfigs
import com.zoho.rtcp_ui.domain.toRTCPMeetingsClientEntity
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcp_ui.logger.RTCPMeetingsClientLogger
import com.zoho.rtcp_ui.logger.RTCPUiLogger
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult

/**
 * The meetings UI's entry point for the host app: it opens a meeting session on the meetings client, starts or joins
 * the meeting through MeetingService (which opens the meeting screen), and keeps the app's settings that the screens
 * read (controls, leave confirmation, notification icon, member pictures, branding, picture-in-picture listener).
 */
class RTCPUi private constructor() {

    var alwaysShowMeetingControls: () -> Boolean = { false }
        private set
    var askConfirmationBeforeLeave: () -> Boolean = { false }
        private set
    var notificationIcon: Int? = null
        private set
    var branding: Branding? = null
        private set
    val meetingActions = arrayListOf<RTCPMeetingAction>()
    val memberActions = arrayListOf<RTCPMemberAction>()
    private var profilePicLoader: @Composable (RTCPMeetingsMember, Modifier, Alignment, ContentScale, Color, Boolean) -> Unit = lambda1
    internal var pipModeChangedListener: ((Boolean) -> Unit)? = null
        private set
    private var context: Context? = null

    /** Validates the session with the meetings server; the meeting itself starts with [startMeeting] or [joinMeeting]. */
    suspend fun initMeetingSession(
        context: Context,
        clientOtp: String,
        conferenceName: String,
        userId: String,
        token: String,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs
    ): RTCPMeetingsClientResult<String> {
        this.context = context.applicationContext
        AppEnvironmentManager.setApplicationContext(context.applicationContext)
        branding = rtcpMeetingsRemoteConfigs.branding
        return RTCPMeetingsClient.instance().initMeetingSession(
            clientOtp, conferenceName, userId, token, rtcpMeetingsRemoteConfigs.toRTCPMeetingsClientEntity(context)
        )
    }

    /** Opens the meeting screen on its consent step, from which the host starts the meeting titled [topic]. */
    fun startMeeting(topic: String, enableChat: Boolean, enable1to1: Boolean, showTitleOnPip: Boolean): RTCPMeetingsClientResult<Unit> =
        startMeetingService(MeetingService.Action.CREATE) { putExtra("title", topic) }

    /** Opens the meeting screen on its consent step for joining the running meeting. */
    fun joinMeeting(enableAudio: Boolean, enableVideo: Boolean, allowDisplayNameEdit: Boolean): RTCPMeetingsClientResult<Unit> =
        startMeetingService(MeetingService.Action.JOIN) {
            putExtra("enabled_audio", enableAudio)
            putExtra("enabled_video", enableVideo)
            putExtra("dname_edit", allowDisplayNameEdit)
        }

    private fun startMeetingService(action: String, extras: Intent.() -> Unit): RTCPMeetingsClientResult<Unit> = runCatching {
        val context = context ?: throw IllegalStateException("initMeetingSession has not been called")
        context.startService(Intent(context, MeetingService::class.java).putExtra("action", action).apply(extras))
        Unit
    }.fold({ RTCPMeetingsClientResult.success() }, { RTCPMeetingsClientResult.failure(it) })

    /** Brings the running meeting's screen back to the front. */
    fun openMeetingView() {
        val context = context ?: return
        context.startActivity(Intent(context, GroupCallActivity::class.java).putExtra("viewType", "CONNECTED").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun setAlwaysShowMeetingControls(isAlwaysShown: () -> Boolean) {
        alwaysShowMeetingControls = isAlwaysShown
    }

    fun setAskConfirmationBeforeLeave(askConfirmation: () -> Boolean) {
        askConfirmationBeforeLeave = askConfirmation
    }

    fun setNotificationIcon(icon: Int) {
        notificationIcon = icon
    }

    /** The meeting screen's picture-in-picture changes are handed to [listener] (true on entering). */
    fun setPIPModeChangedListener(listener: (Boolean) -> Unit) {
        pipModeChangedListener = listener
    }

    fun setRTCPMemberProfilePicLoader(loader: @Composable (RTCPMeetingsMember, Modifier, Alignment, ContentScale, Color, Boolean) -> Unit) {
        profilePicLoader = loader
    }

    @Composable
    fun loadUserImage(member: RTCPMeetingsMember, modifier: Modifier, alignment: Alignment, contentScale: ContentScale, color: Color, clip: Boolean) {
        profilePicLoader(member, modifier, alignment, contentScale, color, clip)
    }

    /** No theme colour string is set here: the screens use the branding's colour or their default. */
    fun getThemeColor(): String? = null

    companion object {
        @Volatile
        private var instance: RTCPUi? = null

        var logger: RTCPUiLogger? = null
            private set

        @Synchronized
        fun instance(): RTCPUi = instance ?: RTCPUi().also { instance = it }

        /** The UI's and the meetings client's logs go to [logger]. */
        fun setRTCPUiLogger(logger: RTCPUiLogger) {
            this.logger = logger
            RTCPMeetingsClient.setRTCPMeetingsClientLogger(RTCPMeetingsClientLogger())
        }

        /** Drops the app's settings with the ended meeting; the next meeting sets them again. */
        @Synchronized
        fun dispose() {
            instance = null
        }
    }
}

package com.zoho.rtcp_ui.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.ui.navigation.UINavigation

/**
 * The meeting screen: MeetingService opens it with the view type (which step it starts on), the meeting's title and
 * the consent step's audio, video and display-name settings, and it shows the meeting's navigation.
 */
class GroupCallActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        val title = intent.getStringExtra("title")
        val viewType = intent.getStringExtra("viewType") ?: ""
        val enableAudio = booleanExtra("enabled_audio")
        val enableVideo = booleanExtra("enabled_video")
        val allowDisplayNameEdit = booleanExtra("dname_edit")
        setContent { UINavigation(title, viewType, enableAudio, enableVideo, allowDisplayNameEdit) }
    }

    private fun booleanExtra(name: String): Boolean? = if (intent.hasExtra(name)) intent.getBooleanExtra(name, true) else null

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        RTCPUi.instance().pipModeChangedListener?.invoke(isInPictureInPictureMode)
    }

    override fun onDestroy() {
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        /** The meeting screen while it is open; the service and the view models finish it when the meeting ends. */
        @JvmStatic
        var activity: GroupCallActivity? = null
            private set
    }
}

/*
 * Builds two Compose pieces for screen sharing. The first returns an activity-result launcher.
 * When that result comes back with RESULT_OK and non-null data, the launcher promotes the meeting
 * service to a media-projection foreground service, gives the result data and a callback to
 * ScreenShareManager, and starts sharing at the display's pixel size. The second draws the sharing
 * status, switching between a share icon and a progress indicator based on a MutableState flag
 * supplied by the caller, and offers a button that runs the caller's stop action. The launcher
 * does nothing until the caller launches it.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MobileScreenShare
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_core.connection.ScreenShareManager
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.darkSurface
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.titleMedium
import com.zoho.rtcp_ui.ui.theme.titleSmall

// Screen-share permission launcher and the view shown while screen sharing is in progress.
// Uses CircularInfiniteProgressBar and ScreenCaptureCallback, which are declared elsewhere.

@Composable
fun RequestScreenCapturePermission(
    context : Context,
    startScreenShare : (width : Int, height : Int) -> Unit,
    resize : (width : Int, height : Int) -> Unit,
    stopScreenShare : () -> Unit
) : ManagedActivityResultLauncher<Intent, ActivityResult> {

    // The size is read from the context's display metrics during composition and passed to
    // startScreenShare as the starting size, while later size changes reach the caller through
    // resize.
    val displayMetrics = context.resources.displayMetrics
    val screenWidth = displayMetrics.widthPixels
    val screenHeight = displayMetrics.heightPixels

    // A cancelled request, or one that returns null data, passes neither check, so no service is
    // started, nothing is configured and stopScreenShare is not called.
    return rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { data ->
            if (result.resultCode == RESULT_OK) {
                // Screen capture requires the media projection foreground service type
                RTCPNotificationUtil.startForegroundService(MeetingService.sharedInstance, RTCPNotificationUtil.foregroundType or FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
                // The ScreenCaptureCallback passes later size changes to resize and a stopped
                // capture to stopScreenShare, so the caller hears of both without polling.
                val callback = ScreenCaptureCallback(resize,stopScreenShare)
                // The foreground service is started first, and the manager receives the permission
                // data and callback before startScreenShare runs. Joining foregroundType with the
                // media projection type using a bitwise OR keeps whatever types were already set
                // and adds projection on top.
                ScreenShareManager.configureScreenSharing(data,callback)
                startScreenShare(screenWidth,screenHeight)
            }
        }
    }
}

/**
 * Only reads isScreenSharingInProgress and never changes it, so the caller owns that flag and must
 * update it. Stopping is left entirely to stopScreenShare.
 */
@Composable
fun ScreenSharingInProgressView(
    modifier: Modifier,
    themeColor : Color,
    isScreenSharingInProgress : MutableState<Boolean>,
    stopScreenShare : () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // True shows a circled share icon tinted with the theme colour. False shows the progress
        // indicator at the same 80 dp size, so the layout below keeps its position in both states.
        if (isScreenSharingInProgress.value) {
            Box(modifier = Modifier.size(80.dp)
                .border(2.dp, themeColor, CircleShape), contentAlignment = Alignment.Center) { Icon(imageVector = Icons.AutoMirrored.Rounded.MobileScreenShare,
                contentDescription = "Start screen share", modifier = Modifier.size(32.dp), tint = themeColor) }
        } else {
            CircularInfiniteProgressBar(
                progressBarModifier = Modifier.size(80.dp),
                color = themeColor,
                isDisplayed = true,
                strokeWidth = 2.dp
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(text = stringResource(R.string.meeting_your_share_screen_text),
            color = lightOnPrimary, style = titleMedium)

        Spacer(modifier = Modifier.height(16.dp))

        // The whole pill-shaped box is the click target, and it wraps the padded label, so taps on
        // the 16 dp and 8 dp padding around the text also call stopScreenShare.
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = darkSurface.copy(alpha = 0.1f),
                    shape = CircleShape
                )
                .border(
                    width = 1.dp,
                    color = lightOnSurfaceVariant,
                    shape = CircleShape
                )
                .clickable(onClick = stopScreenShare),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.meeting_stop_share_screen_text),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = lightError,
                style = titleSmall
            )
        }
    }
}

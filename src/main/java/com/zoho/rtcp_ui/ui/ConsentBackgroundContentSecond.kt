/*
 * Renders the same card as the first consent background: a full-size rounded background and, only
 * when the current configuration has a userId, a centered square avatar for that user. The
 * configuration is fetched through the supplied lambda every time invoke runs as a composable, so
 * each composition shows whichever user it returns at that moment.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId

private class ConsentBackgroundContentSecond(
    private val bitmapProvider: (String) -> Bitmap?,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val showVideo: MutableState<Boolean>,
    private val thisBoxWithConstraints: BoxWithConstraintsScope,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The card takes all the space it is given; BoxWithConstraints then exposes those bounds
        // as maxWidth and maxHeight for sizing the avatar.
        val thisModifier = Modifier.fillMaxSize().
        background(listCardBackground, shape = RoundedCornerShape(8.dp))
        BoxWithConstraints(thisModifier, Alignment.Center) {
            currentConfigurations()?.takeIf { it.userId != null }?.let {
                // A configuration without a userId draws no avatar, so both userId assertions
                // hold; the first id is derived from the same userId.
                val member = RTCPMeetingsMember(
                    it.userId?.getOriginalUserIdFromRTCPUserId()!!,
                    it.userId!!,
                    it.username
                )
                // Taking the minimum keeps the avatar inside the card; for a 180dp wide, 320dp
                // tall card the side is 180dp.
                val size = maxWidth.coerceAtMost(maxHeight)
                // Width and height are the same minimum, so requiredSize yields a square that
                // align keeps in the middle.
                MeetingUserDp(
                    rtcpMeetingsMember = member,
                    modifier = Modifier.requiredSize(size, maxWidth.coerceAtMost(maxHeight)).align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                    themeColor = Color.Transparent
                )
            }

        }
    }

}

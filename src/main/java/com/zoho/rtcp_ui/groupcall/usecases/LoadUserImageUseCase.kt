/*
 * Draws a member's image by delegating a composable call to the repository, which receives the
 * member and every styling argument unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

internal class LoadUserImageUseCase  (
    private val meetingRepository: BaseMeetingRepository
) {

    @Composable
    operator fun invoke(rtcpMeetingsMember: RTCPMeetingsMember, modifier:Modifier, alignment: Alignment, contentScale: ContentScale, themeColor: Color, thumbnail:Boolean) =
        meetingRepository.loadUserImage(rtcpMeetingsMember,modifier,alignment,contentScale,themeColor,thumbnail)
}

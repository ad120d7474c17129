/*
 * Exposes the view model's meetings-configuration lookup as a no-argument function whose result
 * may be null.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.PictureInPictureViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations

internal class RtcpMeetingsConfigurationsGetter(
    private val viewModel: PictureInPictureViewModel,
) : () -> RTCPMeetingsConfigurations? {
    override fun invoke(): RTCPMeetingsConfigurations? {
        return viewModel.getRTCPMeetingsConfigurations()
    }
}

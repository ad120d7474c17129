package com.zoho.rtcp_ui.ui.viewmodel

internal class ConnectionEstablishedCollector(private val viewModel: ActiveSpeakerViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        // The loader shows exactly while the connection is not established.
        viewModel.showConnectionLoader.value = !value
        // Screen sharing stays restricted while connecting, when the action isn't allowed,
        // or when the conference itself restricts it.
        viewModel.isScreenSharingRestricted.value = (viewModel.showConnectionLoader.value ||
                viewModel.getRTCPMeetingsConfigurations()?.isScreenShareActionAllowed() != true ||
                viewModel.getRTCPMeetingsConfigurations()?.getConferenceScreenShareRestricted() == true)
    }
}

/*
 * Mirrors connectivity into the view model: a drop shows the scrim at once, while recovery leaves
 * hiding it to hideScrimAfterDelay.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class NetworkConnectedCollector(private val viewModel: ActiveSpeakerViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
        viewModel.isNetworkConnected.value = value
        if (!value) {
            viewModel.showScrim.value = true
        } else {
            viewModel.hideScrimAfterDelay()
        }
    }
}

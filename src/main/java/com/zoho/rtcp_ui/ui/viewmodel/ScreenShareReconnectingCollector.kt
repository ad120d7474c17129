/*
 * Marks screen share as reconnecting whenever the upstream or downstream flag in the pair is true.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class ScreenShareReconnectingCollector(private val viewModel: ActiveSpeakerViewModel) : suspend (Pair<Boolean, Boolean>) -> Unit {
    override suspend fun invoke(value: Pair<Boolean, Boolean>) {
        viewModel.isScreenShareReconnecting.value = value.first || value.second
    }
}

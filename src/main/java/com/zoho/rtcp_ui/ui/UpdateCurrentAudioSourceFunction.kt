/*
 * Wraps the view model's audio source update as an (AudioSource) -> Unit function, so callers can
 * pass it as a plain callback.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel
import com.zoho.rtcplatform.audiomanager.AudioSource

internal class UpdateCurrentAudioSourceFunction(private val viewModel:  ConsentScreenViewModel) : (AudioSource) -> Unit{
    override fun invoke(source: AudioSource) {
        viewModel.updateCurrentAudioSource(source)
    }
}

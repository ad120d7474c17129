/*
 * Writes each recording flag straight into the view model's isRecording value.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class RecordingStateUpdater(private val model: ActiveGridViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isRecording: Boolean) {
        model.isRecording.value = isRecording
    }
}

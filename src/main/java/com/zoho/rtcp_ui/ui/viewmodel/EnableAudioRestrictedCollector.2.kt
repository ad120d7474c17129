/*
 * Copies each emitted boolean into the view model's enableAudioRestricted state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class EnableAudioRestrictedCollector(
    private val model: ActiveSpeakerViewModel
) {
    suspend fun emit(value: Boolean) {
        model.enableAudioRestricted.value = value
    }
}

/*
 * Sets the audio-only flag, treating a null argument as false.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ActiveGridViewModel.updateAudioOnly(isAudioOnly: Boolean?) {
    isAudioOnlyMeeting.value = isAudioOnly == true
}

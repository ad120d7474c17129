/*
 * Writes the latest ringing-all flag into the view model's isRingingAll state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ParticipantsListUIViewModel.updateRingingAll(ringingAll: Boolean) {
    isRingingAll.value = ringingAll
}

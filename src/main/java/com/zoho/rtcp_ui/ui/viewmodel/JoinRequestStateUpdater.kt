/*
 * Applies a visibility-and-count pair to join-request state; a null count leaves the stored count
 * unchanged.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlin.Pair

internal class JoinRequestStateUpdater(
    private val model: ActiveSpeakerViewModel
) {

    suspend fun update(pair: Pair<Boolean, Int?>) {
        pair.second?.let {
            model.joinRequestCount.value = it
        }
        if (pair.first) {
            model.notifyJoinRequest.value = true
            model.showScrim.value = true
            model.hideScrimAfterDelay()
            // Rebuilds more options only when the more button is hidden.
            if (!model.showMoreButton.value) model.setMoreOptions()
        } else {
            model.notifyJoinRequest.value = false
            model.setMoreOptions()
        }
    }
}

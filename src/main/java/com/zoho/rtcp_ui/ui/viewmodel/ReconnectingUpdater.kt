/*
 * Marks screen share as reconnecting when either the upstream or the downstream flag is true.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ActiveGridViewModel.updateReconnecting(pair: Pair<Boolean, Boolean>) {
    isScreenShareReconnecting.value = pair.first || pair.second
}

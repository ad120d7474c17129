/*
 * Stores network availability. Audio reconnecting, in either direction, updates only while online
 * and otherwise keeps its last value.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ParticipantsListUIViewModel.updateNetworkState(triple: Triple<Boolean, Boolean, Boolean>) {
    isNetworkConnected.value = triple.third
    if (triple.third) isAudioReconnecting.value = triple.first || triple.second
}

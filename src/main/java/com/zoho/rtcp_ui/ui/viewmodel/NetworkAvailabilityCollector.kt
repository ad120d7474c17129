/*
 * Collects the network-availability flow from the meetings client and passes each value to
 * updateNetworkState; nothing is collected when the result fails or its data is null.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class NetworkAvailabilityCollector(private val model: ActiveGridViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RTCPMeetingsClient.instance().getIsNetworkAvailableState().apply {
            if (isSuccess) data?.collectLatest { model.updateNetworkState(it) }
        }
    }
}

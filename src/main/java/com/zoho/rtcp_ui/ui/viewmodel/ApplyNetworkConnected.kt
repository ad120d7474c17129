/*
 * Records the latest network connectivity state on the view model's isNetworkConnected holder.
 */
package com.zoho.rtcp_ui.ui.viewmodel

private suspend fun ConsentScreenViewModel.applyNetworkConnected(connected: Boolean) {
	isNetworkConnected.value = connected
}

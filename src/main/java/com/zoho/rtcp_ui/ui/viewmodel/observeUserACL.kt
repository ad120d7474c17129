/*
 * Copies each ACL value from the meetings configuration into the view model.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ParticipantsListUIViewModel.observeUserACL() {
    getRTCPMeetingsConfigurations()?.userACLValue?.collectLatest { updateUserACL(it) }
}

/*
 * Stores the latest ACL value, null included, in the view model's userACLValue state.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal fun ParticipantsListUIViewModel.updateUserACL(value: Int?) {
    userACLValue.value = value
}

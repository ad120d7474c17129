/*
 * Singleton two-argument callback that discards its Boolean and String arguments, returning Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewBooleanStringAction : (Boolean, String) -> Unit {
    override fun invoke(isChecked: Boolean, muteId: String) = Unit
}

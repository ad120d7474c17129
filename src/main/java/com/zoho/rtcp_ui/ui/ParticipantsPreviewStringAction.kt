/*
 * Stateless singleton callback that accepts one String, ignores it, and returns Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewStringAction : (String) -> Unit {
    override fun invoke(text: String) = Unit
}

/*
 * Singleton no-argument callback whose invoke does nothing and simply returns Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction15 : () -> Unit {
    override fun invoke() = Unit
}

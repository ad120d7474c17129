/*
 * Singleton no-argument callback whose invoke has no side effects and returns Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction18 : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Singleton no-argument callback; each call does nothing and returns Unit immediately.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction20 : () -> Unit {
    override fun invoke() = Unit
}

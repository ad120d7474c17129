/*
 * Stateless singleton no-argument function object; calling it has no effect and returns Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction16 : () -> Unit {
    override fun invoke() = Unit
}

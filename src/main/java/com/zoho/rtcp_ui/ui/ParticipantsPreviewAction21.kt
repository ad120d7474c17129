/*
 * Stateless singleton no-argument function object whose invoke ignores everything and returns
 * Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction21 : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Stateless singleton no-argument function object whose invocation does nothing, returning Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction19 : () -> Unit {
    override fun invoke() = Unit
}

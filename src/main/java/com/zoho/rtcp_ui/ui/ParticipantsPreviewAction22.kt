/*
 * Singleton no-argument callback; invoking it any number of times has no effect.
 */
package com.zoho.rtcp_ui.ui

internal object ParticipantsPreviewAction22 : () -> Unit {
    override fun invoke() = Unit
}

/*
 * A zero-argument callback object whose invoke body is empty; it only returns Unit.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_63 : Function0<Unit> {
    override fun invoke() {
    }
}

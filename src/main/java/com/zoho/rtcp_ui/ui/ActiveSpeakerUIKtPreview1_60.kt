/*
 * A stateless singleton function object; calling it with no arguments changes nothing.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_60 : Function0<Unit> {
    override fun invoke() {
    }
}

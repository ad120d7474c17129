/*
 * A singleton function object that can be passed where a no-argument action is expected.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_64 : Function0<Unit> {
    override fun invoke() {
    }
}

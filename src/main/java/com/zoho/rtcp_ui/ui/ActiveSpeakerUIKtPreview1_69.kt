/*
 * A two-float callback that accepts zoomFactor and clearRatio but ignores both.
 */
package com.zoho.rtcp_ui.ui

internal object ActiveSpeakerUIKtPreview1_69 : Function2<Float, Float, Unit> {
    override fun invoke(zoomFactor: Float, clearRatio: Float) {
    }
}

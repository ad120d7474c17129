/*
 * Turns user drags on the stroke width slider into widths and passes each one to the latest
 * callback.
 */
package com.zoho.notebook.pdfannotation.components

import android.widget.SeekBar
import androidx.compose.runtime.State

internal class PenStrokeWidthSeekBarListener(
    private val minW: Float,
    private val maxW: Float,
    private val onWidthDelegate: State<(Float) -> Unit>,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        // Reverses the composable's scaling: progress 250 with min 1 and max 5 gives a width of 2.
        val w = minW + (progress / 1000f) * (maxW - minW)
        onWidthDelegate.value.invoke(w)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}

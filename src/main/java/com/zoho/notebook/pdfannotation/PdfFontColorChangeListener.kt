package com.zoho.notebook.pdfannotation

import com.zoho.notebook.interfaces.ColorChangeListener
import kotlin.jvm.internal.Ref

/**
 * Listener for [PdfFontColorPicker] that keeps the last picked color
 * in [pendingColor]; it is committed when the user taps "Done".
 */
internal class PdfFontColorChangeListener(
    private val pendingColor: Ref.IntRef,
) : ColorChangeListener {
    override fun onColorChange(color: Int, isColorPicker: Boolean, isRecent: Boolean, isForManualShape: Boolean) {
        // Every change overwrites the pending color; nothing is committed until Done reads it.
        pendingColor.element = color
    }
    override fun onColorFocus(isFocus: Boolean, color: Int) {
        // Only gaining focus records the color, so losing focus leaves the last pick in place.
        if (isFocus) pendingColor.element = color
    }
    /**
     * Alpha changes are not kept, so the committed value is whatever color the palette reported.
     */
    override fun onAlphaChange(alpha: Int) = Unit
    override fun onColorPickerDestroy(reset: Boolean, isForManualShape: Boolean) = Unit
}

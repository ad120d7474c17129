/*
 * Collects text box annotations from a flow and, for each one, rebuilds the editable text field
 * value with a font size scaled by the page's horizontal scale.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import com.zoho.notebook.pdfannotator.data.models.Annotation
import kotlinx.coroutines.flow.FlowCollector

internal class TextBoxFlowCollector(
    private val composeDensity: Density,
    private val pdfOverlayTextBoxScaleXByPage: MutableState<Map<Int, Float>>,
    private val textBoxRichField: MutableState<TextFieldValue>
) : FlowCollector<Annotation.TextBox> {
    override suspend fun emit(value: Annotation.TextBox) {
        // A page with no entry in the scale map keeps its font size unscaled, and the map is read
        // again on every emission.
        val svgScaleX = pdfOverlayTextBoxScaleXByPage.value[value.pageNumber] ?: 1f
        // Scaled font size in pixels, at least 8.
        val fontPx = with(composeDensity) { (value.fontSize * svgScaleX).sp.toPx() }.toInt().coerceAtLeast(8)
        // Example: fontSize 12 on a page scaled 1.5, at density 2 and font scale 1, gives 18 sp or
        // 36 px. The whole field value is replaced, so the latest emission wins.
        textBoxRichField.value = annotationTextBoxToTextFieldValue(value, value.textColor.toInt(), fontPx)
    }
}

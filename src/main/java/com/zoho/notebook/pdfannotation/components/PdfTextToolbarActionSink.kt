/*
 * Holds replaceable callbacks for text-formatting toolbar actions. Each one defaults to a no-op,
 * so calling it before it is assigned does nothing.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.ui.graphics.Color

class PdfTextToolbarActionSink {
    var onBold: () -> Unit = {}
    var onItalic: () -> Unit = {}
    var onUnderline: () -> Unit = {}
    var onStrikethrough: () -> Unit = {}
    var onHighlight: () -> Unit = {}
    var onFontColor: (Color) -> Unit = {}
    /**
     * Reports whether the font color sheet is shown, not a color choice.
     */
    var onFontColorSheetVisibility: (Boolean) -> Unit = {}
    var onFontSizeSp: (Float) -> Unit = {}
    var onAlignLeft: () -> Unit = {}
    var onAlignCenter: () -> Unit = {}
    var onAlignRight: () -> Unit = {}
    var onJustify: () -> Unit = {}
}

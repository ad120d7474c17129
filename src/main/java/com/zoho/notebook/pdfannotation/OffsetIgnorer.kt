/*
 * A shared offset callback that ignores every offset it receives.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.ui.geometry.Offset

internal object OffsetIgnorer : (Offset) -> Unit {
    override fun invoke(offset: Offset) { }
}

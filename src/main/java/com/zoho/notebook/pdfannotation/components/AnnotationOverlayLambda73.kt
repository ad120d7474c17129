/*
 * Turns the new text for one TextBox annotation into a call that commits or updates it, passing
 * the captured onTextChange and box along with the text.
 */
package com.zoho.notebook.pdfannotation.components

import com.zoho.notebook.pdfannotator.data.models.Annotation

// n selects which text box callback receives the new text.
class AnnotationOverlayLambda73(@JvmField val onTextChange: Function1<*, *>, @JvmField val box: Annotation.TextBox, @JvmField val n: Int) : Function1<String, Unit> {
    override fun invoke(p1: String) = when (n) {
        // Only n equal to 0 commits; every other value updates.
        0 -> AnnotationOverlay_CommitActiveTextBox(this.onTextChange, this.box, p1)
        else -> AnnotationOverlay_UpdateActiveTextBox(this.onTextChange, this.box, p1)
    }
}

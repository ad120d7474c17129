/*
 * Copies the rich text box's focus changes into shared Compose state that other code can read.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.runtime.MutableState

internal class TextBoxRichFocusChange(private val textBoxRichFocusedState: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        textBoxRichFocusedState.value = focused
    }
}

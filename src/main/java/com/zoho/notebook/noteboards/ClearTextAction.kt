/*
 * Passes a new empty TextFieldValue with the shared text state to
 * FiltersBottomSheet.filterOptionsLambda38, the same call FilterTextChange makes for typed input.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearTextAction(private val textState: MutableState<TextFieldValue>) : () -> Unit {
    override fun invoke() {
        FiltersBottomSheet.filterOptionsLambda38(textState,TextFieldValue(""))
    }
}

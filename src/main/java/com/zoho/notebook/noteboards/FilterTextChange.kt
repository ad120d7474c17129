/*
 * Text field callback that passes each new value with the shared state to
 * FiltersBottomSheet.filterOptionsLambda38.
 */
package com.zoho.notebook.noteboards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class FilterTextChange(private val textState: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        FiltersBottomSheet.filterOptionsLambda38(textState,textFieldValue)
    }
}

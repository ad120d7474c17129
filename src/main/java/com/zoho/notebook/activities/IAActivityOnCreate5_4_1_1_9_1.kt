/*
 * Text-change callback that stores the edited field value in the activity and copies its plain
 * text into query.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.text.input.TextFieldValue

internal class IAActivityOnCreate5_4_1_1_9_1(
    private val `this$0`: IAActivity
) : Function1<TextFieldValue, Unit> {
    override fun invoke(`it`: TextFieldValue) {
        // Storing the whole value keeps the cursor and selection, while query receives only the
        // text, without annotations.
        `this$0`.askIATextFieldValue.value =`it`
        `this$0`.query.value = `it`.annotatedString.text
    }
}

package com.zoho.notebook.activities

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class SetAskQuestionAction(private val activity: IAActivity, private val question: String) : () -> Unit {
    override fun invoke() {
        // Sets the query and resyncs the text field value so both hold the same question.
        activity.query.value = question
        // Put the cursor at the end of the inserted question
        activity.askIATextFieldValue.value = TextFieldValue(
            activity.query.value,
            selection = TextRange(activity.query.value.length)
        )
    }
}

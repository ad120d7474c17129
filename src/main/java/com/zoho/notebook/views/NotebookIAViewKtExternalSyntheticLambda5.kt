/*
 * Zero-argument callback that passes its captured ComposeClickListener to one of four functions
 * picked by classId and returns that function's result. Ids 0, 1 and 2 each have a target, and any
 * other id uses the last one.
 */
package com.zoho.notebook.views

import com.zoho.notebook.helper.ui.ComposeClickListener

// Forwards the click listener to the lambda selected by classId.
class `NotebookIAViewKt$$ExternalSyntheticLambda5`(
    val listener: ComposeClickListener,
    val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> NotebookIAViewKt.`$r8$lambda$dp7WVu7Mk9pIO2X4wt9ZfNs0qrg`(listener)
            1 -> ExportNotebookDataViewKt.`$r8$lambda$hbHjR3vXUJJUAydlc3rzSjDsbC8`(listener)
            2 -> TranslationViewKt.`$r8$lambda$_5A_W5dTF_LwuxUgtmwP4LkeS_k`(listener)
            else -> TranslationViewKt.`$r8$lambda$CuyIyVYpRyeZ9rjOjL0JITYhG0I`(listener)
        }
    }
}

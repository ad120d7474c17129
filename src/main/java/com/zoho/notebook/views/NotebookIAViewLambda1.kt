/*
 * Wraps a listener and a mutable state as a no-argument function; calling it passes both values to
 * the first of two functions when field is 0, and to the second otherwise.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState

class `NotebookIAViewKt$$ExternalSyntheticLambda1`(val f0: ZIAListener?, val f1: MutableState<Any?>?, val field: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // field picks which captured lambda body runs
        return (when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$RGUS7jfaCwWwmdyQaTrlbjrEH1U`(f0, f1)
            else -> NotebookIAViewKt.`$r8$lambda$OLG59C1jYWXUKZxu5l2TfameoNE`(f0, f1)
        })
    }
}

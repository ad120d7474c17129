/*
 * Wraps a callback as a no-argument function and hands it to one of three functions chosen by
 * field; any value other than 0 or 1 goes to the last one.
 */
package com.zoho.notebook.views

class `NotebookIAViewKt$$ExternalSyntheticLambda17`(val f0: Function0<Unit>?, val field: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // field picks which captured lambda body runs
        return (when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$ovBW8MuCfUSOyNHVDmKurU31Kbc`(f0)
            1 -> LanguageTextViewKt.`$r8$lambda$e9wJ8zdNpLCjikckncOumuUbCVc`(f0)
            else -> NotebookIAViewKt.`$r8$lambda$bRrp6xbYzOYlVkKlJ444Frfmh18`(f0)
        })
    }
}

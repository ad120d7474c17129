/*
 * Wraps one MutableState as a no-argument function, and field selects among five functions that
 * each receive that same state. Values 0 to 3 map one to one, and any other value, whether 4 and
 * above or negative, falls to the last function.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState

class `NotebookIAViewKt$$ExternalSyntheticLambda14`(val f0: MutableState<Any?>?, val field: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // field picks which captured lambda body runs
        return (when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$6vnduUGClOKq_NyhC2VYEn5Gdj0`(f0)
            1 -> LanguageDropDownKt.`$r8$lambda$syrM4oJZElDgEXeiRwCXdlZHExs`(f0)
            2 -> LanguageDropDownKt.`$r8$lambda$0MshKIB4pt2GQ2yAUGZGnZb6grI`(f0)
            3 -> NotebookIAViewKt.`$r8$lambda$xgY_v3vTfTYNG5eqC8UsoLh82YE`(f0)
            else -> TranslationViewKt.`$r8$lambda$IX3rIrwFmQrjrkAUgzKDjT8Qlvc`(f0)
        })
    }
}

/*
 * Wraps one value as a no-argument function. When field is 0 or 1 the value is cast to a Context,
 * and for any other field it is cast to a NotebookAISettingsView, so the stored value must match
 * field.
 */
package com.zoho.notebook.views

import android.content.Context

class `NotebookIAViewKt$$ExternalSyntheticLambda16`(val f0: Any?, val field: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // field picks which captured lambda body runs
        return (when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$dzv9_du_PT_Iv2ZcW__Eo7wAdEs`(f0 as Context?)
            1 -> EmailInSettingsView.`$r8$lambda$lJ664ubyBFj1gCDjubE_3pfRyVs`(f0 as Context?)
            else -> NotebookAISettingsView.`$r8$lambda$UjxHzcBSj3__3oeNsVQ1MVBMXJU`(f0 as NotebookAISettingsView?)
        })
    }
}

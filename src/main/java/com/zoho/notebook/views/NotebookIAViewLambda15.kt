/*
 * Holds captured values for one of two composable bodies that take three arguments. The first
 * argument is untyped so that it can be cast to a ColumnScope for branch 0, or to a composable
 * content function taking a Composer and an Int for branch 1.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zoho.notebook.activities.TranslateParams

class `NotebookIAViewKt$$ExternalSyntheticLambda15` : Function3<Any?, Composer?, Int, Any?> {
    val field: Int
    val f0: Any?
    val f2: Long
    val f1: Any?

    constructor(f0: TranslateParams?, f1: Long, f2: Context?) {
        this.field = 1
        this.f0 = f0
        // The Long parameter is named f1 but is stored in f2, and the Context goes to f1. As a
        // result, the f2 field holds the Long under both constructors, as invoke expects.
        this.f2 = f1
        this.f1 = f2
    }

    override fun invoke(p1: Any?, p2: Composer?, p3: Int): Any? {
        val composer: Composer? = p2
        val value: Int = p3
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$JE9wcqFSrMqHHdCLXVIUIl69p9U`(
                f0 as ZIAListener?, f1 as MutableState<Any?>?, f2, p1 as ColumnScope?, composer, value
            )
            else -> TranslationViewKt.`$r8$lambda$b3lziirFm9kNpaUbc0dQr7AWcT0`(
                f0 as TranslateParams?, f2, f1 as Context?, p1 as Function2<Composer?, Int, Unit>?, composer, value
            )
        }
    }

    constructor(f0: ZIAListener?, f1: MutableState<Any?>?, f2: Long) {
        this.field = 0
        this.f0 = f0
        this.f1 = f1
        this.f2 = f2
    }
}

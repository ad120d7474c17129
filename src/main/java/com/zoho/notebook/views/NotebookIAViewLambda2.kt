/*
 * Serves as row content that captures one Long. Invoking it with a RowScope, a Composer and an Int
 * passes all four values to one of two bodies: field 0 picks the first, and every other value
 * picks the second.
 */
package com.zoho.notebook.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

class `NotebookIAViewKt$$ExternalSyntheticLambda2`(val f0: Long, val field: Int) : Function3<RowScope?, Composer?, Int, Any?> {
    override fun invoke(p1: RowScope?, p2: Composer?, p3: Int): Any? {
        val scope: RowScope? = p1
        val composer: Composer? = p2
        val value: Int = p3
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$Y_D0cXm_FE5CxqH0lPAPCVS_0_E`(f0, scope, composer, value)
            else -> NotebookIAViewKt.`$r8$lambda$vnKoMTuXfbd_511PyabTrVT6fVE`(f0, scope, composer, value)
        }
    }
}

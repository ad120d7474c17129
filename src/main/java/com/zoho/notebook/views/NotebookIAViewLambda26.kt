/*
 * Wraps a callback and an Int as composable content. When invoked with a Composer and an Int, it
 * passes the callback, the captured Int and both arguments to the first body when field is 0, and
 * to the second otherwise. The constructor takes the Int first, but both bodies receive the
 * callback first.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.Composer
import com.zoho.notebook.composeviews.AppLockResetBottomBarKt

class `NotebookIAViewKt$$ExternalSyntheticLambda26`(val f1: Int, val field: Int, val f0: Function0<Unit>?) : Function2<Composer?, Int, Any?> {
    override fun invoke(p1: Composer?, p2: Int): Any? {
        val composer: Composer? = p1
        val value: Int = p2
        // field picks which captured lambda body runs
        return when (field) {
            0 -> NotebookIAViewKt.`$r8$lambda$z040OFhhtqO3BoQzU2WKLOsxvkg`(f0, f1, composer, value)
            else -> AppLockResetBottomBarKt.`$r8$lambda$gQjaYuBlFXztjCX0HsiFOSEaJaw`(f0, f1, composer, value)
        }
    }
}

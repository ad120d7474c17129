/*
 * Captures two lists, a result launcher, a view model and eleven states, and acts as a
 * one-argument function over a LazyListScope. It has no selector: every call goes to the same
 * target, with f$0 to f$14 passed in field order.
 */
package com.zoho.notebook.pdfannotation

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Eight of the fields share the type MutableState<*>, so swapping two constructor arguments still
 * compiles yet silently hands the target the wrong states. The order here must match the target's
 * parameter list.
 */
public class `PdfAnnotationScreenKt$$ExternalSyntheticLambda20`(@JvmField public val `f$0`: List<*>, @JvmField public val `f$1`: List<*>, @JvmField public val `f$2`: ManagedActivityResultLauncher<*, *>, @JvmField public val `f$3`: PdfAnnotateViewModel, @JvmField public val `f$4`: State<*>, @JvmField public val `f$5`: MutableState<*>, @JvmField public val `f$6`: MutableState<*>, @JvmField public val `f$7`: MutableState<*>, @JvmField public val `f$8`: MutableState<*>, @JvmField public val `f$9`: MutableState<*>, @JvmField public val `f$10`: MutableState<*>, @JvmField public val `f$11`: MutableState<*>, @JvmField public val `f$12`: MutableState<*>, @JvmField public val `f$13`: State<*>, @JvmField public val `f$14`: State<*>) : Function1<Any?, Any?> {

    public override fun invoke(p0: Any?) : Any? {
        return `$r8$lambda$91KdlgY_jW2PhaRHBxiXGrDicwY`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, this.`f$14`, p0 as LazyListScope)
    }
}

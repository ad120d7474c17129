/*
 * Holds twenty-six values fixed at creation, among them a Uri, a Context, five callbacks and many
 * Float, Long and Int values. When called with a Composer and an Int, it hands all of them, plus
 * those two arguments, to one AnnotationOverlayKt helper and returns that helper's result
 * unchanged.
 */
package com.zoho.notebook.pdfannotation.components

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composer

class `AnnotationOverlayKt$$ExternalSyntheticLambda106`(
    @JvmField val `f$0`: Uri?,
    @JvmField val `f$1`: Float,
    @JvmField val `f$2`: Float,
    @JvmField val `f$3`: Float,
    @JvmField val `f$4`: Float,
    @JvmField val `f$5`: Boolean,
    @JvmField val `f$6`: String?,
    @JvmField val `f$7`: Function0<*>?,
    @JvmField val `f$8`: Function0<*>?,
    @JvmField val `f$9`: Function1<*, *>?,
    @JvmField val `f$10`: Function1<*, *>?,
    @JvmField val `f$11`: Function0<*>?,
    @JvmField val `f$12`: Context?,
    @JvmField val `f$13`: Float,
    @JvmField val `f$14`: Float,
    @JvmField val `f$15`: Float,
    @JvmField val `f$16`: Float,
    @JvmField val `f$17`: Float,
    @JvmField val `f$18`: Float,
    @JvmField val `f$19`: Long,
    @JvmField val `f$20`: Long,
    @JvmField val `f$21`: Float,
    @JvmField val `f$22`: Int,
    @JvmField val `f$23`: Int,
    @JvmField val `f$24`: Int,
    @JvmField val `f$25`: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The (Composer?, Int) argument pair is the shape Compose uses for composable lambdas. p1 may
     * be null, but p2 is cast to a non-null Int, so a null second argument throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Arguments are positional, so f$0 through f$25 reach the helper in index order. Swapping
        // two same-typed Float, Long or Int constructor arguments still compiles but silently
        // hands the helper the wrong values.
        return AnnotationOverlayKt.`$r8$lambda$hjKJIYvgowkznamDfYUUmLzUDng`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`, `f$22`, `f$23`, `f$24`, `f$25`, p1 as Composer?, p2 as Int)
    }
}

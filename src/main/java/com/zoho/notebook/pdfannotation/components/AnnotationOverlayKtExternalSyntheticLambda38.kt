/*
 * Captures three Strings, two Ints, a Long, two no-argument callbacks and eight MutableState
 * values. When invoked with a Composer and an Int, it forwards all sixteen, plus both arguments,
 * to one AnnotationOverlayKt helper.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class `AnnotationOverlayKt$$ExternalSyntheticLambda38`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: String?,
    @JvmField val `f$2`: Int,
    @JvmField val `f$3`: String?,
    @JvmField val `f$4`: Function0<*>?,
    @JvmField val `f$5`: Function0<*>?,
    @JvmField val `f$6`: MutableState<*>?,
    @JvmField val `f$7`: MutableState<*>?,
    @JvmField val `f$8`: MutableState<*>?,
    @JvmField val `f$9`: MutableState<*>?,
    @JvmField val `f$10`: MutableState<*>?,
    @JvmField val `f$11`: Int,
    @JvmField val `f$12`: MutableState<*>?,
    @JvmField val `f$13`: Long,
    @JvmField val `f$14`: MutableState<*>?,
    @JvmField val `f$15`: MutableState<*>?
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 may be null, but p2 is cast to a non-null Int and throws if it is null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // All eight MutableState fields share a type, so constructor order alone decides which
        // state the helper receives in each position. Note that f$12, f$14 and f$15 come after the
        // Int and Long fields rather than next to f$6 to f$10.
        return AnnotationOverlayKt.`$r8$lambda$8D2TkBf5jGjVfFavuN1G9B9Bj3Q`(`f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`, `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, p1 as Composer?, p2 as Int)
    }
}

/*
 * Captures thirty-six values: strings, a Rect, two Colors, Floats, Longs, Ints, a TextFieldValue
 * and several callbacks. When invoked with a composer and an int, it passes all of them plus those
 * two to one AnnotationOverlayKt function. No selector exists, so the target is fixed.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The Long, Float and Int fields are non-null primitives, while every reference field, the Colors
 * and callbacks included, may be null.
 */
class `AnnotationOverlayKt$$ExternalSyntheticLambda54`(
    @JvmField val `f$0`: String?,
    @JvmField val `f$1`: String?,
    @JvmField val `f$2`: Rect?,
    @JvmField val `f$3`: String?,
    @JvmField val `f$4`: Long,
    @JvmField val `f$5`: Color?,
    @JvmField val `f$6`: Color?,
    @JvmField val `f$7`: Float,
    @JvmField val `f$8`: Float,
    @JvmField val `f$9`: Float,
    @JvmField val `f$10`: Float,
    @JvmField val `f$11`: Float,
    @JvmField val `f$12`: Long,
    @JvmField val `f$13`: Long,
    @JvmField val `f$14`: Float,
    @JvmField val `f$15`: Float,
    @JvmField val `f$16`: Long,
    @JvmField val `f$17`: Function1<*, *>?,
    @JvmField val `f$18`: Function1<*, *>?,
    @JvmField val `f$19`: Function1<*, *>?,
    @JvmField val `f$20`: Function2<*, *, *>?,
    @JvmField val `f$21`: Function0<*>?,
    @JvmField val `f$22`: Function1<*, *>?,
    @JvmField val `f$23`: Function0<*>?,
    @JvmField val `f$24`: String?,
    @JvmField val `f$25`: Function0<*>?,
    @JvmField val `f$26`: String?,
    @JvmField val `f$27`: TextFieldValue?,
    @JvmField val `f$28`: Function1<*, *>?,
    @JvmField val `f$29`: Function1<*, *>?,
    @JvmField val `f$30`: Float,
    @JvmField val `f$31`: Int,
    @JvmField val `f$32`: Int,
    @JvmField val `f$33`: Int,
    @JvmField val `f$34`: Int,
    @JvmField val `f$35`: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerValue: Any?, changedValue: Any?): Any? {
        // composerValue may be null but must otherwise be a Composer; changedValue must be a
        // non-null Int, or the cast throws before the call.
        val composer = composerValue as Composer?
        val intValue = changedValue as Int
        // Arguments go in field order from f$0 through f$35, then composer, then the int, 38 in
        // total. The target relies on position alone, so adding or moving a field means changing
        // the constructor and this call together, keeping every later index in step.
        return AnnotationOverlayKt.`$r8$lambda$s1hd_xbVrO9xVqDSFZqXjQlkZPc`(
            `f$0`, `f$1`, `f$2`, `f$3`, `f$4`, `f$5`, `f$6`, `f$7`, `f$8`,
            `f$9`, `f$10`, `f$11`, `f$12`, `f$13`, `f$14`, `f$15`, `f$16`, `f$17`, `f$18`, `f$19`, `f$20`, `f$21`,
            `f$22`, `f$23`, `f$24`, `f$25`,
            `f$26`, `f$27`, `f$28`, `f$29`, `f$30`, `f$31`, `f$32`, `f$33`, `f$34`, `f$35`, composer, intValue
        )
    }
}

/*
 * Holds nineteen prebuilt composable lambdas for the top bar, each returned as the same instance
 * every time its field is read. Each field wraps the INSTANCE singleton of a separate body class
 * in a ComposableLambdaImpl. It passes a fixed integer key and false as the second argument, then
 * casts the result to a plain function type under the suppressed unchecked warning. Two fields
 * take only a Composer and the changed-flags Int. Seventeen also take a RowScope first, so they
 * can only be called where a RowScope is available. All values are built when the object is first
 * accessed, in declaration order.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Composable lambdas for the top bar, each created once under its fixed group key.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$TopBarKt` {
    /**
     * Two-argument shape with no RowScope, wrapping the body class with suffix 1.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-1437671310, false, `ComposableSingletons$TopBarKt$1`.INSTANCE) as Function2<Composer, Int, Unit>

    /**
     * Field numbers do not follow the body class suffixes: this field wraps suffix 12, and
     * lambda_3 through lambda_9 continue with suffixes 13 through 19.
     */
    internal var lambda_2: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(1828196617, false, `ComposableSingletons$TopBarKt$12`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_3: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-1515456, false, `ComposableSingletons$TopBarKt$13`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_4: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(1459532112, false, `ComposableSingletons$TopBarKt$14`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_5: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(232008391, false, `ComposableSingletons$TopBarKt$15`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The nineteen keys are all different from one another, so no two fields share a key.
     */
    internal var lambda_6: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-1852188062, false, `ComposableSingletons$TopBarKt$16`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_7: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(2073042539, false, `ComposableSingletons$TopBarKt$17`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_8: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(92377058, false, `ComposableSingletons$TopBarKt$18`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_9: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(2040107491, false, `ComposableSingletons$TopBarKt$19`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * From here, lambda_10 through lambda_18 wrap suffixes 2 through 10 in order.
     */
    internal var lambda_10: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-307129372, false, `ComposableSingletons$TopBarKt$2`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_11: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(514317262, false, `ComposableSingletons$TopBarKt$3`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_12: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-23555561, false, `ComposableSingletons$TopBarKt$4`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_13: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(1411206044, false, `ComposableSingletons$TopBarKt$5`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_14: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(617912071, false, `ComposableSingletons$TopBarKt$6`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_15: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(2065666987, false, `ComposableSingletons$TopBarKt$7`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_16: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(-1993129588, false, `ComposableSingletons$TopBarKt$8`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_17: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(395869365, false, `ComposableSingletons$TopBarKt$9`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    internal var lambda_18: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(535696048, false, `ComposableSingletons$TopBarKt$10`.INSTANCE) as Function3<RowScope, Composer, Int, Unit>

    /**
     * The last field returns to the two-argument shape and wraps suffix 11. Because every field is
     * a var, assigning one replaces that lambda for every later reader of this object.
     */
    internal var lambda_19: Function2<Composer, Int, Unit> = ComposableLambdaImpl(-540944244, false, `ComposableSingletons$TopBarKt$11`.INSTANCE) as Function2<Composer, Int, Unit>
}

/*
 * Composes the consumption status row inside a ConstraintLayout: each pass marks the content as
 * composed, rebuilds four refs and places an icon, a title text, a consumption text and a progress
 * bar, each tied to its refs by a remembered constraint lambda. The tracker, source ref, start and
 * end states and the channel are shared with the caller and filled in here. The bar's fill is
 * usedLimits over allowedLimits as a Double, so 250 of 1000 gives 0.25. After composition a
 * SideEffect snapshots the scope's constraints: the first snapshot sets both start and end, and
 * each later one goes through the channel.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr
import kotlinx.coroutines.channels.Channel

// Content of the consumption status layout: icon, title, consumption text and usage bar.
class `NotebookIAViewKt$ConsumptionStatus$$inlined$ConstraintLayout$1`(
    internal val contentTracker: MutableState<Unit>,
    internal val compositionSource: Ref<CompositionSource>,
    internal val scope: ConstraintLayoutScope,
    internal val channel: Channel<RawConstraintSet>,
    internal val start: MutableState<RawConstraintSet?>,
    internal val end: MutableState<RawConstraintSet?>,
    internal val iconResource: Int,
    internal val modifier: Modifier,
    internal val context: Context,
    internal val title: String,
    internal val consumption: String,
    internal val allowedLimits: Long,
    internal val usedLimits: Long
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        contentTracker.value = Unit
        // Only a source still at Unknown becomes Content; a source that is already set keeps its
        // value.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the earlier pass's refs and constraints so that createRefs below starts again
        // from an empty scope.
        scope.reset()
        val constrainScope = scope
        // The four refs are destructured in this order: icon, title, consumption, progress; the
        // constraint lambdas below link these same refs to each other.
        val (iconRef, titleRef, consumptionRef, progressRef) = constrainScope.createRefs()
        val painterResource = painterResource(iconResource)
        with(constrainScope) {
            // The remember call has no keys, so the same object, which pins the icon to the
            // parent's start and top, is reused on every recomposition.
            val iconModifier = modifier.constrainAs(iconRef, remember { `NotebookIAViewKt$ConsumptionStatus$1$1$1` })
            // The icon is 40dp and is tinted with the theme's commonTextColor attribute, resolved
            // through colorAttr.
            Image(
                painterResource,
                "",
                iconModifier.size(40.dp),
                colorFilter = ColorFilter.tint(colorAttr(context, R.attr.commonTextColor))
            )
            val info = Modifier
            // The title's constraint object is rebuilt only when iconRef or consumptionRef
            // changes, because it is built from both refs.
            val modifier3 = info.constrainAs(titleRef, remember(iconRef, consumptionRef) {
                `NotebookIAViewKt$ConsumptionStatus$1$2$1`(iconRef, consumptionRef)
            })
            // Padding is applied after constrainAs, so the 16dp start gap sits inside the
            // constrained bounds.
            val padding = modifier3.padding(start = 16.dp)
            GeneralTextView(title, context, modifier = padding)

            // The consumption text reuses a single shared INSTANCE, remembered once with no keys.
            val modifier4 = info.constrainAs(consumptionRef, remember {
                `NotebookIAViewKt$ConsumptionStatus$1$3$1`.INSTANCE
            })
            GeneralTextView(consumption, context, modifier = modifier4)

            // Usage ratio; an allowance of zero shows an empty bar.
            LinearProgressIndicator(
                progress = if (allowedLimits == 0L) 0.0f else (usedLimits.toDouble() / allowedLimits.toDouble()).toFloat(),
                modifier = info.constrainAs(progressRef, remember(iconRef, titleRef) {
                    // The bar is constrained against the icon and title refs and is rebuilt only
                    // when either of them changes.
                    `NotebookIAViewKt$ConsumptionStatus$1$4$1`(iconRef, titleRef)
                }).padding(start = 16.dp),
                color = colorResource(R.color.blue_selection_color)
            )
        }
        // Keyed on scope and channel, so one callback object serves every composition while both
        // stay the same.
        SideEffect(remember(scope, channel) {
            `NotebookIAViewKt$ConsumptionStatus$$inlined$ConstraintLayout$1$1`(scope, start, end, channel)
        })
    }
}

/*
 * Composes a constraint layout's content: a padded divider, then a row holding an icon and a text,
 * each tied to a reference with constrainAs. As a raw composable lambda, it drives the Composer
 * directly: it decides whether to skip and reads remembered slots in a fixed order. Each run
 * writes contentTracker, resets the scope and builds fresh references, then schedules
 * NestedConstraintSetCapture to snapshot the constraints.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView

import kotlinx.coroutines.channels.Channel

class NestedConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val activity: IAActivity,
    private val textColor: Color,
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, compositionCount: Int) {
        // The body runs unless the low two bits equal 0b10 while the composer can skip. For
        // example, 2 with skipping on skips, while 0 or 3 always composes.
        if ((compositionCount and 0b11) != 0b10 || !composer.skipping) {
            // The measure policy reads this state, and this write pairs with that read so
            // recomposed content can lead to a new measure.
            contentTracker.value = Unit

            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clearing the scope first means the references and constraints come only from this
            // pass.
            scope.reset()

            // This group must always be closed by the endReplaceGroup call below.
            composer.startReplaceGroup(512483505)
            // The third reference is created but not used.
            val (topDivider, bottomButton, bottomDivider) = scope.createRefs()

            val dividerColor = colorAttr(activity, R.attr.dividerColor)
            val view = Modifier.setSemanticsAndDescription(true, "IA_NEW_QUESTION_DIVIDER", null, null)
            // Composer.Empty marks a new slot, as on first composition; DividerConstraintInit is
            // then stored and reused later.
            var dividerConstraints = composer.rememberedValue()
            if (dividerConstraints === Composer.Empty) {
                dividerConstraints = DividerConstraintInit
                composer.updateRememberedValue(dividerConstraints)
            }
            Divider(
                modifier = with(scope) {
                    view.padding(bottom = Dp(8f))
                        .constrainAs(topDivider, dividerConstraints as ConstrainScope.() -> Unit)
                },
                color = dividerColor,
            )

            // changed also records topDivider in its own slot, so this call and the
            // rememberedValue below must keep their order.
            val topDividerChanged = composer.changed(topDivider)
            var rowConstraints = composer.rememberedValue()
            if (topDividerChanged || rowConstraints === Composer.Empty) {
                // The row is constrained against topDivider, so a new block is built when that
                // reference changes.
                rowConstraints = DividerConstraintRef(topDivider)
                composer.updateRememberedValue(rowConstraints)
            }
            Row(
                modifier = with(scope) {
                    Modifier.constrainAs(bottomButton, rowConstraints as ConstrainScope.() -> Unit)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(R.drawable.zia_icon), "", Modifier, textColor)

                GeneralTextView(
                    stringResource(R.string.ask_new_question),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(16.dp),
                    textColor = textColor,
                )
            }
            composer.endReplaceGroup()

            // The non-short-circuit or runs both checks every time, so each key keeps its slot
            // even when the first has changed.
            val keysChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var rememberedValue = composer.rememberedValue()
            if (keysChanged || rememberedValue === Composer.Empty) {
                rememberedValue = NestedConstraintSetCapture(scope, start, end, channel)
                composer.updateRememberedValue(rememberedValue)
            }

            // SideEffect runs the capture after this composition is applied, once every
            // constrainAs call above has run.
            SideEffect(rememberedValue as () -> Unit)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

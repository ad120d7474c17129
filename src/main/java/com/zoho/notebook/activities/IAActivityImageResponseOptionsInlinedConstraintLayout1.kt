/*
 * Composes the content of an inline ConstraintLayout: a create-note button unless the activity is
 * a cover, then an insert button. Each real pass marks the content tracker, resets the scope,
 * creates two references and declares the buttons with remembered constraint and click lambdas. A
 * remembered helper lambda built from scope, start, end and channel is then queued as a side
 * effect.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.Ref
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.utils.colorAttr
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * start, end and channel are only handed on to the helper lambda, while activity and item are
 * captured by the constraint and click lambdas.
 */
class IAActivityImageResponseOptionsInlinedConstraintLayout1(

    private val contentTracker: MutableState<Unit>,

    private val compositionSource: Ref<CompositionSource>,

    private val scope: ConstraintLayoutScope,

    private val channel: Channel<Any>,

    private val start: MutableState<Any>,

    private val end: MutableState<Any>,

    private val activity: IAActivity,

    private val textColor: Long,

    private val item: IAActivity.IAModel,

    private val backgroundColor: Long
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    @Composable
    override operator

    fun invoke(composer: Composer, changed: Int) {

        // Skips when changed masked with 3 equals 2 and the composer allows skipping: changed = 6
        // gives 2 and may skip, while changed = 3 gives 3 and always recomposes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // This write ties measurement to content passes, since a measure policy such as
            // IAActivityImageResponseOptionsInlinedConstraintLayout2 reads the same state.
            contentTracker.value = Unit
            // Only an Unknown source becomes Content, and any other value is kept.
            if (compositionSource.value === CompositionSource.Unknown) {

                compositionSource.value = CompositionSource.Content
            }

            // Clears the previous pass's references and helpers, so createRefs starts over instead
            // of piling up on each recomposition.
            scope.reset()

            // Every startReplaceGroup on each path is matched by an endReplaceGroup, because
            // unbalanced groups would put the composer out of step.
            composer.startReplaceGroup(-1761181833)

            // Both references are always created, so button2 stays the second reference even when
            // button1 is unused.
            val (button1, button2) = scope.createRefs()

            if (!activity.isCover) {

                composer.startReplaceGroup(-1761184252)

                val createNoteBorder = BorderStroke(
                    ButtonDefaults.OutlinedBorderSize,
                    colorAttr(
                        activity,
                        R.attr.dividerColor
                    )
                )
                // Color is built from textColor's unsigned bits as a packed value, so textColor
                // must hold a packed Compose color and not a plain ARGB number.
                val createNoteColors = ButtonDefaults.outlinedButtonColors(Color(textColor.toULong()))
                val createNoteSemantics = setSemanticsAndDescription(
                    Modifier,
                    true, "IA_IMAGE_RESPONSE_OPTIONS_CREATE_NEW_NOTE", Role.Button, null
                )
                // IAActivityImageResponseOptions111 takes no arguments, so it is stored on the
                // first pass and only read back after that.
                var createNoteConstraints = composer.rememberedValue()
                if (createNoteConstraints === Composer.Empty) {
                    createNoteConstraints = IAActivityImageResponseOptions111
                    composer.updateRememberedValue(createNoteConstraints)
                }
                // background comes before padding, so the fill also covers the 16 dp vertical
                // padding.
                val createNoteModifier = with(scope) {
                    createNoteSemantics.constrainAs(button1, createNoteConstraints as (ConstrainScope) -> Unit)
                }.background(
                    colorAttr(
                        activity,
                        R.attr.primaryBackground
                    ), RectangleShape
                ).padding(vertical = 16.dp)
                // or is used instead of || so that both changedInstance calls always run; each
                // records its own slot, and skipping one would misalign the slots that follow.
                val createNoteChanged = composer.changedInstance(item) or composer.changedInstance(activity)
                var onCreateNote = composer.rememberedValue()
                if (createNoteChanged || onCreateNote === Composer.Empty) {
                    onCreateNote = IAActivityImageResponseOptions121(
                        item,
                        activity
                    )
                    composer.updateRememberedValue(onCreateNote)
                }

                // rememberComposableLambda keeps one lambda instance per key and refreshes its
                // block on each pass.
                OutlinedButton(
                    onClick = onCreateNote as () -> Unit,
                    modifier = createNoteModifier,
                    border = createNoteBorder,
                    colors = createNoteColors,
                    content = rememberComposableLambda(
                        -1282493745,
                        true,
                        IAActivityImageResponseOptions13(backgroundColor, activity)
                    )
                )

                composer.endReplaceGroup()
            } else {
                // The empty group has a different key, which keeps the cover branch distinct, so
                // toggling isCover replaces the group instead of reusing its slots.
                composer.startReplaceGroup(-1918173088)
                composer.endReplaceGroup()
            }

            val insertBorder = BorderStroke(
                ButtonDefaults.OutlinedBorderSize,
                colorAttr(
                    activity,
                    R.attr.dividerColor
                )
            )
            val insertColors = ButtonDefaults.outlinedButtonColors(Color(textColor.toULong()))
            val insertSemantics = setSemanticsAndDescription(
                Modifier,
                true, "IA_IMAGE_RESPONSE_OPTIONS_INSERT", Role.Button, null
            )
            val activityChanged = composer.changedInstance(activity)
            var insertConstraints = composer.rememberedValue()
            // Unlike the create-note constraints, these capture activity and are rebuilt when its
            // instance changes.
            if (activityChanged || insertConstraints === Composer.Empty) {
                insertConstraints = IAActivityImageResponseOptions141(
                    activity
                )
                composer.updateRememberedValue(insertConstraints)
            }
            val insertModifier = with(scope) {
                insertSemantics.constrainAs(button2, insertConstraints as (ConstrainScope) -> Unit)
            }.background(
                colorAttr(
                    activity,
                    R.attr.primaryBackground
                ), RectangleShape
            ).padding(
                vertical = 16.dp
            )
            val insertChanged = composer.changedInstance(item) or composer.changedInstance(activity)
            var onInsert = composer.rememberedValue()
            if (insertChanged || onInsert === Composer.Empty) {
                onInsert = IAActivityImageResponseOptions151(item, activity)
                composer.updateRememberedValue(onInsert)
            }

            OutlinedButton(
                onClick = onInsert as () -> Unit,
                modifier = insertModifier,
                border = insertBorder,
                colors = insertColors,
                content = rememberComposableLambda(
                    -1583554252,
                    true,
                    IAActivityImageResponseOptions16(
                        backgroundColor, activity
                    )
                )
            )

            composer.endReplaceGroup()

            // Only the scope and channel instances decide whether the helper is rebuilt.
            val helpersChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var helpers = composer.rememberedValue()
            if (helpersChanged || helpers === Composer.Empty) {
                helpers = IAActivityImageResponseOptionsInlinedConstraintLayout11(scope, start, end, channel)
                composer.updateRememberedValue(helpers)
            }

            // SideEffect runs the helper after each pass that is applied, once both buttons have
            // declared their constraints in scope.
            SideEffect(helpers as () -> Unit)
        }
    }
}

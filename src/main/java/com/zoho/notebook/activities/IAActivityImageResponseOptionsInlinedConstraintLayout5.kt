/*
 * Composes the same two-button content as IAActivityImageResponseOptionsInlinedConstraintLayout1,
 * but detects helper changes by comparing the scope's helpers hash before and after the pass
 * instead of remembering a helper object. Each pass marks the tracker, records the old hash,
 * resets the scope and declares the create-note button unless the activity is a cover. It always
 * declares the insert button, then queues onHelpersChanged only when the hash has moved.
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.utils.colorAttr
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * There is no channel, start/end state or composition source here, so helper changes are reported
 * only through the caller's onHelpersChanged.
 */
class IAActivityImageResponseOptionsInlinedConstraintLayout5(

    private val contentTracker: MutableState<Unit>,

    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: Function0<Unit>,
    private val activity: IAActivity,
    private val textColor: Long,
    private val item: IAActivity.IAModel,
    private val backgroundColor: Long
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {

    @Composable
    override operator

    fun invoke(composer: Composer, changed: Int) {

        // The skip test is the same one used by the layout content above: changed = 2 with a
        // skipping composer skips, while changed = 0 gives 0 and runs the body.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            // Every real pass writes the tracker even when the helpers hash stays the same, so
            // measurement follows content changes that add no helpers.
            contentTracker.value = Unit

            // The hash is captured before reset, which starts it over, so the final comparison
            // sets this pass's helpers against the previous pass's helpers.
            val helpersHashCode = scope.helpersHashCode

            scope.reset()

            composer.startReplaceGroup(-1761181833)

            val (button1, button2) = scope.createRefs()

            // isCover only decides whether button1 gets a composable, because its reference is
            // created either way.
            if (!activity.isCover) {

                composer.startReplaceGroup(-1761184252)

                val createNoteBorder = BorderStroke(
                    ButtonDefaults.OutlinedBorderSize,
                    colorAttr(
                        activity,
                        R.attr.dividerColor
                    )
                )
                // Both buttons build identical colors and borders, and they differ only in their
                // tag, constraints and click handler.
                val createNoteColors = ButtonDefaults.outlinedButtonColors(Color(textColor.toULong()))
                val createNoteSemantics = setSemanticsAndDescription(
                    Modifier,
                    true, "IA_IMAGE_RESPONSE_OPTIONS_CREATE_NEW_NOTE", Role.Button, null
                )
                var createNoteConstraints = composer.rememberedValue()
                if (createNoteConstraints === Composer.Empty) {
                    createNoteConstraints = IAActivityImageResponseOptions111
                    composer.updateRememberedValue(createNoteConstraints)
                }
                val createNoteModifier = with(scope) {
                    createNoteSemantics.constrainAs(button1, createNoteConstraints as (ConstrainScope) -> Unit)
                }.background(
                    colorAttr(
                        activity,
                        R.attr.primaryBackground
                    ), RectangleShape
                ).padding(vertical = 16.dp)
                // A new item or activity instance replaces the create-note handler, and with both
                // unchanged the previous handler is reused.
                val createNoteChanged = composer.changedInstance(item) or composer.changedInstance(activity)
                var onCreateNote = composer.rememberedValue()
                if (createNoteChanged || onCreateNote === Composer.Empty) {
                    onCreateNote = IAActivityImageResponseOptions121(item, activity)
                    composer.updateRememberedValue(onCreateNote)
                }

                OutlinedButton(
                    onClick = onCreateNote as () -> Unit,
                    modifier = createNoteModifier,
                    border = createNoteBorder,
                    colors = createNoteColors,
                    content = rememberComposableLambda(
                        -1282493745,
                        true,
                        IAActivityImageResponseOptions13(
                            backgroundColor, activity
                        )
                    )
                )


                composer.endReplaceGroup()
            } else {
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
                Modifier, true,
                "IA_IMAGE_RESPONSE_OPTIONS_INSERT", Role.Button, null
            )
            val activityChanged = composer.changedInstance(activity)
            var insertConstraints = composer.rememberedValue()
            // If only item changes, these constraints are kept because they capture just the
            // activity.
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
                ),
                RectangleShape
            ).padding(
                vertical = 16.dp
            )
            // The insert handler captures both item and activity, so a change to either rebuilds
            // it even when its constraints were kept above.
            val insertChanged = composer.changedInstance(item) or composer.changedInstance(activity)
            var onInsert = composer.rememberedValue()
            if (insertChanged || onInsert === Composer.Empty) {
                onInsert = IAActivityImageResponseOptions151(item, activity)
                composer.updateRememberedValue(onInsert)
            }

            // button2 is composed on every pass, so each pass declares at least one constrained
            // child.
            OutlinedButton(
                onClick = onInsert as () -> Unit,
                modifier = insertModifier,
                border = insertBorder,
                colors = insertColors,
                content = rememberComposableLambda(
                    -1583554252,
                    true,
                    IAActivityImageResponseOptions16(backgroundColor,
                        activity)
                )
            )


            composer.endReplaceGroup()

            // For example, if the previous pass left hash h and this pass yields h again, nothing
            // is queued; any other value queues onHelpersChanged once for this pass.
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect defers the callback until this composition is applied, so the caller
                // only sees the helpers of a completed pass.
                SideEffect(onHelpersChanged)
            }
        }
    }

}

/*
 * Draws the close icon of a menu bottom sheet inside a ConstraintLayout and then publishes the
 * constraint set that this composition built. The layout calls it with a Composer and change
 * flags. It composes the icon at the parent's top end, and clicking the icon dismisses the sheet's
 * dialog. It then records a remembered side effect that copies the layout scope's container into a
 * RawConstraintSet. The first copy fills both start and end, and each later copy goes to the
 * channel.
 */
package com.zoho.notebook.notemenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zoho.notebook.R
import kotlinx.coroutines.channels.Channel

class ShowMenuItemsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val sheet: ZNoteMenuBottomSheet
) : (Composer?, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer?, changed: Int) {
        // Work is skipped only when the low two bits of changed equal 2 and the composer reports
        // skipping. In every other case the content is rebuilt. A null composer makes the `!!`
        // here throw.
        if ((changed and 3) != 2 || !composer!!.skipping) {
            // Writing the state marks the content as recomposed, so any snapshot reader of
            // contentTracker is invalidated.
            contentTracker.value = Unit
            // Only the first run moves the source from Unknown to Content. Any other value is left
            // as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Reset drops the references and constraints from the previous composition, so that
            // createRefs and constrainAs start from an empty scope.
            constraintScope.reset()
            val layoutScope = constraintScope
            composer!!.startReplaceGroup(-155993749)

            // The first reference is created but not placed by this layout
            val refs = layoutScope.createRefs()
            refs.component1()
            val closeRef = refs.component2()

            val modifier2 = with(layoutScope) {
                // The zero end margin puts the icon flush with the parent's end edge. Its top is
                // aligned with the parent's top.
                Modifier.constrainAs(closeRef) {
                    end.linkTo(parent.end, 0.dp)
                    top.linkTo(parent.top)
                }
            }

            // Padding follows clickable in the chain, so the 16dp on the start, top and end sides
            // sits inside the touch area and enlarges it. The bottom gets no padding.
            Icon(
                painter = painterResource(
                    id = R.drawable
                        .ic_close
                ),
                contentDescription = "",
                tint = colorResource(
                    id = R.color
                        .settings_field_text_color
                ),
                modifier = modifier2.clickable(onClick = {
                    sheet.dialog?.dismiss()
                }).padding(16.dp, 16.dp, 16.dp, 0.dp)
            )

            composer!!.endReplaceGroup()

            // `or` is used instead of `||` so that both changedInstance calls always run and both
            // instances are recorded. The effect is rebuilt when either the scope or the channel
            // instance changes.
            val invalidated = composer!!.changedInstance(constraintScope) or composer!!.changedInstance(channel)
            val effectScope = constraintScope
            val startState = start
            val endState = end

            var value = composer!!.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, which happens on the first
            // composition.
            if (invalidated || value === Composer.Empty) {
                // The container is cloned so that a later reset does not change a set that was
                // already stored or sent. On the first run start and end are null, so both get the
                // same copy. After that, trySend hands each new copy over without suspending, and
                // its result is ignored.
                val sideEffect: () -> Unit = {
                    val constraintSet: RawConstraintSet =
                        RawConstraintSet(effectScope.containerObject.clone())
                    if (startState.value != null && endState.value != null) {
                        channel.trySend(constraintSet)
                    } else {
                        startState.value = constraintSet
                        endState.value =
                            startState.value
                    }
                }
                value = sideEffect
                composer!!.updateRememberedValue(value)
            }

            // The recorded lambda runs only after the composition is applied, so the container
            // already holds this pass's constraints.
            @Suppress("UNCHECKED_CAST")
            composer!!.recordSideEffect(value as () -> Unit)
        } else {
            // Nothing changed, so the group is skipped and the previous output is kept.
            composer!!.skipToGroupEnd()
        }
    }

}

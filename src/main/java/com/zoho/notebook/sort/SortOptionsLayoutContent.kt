/*
 * Composes the sort sheet header inside a ConstraintLayout: a "Sort by" title held on all four
 * sides by the parent, and a padded, clickable "Close" label in the top-end corner that dismisses
 * the sheet's dialog. The two constraint objects and the close action are kept in the composer's
 * remembered slots, so recomposition reuses them unless their inputs change. After the labels, a
 * recorded side effect runs SortOptionsSetLayoutAction, which snapshots the scope's constraints
 * into the start and end states or the channel. Writing contentTracker and compositionSource on
 * each composition that is not skipped records that the content body ran.
 */
package com.zoho.notebook.sort

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zoho.notebook.R
import kotlinx.coroutines.channels.Channel

class SortOptionsLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val textColor: Color,
    val sheet: ZSortByBottomSheet
) : (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed equal 2 only when no parameter changed, and the body is
        // skipped only then and only if the composer allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Assigned on every composition that is not skipped, marking that the content body
            // ran.
            contentTracker.value = Unit
            // Only an Unknown source is moved to Content, and any other recorded source is left as
            // it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Resets the scope before references are created, so each composition builds its
            // constraints from a cleared scope.
            scope.reset()
            // Wraps both labels and their remembered slots in one replace group, which closes
            // right after the close label.
            composer.startReplaceGroup(-519689030)
            val references = scope.createRefs()
            val titleRef = references.component1()
            val closeRef = references.component2()
            val companion = Modifier
            // Remembered slots are read in a fixed order: top constraint, end constraint, close
            // action, then layout action. Reordering these reads would pair each slot with the
            // wrong cached value.
            var topConstraint = composer.rememberedValue()
            if (topConstraint === Composer.Empty) {
                topConstraint = SortOptionsTopConstraint
                composer.updateRememberedValue(topConstraint)
            }
            @Suppress("UNCHECKED_CAST")
            val titleModifier = with(scope) { companion.constrainAs(titleRef, topConstraint as ConstrainScope.() -> Unit) }
            Text(text = stringResource(R.string.sort_by), modifier = titleModifier, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            var endConstraint = composer.rememberedValue()
            if (endConstraint === Composer.Empty) {
                endConstraint = SortOptionsEndConstraint
                composer.updateRememberedValue(endConstraint)
            }
            @Suppress("UNCHECKED_CAST")
            val closeModifier = with(scope) { companion.constrainAs(closeRef, endConstraint as ConstrainScope.() -> Unit) }
            // The close action is rebuilt when the sheet instance changes, so a click always
            // dismisses the current sheet's dialog.
            val sheetChanged = composer.changedInstance(sheet)
            var closeAction = composer.rememberedValue()
            if (sheetChanged || closeAction === Composer.Empty) {
                closeAction = SortOptionsCloseAction(sheet)
                composer.updateRememberedValue(closeAction)
            }
            @Suppress("UNCHECKED_CAST")
            val clickableModifier = closeModifier.clickable(onClick = closeAction as () -> Unit)
            val closePadding = 16.dp
            // Padding comes after clickable, so the 16dp on start, top and end lies inside the
            // touch target, and the bottom edge gets none.
            val paddedModifier = clickableModifier.padding(start = closePadding, top = closePadding, end = closePadding)
            Text(text = stringResource(R.string.close), modifier = paddedModifier, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)
            composer.endReplaceGroup()
            // A non-short-circuit or makes both changedInstance checks run every time, which keeps
            // their slots aligned. A new scope or channel rebuilds the layout action.
            val layoutChanged = composer.changedInstance(scope) or composer.changedInstance(channel)
            var layoutAction = composer.rememberedValue()
            if (layoutChanged || layoutAction === Composer.Empty) {
                layoutAction = SortOptionsSetLayoutAction(scope, start, end, channel)
                composer.updateRememberedValue(layoutAction)
            }
            // Runs after every successful composition, like SideEffect
            @Suppress("UNCHECKED_CAST")
            composer.recordSideEffect(layoutAction as () -> Unit)
        }
    }
}

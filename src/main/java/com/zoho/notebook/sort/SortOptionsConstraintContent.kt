/*
 * Builds the header of the sort sheet inside a constraint layout: a "sort by" title pinned 16dp
 * from the parent's top and start, and a "close" text pinned to the parent's top-end that
 * dismisses the sheet when clicked. Each run writes contentTracker, which the measure policy
 * reads, so content changes force a new measure. The run then resets the scope, creates two
 * references and reuses the constraint lambdas and click handler stored in composer slots. After
 * the group ends it compares the scope's helper hash with the value taken before the reset, and
 * records onHelpersChanged if the two differ.
 */
package com.zoho.notebook.sort

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R

/**
 * Invoked by the composer as the layout's content lambda, holding the scope, sheet and colour it
 * needs between compositions.
 */
class SortOptionsConstraintContent(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val textColor: Color, private val sheet: ZSortByBottomSheet): Function2<Composer, Int, Unit> {
    @Composable
    public override operator fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping;
        // in that case it jumps to the group end and keeps the previous output.
        if (((changed and 3) != 2) || (!composer.skipping)) {
            contentTracker.value = Unit
            // Captured before reset so the comparison at the end shows only what this pass
            // changed.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(-519689030)
            // The first reference goes to the title and the second to the close text.
            val refs = scope.createRefs()
            val sortByRef = refs.component1()
            val closeRef = refs.component2()
            val value = Modifier
            // Slot reads are positional, so the order of rememberedValue calls must stay the same
            // across compositions. On the first pass the slot is Composer.Empty and the stateless
            // object is stored; later passes reuse it.
            var titleConstraint = composer.rememberedValue()
            if (titleConstraint === Composer.Empty) {
                titleConstraint = SortByTitleConstraint
                composer.updateRememberedValue(titleConstraint)
            }
            val modifier = with(scope) { value.constrainAs(sortByRef, titleConstraint as (ConstrainScope) -> Unit) }
            val string = stringResource(R.string.sort_by)
            Text(text = string, modifier = modifier, color = this.textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            var closeConstraint = composer.rememberedValue()
            if (closeConstraint === Composer.Empty) {
                closeConstraint = SortCloseConstraint
                composer.updateRememberedValue(closeConstraint)
            }
            val closeModifier = with(scope) { value.constrainAs(closeRef, closeConstraint as (ConstrainScope) -> Unit) }
            // When a different sheet instance arrives, a new handler is built, so a click
            // dismisses the current sheet rather than an old one.
            val invalid = composer.changedInstance(this.sheet)
            var closeClick = composer.rememberedValue()
            if (invalid || closeClick === Composer.Empty) {
                closeClick = SortCloseClick(this.sheet)
                composer.updateRememberedValue(closeClick)
            }
            val modifier2 = closeModifier.clickable(onClick = closeClick as () -> Unit)
            val value2 = 16.dp
            // Padding comes after clickable, so the 16dp start, top and end padding lies inside
            // the touch area; there is no bottom padding.
            val dp = modifier2.padding(start = value2, top = value2, end = value2)
            val string2 = stringResource(R.string.close)
            Text(text = string2, modifier = dp, color = this.textColor, fontSize = 14.sp,
                fontWeight = FontWeight.Normal)
            composer.endReplaceGroup()
            // Helper constraints changed during this composition, notify once it is applied
            if (scope.helpersHashCode != helpersHashCode) {
                composer.recordSideEffect(this.onHelpersChanged)
            }
            return
        }
        composer.skipToGroupEnd()
    }

    /**
     * Gives the title 16dp margins from the parent's top and start.
     */
    private object SortByTitleConstraint : (ConstrainScope) -> Unit {
        override fun invoke(constrainScope: ConstrainScope) {
            constrainScope.top.linkTo(constrainScope.parent.top, 16.dp)
            constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        }
    }

    /**
     * Uses no margins; the close text gets its spacing from its own padding.
     */
    private object SortCloseConstraint : (ConstrainScope) -> Unit {
        override fun invoke(constrainScope: ConstrainScope) {
            constrainScope.top.linkTo(constrainScope.parent.top)
            constrainScope.end.linkTo(constrainScope.parent.end)
        }
    }

    /**
     * Dismisses the sheet it was built with.
     */
    private class SortCloseClick(private val sheet: ZSortByBottomSheet) : () -> Unit {
        override fun invoke() {
            sheet.dismiss()
        }
    }
}

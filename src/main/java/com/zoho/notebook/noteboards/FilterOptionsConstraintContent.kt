/*
 * Renders the filter sheet's header inside a ConstraintLayout scope: a title and a tappable close
 * label, both tinted from a shared colour. Each pass writes the tracker state, resets the scope
 * and recreates its references before laying out. It compares the scope's helper hash before and
 * after, so onHelpersChanged runs only when helpers changed.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import kotlin.jvm.internal.Ref

class FilterOptionsConstraintContent(private val contentTracker: MutableState<Unit>, private val scope: ConstraintLayoutScope, private val onHelpersChanged: () -> Unit, private val textColor: Ref.LongRef, private val sheet: FiltersBottomSheet) {
    @Composable
    fun Content(){
        contentTracker.value = Unit
        // The hash is read before reset, so the check at the end can detect helper changes made
        // during this pass.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (filterTitle, closeButton) = scope.createRefs()
        // Both labels read their colour at composition time from the shared Long, which is
        // reinterpreted as Color's packed unsigned value.
        Text(
            stringResource(R.string.filter_text),
            with(scope) { Modifier.constrainAs(filterTitle, FilterTextConstraints) },
            color = Color(textColor.element.toULong()),
            style = MaterialTheme.typography.h6
        )
        // Keying remember on sheet keeps one click handler across recompositions until the sheet
        // instance changes. Because padding follows clickable, the padded area is part of the
        // touch target.
        Text(
            stringResource(R.string.close),
            with(scope) {
                Modifier.constrainAs(
                    closeButton,
                    FilterCloseConstraints
                )
            }
                .clickable(
                    onClick = remember(sheet) { FilterCloseClick(sheet) }
                )
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = Color(textColor.element.toULong()),
            style = MaterialTheme.typography.subtitle1
        )
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

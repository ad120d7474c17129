/*
 * Constraint layout content that draws a filter title and a clickable close label, both in the
 * color held in textColor. Each composition writes contentTracker, resets the scope and creates
 * fresh refs. It then schedules ConstraintSetUpdate, which passes the resulting constraints to the
 * start and end states or to the channel.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zoho.notebook.R

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val channel: Channel<Any?>, private val start: MutableState<Any?>, private val end: MutableState<Any?>, private val textColor: kotlin.jvm.internal.Ref.LongRef, private val sheet: FiltersBottomSheet) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; a source that was already recorded is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content;
        }
        // Reset before createRefs so refs and constraints from the previous composition don't
        // carry into this pass.
        scope.reset();
        val (text,close) = scope.createRefs()
        Text(text = stringResource(id = R.string.filter_text),modifier = with(scope) { Modifier.constrainAs(text,filterTitleConstraints) },color = Color(textColor.element.toULong()), style = MaterialTheme.typography.h6)
        // A click runs FilterCloseClick. Padding comes after clickable, so the touch area includes
        // the 16dp on start, top and end but not the bottom.
        Text(text = stringResource(id = R.string.close),modifier = with(scope) { Modifier.constrainAs(close,filterCloseConstraints) }.clickable(onClick = FilterCloseClick(sheet)).padding(start = 16.dp, top = 16.dp, end = 16.dp),color = Color(textColor.element.toULong()), style = MaterialTheme.typography.subtitle1)
        // SideEffect runs after composition is applied, so the set is captured only after this
        // pass's constrainAs calls have run.
        SideEffect(ConstraintSetUpdate(scope, start, end, channel));
    }
}

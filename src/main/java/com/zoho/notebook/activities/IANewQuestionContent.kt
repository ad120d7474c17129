/*
 * Composes a divider with a row beneath it, holding an icon and the ask-new-question text, all
 * placed through the shared ConstraintLayoutScope. Each run marks the content tracker, resets the
 * scope and creates fresh references, then lays out the children. It compares the scope's helpers
 * hash before and after layout. Only when the helpers changed does it call onHelpersChanged, and
 * that call waits until the composition is applied.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView

class IANewQuestionContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: IAActivity,
    private val textColor: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        with(scope) {
            // Captured before reset() so it can be compared with the hash after this run's
            // constraints are recorded.
            val helpersHashCode = scope.helpersHashCode
            // Clears what the previous run recorded in the scope, so the createRefs call below
            // starts over instead of adding to old references.
            reset()
            val (dividerRef, mainRef, bottomwrapperRef) = createRefs()
            Divider(
                modifier = Modifier
                    .setSemanticsAndDescription(
                            useMergeDescendants = true,
                            contentDescription = "IA_NEW_QUESTION_DIVIDER"
                        )
                    .padding(bottom = 8.dp)
                    .constrainAs(dividerRef) { iANewQuestionDividerConstraint() },
                color = colorAttr(activity, R.attr.dividerColor)
            )
            Row(
                modifier = Modifier
                    .constrainAs(mainRef) { iANewQuestionStartConstraint(dividerRef) },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(painter = painterResource(id = R.drawable.zia_icon), contentDescription = "", tint = textColor)
                GeneralTextView(text = stringResource(id = R.string.ask_new_question), fontSize = 16.sp, textAlign = TextAlign.Center, modifier = Modifier.padding(16.dp), textColor = textColor)
            }
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect holds the callback until this composition is applied, so it never
                // fires for a composition that is discarded.
                SideEffect {
                    onHelpersChanged()
                }
            }
        }
    }
}

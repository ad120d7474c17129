/*
 * Draws the share sheet's header inside a ConstraintLayout scope: a bold title pinned to the
 * top-start corner and a close icon pinned to the top-end corner that calls the sheet's back
 * handling. Each recomposition writes the content tracker, rebuilds the scope's references and
 * compares helper hash codes before and after, so the measure policy and the helper callback learn
 * that the content changed.
 */
package com.zoho.notebook.sharing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Content lambda inlined from ConstraintLayout: the sheet header with the share title and a close icon.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val textColor: Color,
    private val sheet: ZViewCollaboratorBottomSheet
) : (Composer, Int) -> Unit {

    @Composable
    @Suppress("DEPRECATION")
    public override fun invoke(composer: Composer, changed: Int) {
        // Skip only when the parameters are unchanged and the composer allows skipping.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Writing the tracker invalidates any measurement that reads it, such as
            // ConstraintMeasurePolicy, so a recomposed header is measured again.
            contentTracker.value = Unit
            // The hash is captured before reset so the check after the block can tell whether this
            // pass defined different helpers than the previous one.
            val previousHelpersHashCode = scope.helpersHashCode
            // Reset clears the scope's reference state so createRefs hands out references in the
            // same order on every recomposition.
            scope.reset()
            with(scope) {
                val (titleRef, closeRef) = createRefs()

                Text(
                    stringResource(com.zoho.notebook.R.string.share),
                    Modifier.constrainAs(titleRef) {
                        // The title hangs from the parent's top-start corner; its padding sits
                        // inside the constrained box.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = textColor,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.15.sp
                    )
                )
                // The click modifier comes before the padding, so the padded area around the icon
                // also accepts taps.
                Icon(
                    painterResource(id = com.zoho.notebook.R.drawable.ic_close),
                    "",
                    Modifier.constrainAs(closeRef) {
                        // Anchoring top and end places the icon in the corner opposite the title
                        // without linking the two elements.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                        .clickable { sheet.onBackPressed() }
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    tint = colorResource(id = com.zoho.notebook.R.color.settings_field_text_color)
                )
            }
            if (scope.helpersHashCode != previousHelpersHashCode) {
                // SideEffect defers the callback until this composition has been applied, so it
                // never runs for a pass that is discarded.
                SideEffect(onHelpersChanged)
            }
        } else {
            // Skipping keeps the header emitted last time, and the tracker and helper check are
            // left untouched.
            composer.skipToGroupEnd()
        }
    }
}

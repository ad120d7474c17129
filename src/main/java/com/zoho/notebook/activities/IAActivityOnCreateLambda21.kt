/*
 * Renders a vertically scrollable column with one tappable row for each sample question. Tapping a
 * row passes that row's text to the activity's sendQuery. Each row shows an icon tinted with
 * textColor, followed by the question text. An empty list yields a column with no rows.
 */
package com.zoho.notebook.activities

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.views.GeneralTextView

internal class IAActivityOnCreateLambda21(private val sampleQuestionsList: ArrayList<String>, private val activity: IAActivity, private val textColor: Color) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Vertical scrolling keeps every question reachable when the list is taller than the space
        // given to the column.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            for (sampleQuestion in sampleQuestionsList) {
                // Semantics are applied first, so the row is announced as a button and tagged
                // "IA_SAMPLE_QUESTION_ITEM". Because padding follows clickable, the 10 dp inset
                // falls inside the touch area rather than outside it.
                Row(modifier = setSemanticsAndDescription(
                    Modifier, true, "IA_SAMPLE_QUESTION_ITEM", Role.Button, null
                ).clickable {
                        // Each row's handler captures that row's own sampleQuestion, so a tap
                        // sends exactly the text displayed in that row.
                        activity.sendQuery(sampleQuestion, null, true)
                    }.padding(10.dp, 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Spacers of the standard button icon spacing sit on both sides of the icon,
                    // separating it from the row start and from the text.
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    Icon(painter = painterResource(id = R.drawable.simplify_language), "", tint = textColor)
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    GeneralTextView(sampleQuestion, activity, fontSize = 16.sp, lineHeight = 24.sp)
                }
            }
        }
    }
}

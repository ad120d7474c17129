/*
 * Shows a mic icon, tinted with the theme text color, whose click starts speech input through the
 * activity. The icon is drawn only while the activity's query is not a valid string and disappears
 * once text is entered.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.utils.colorAttr

class MicIconContent(private val activity: IAActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The mic is only offered while the query is still empty
        if (!activity.query.value.isValidString()) {
            // The semantics modifier gives the icon the IA_MIC tag and the Button role, so
            // accessibility services see it as a button even though its content description is
            // empty.
            Icon(
                imageVector = Icons.Filled.Mic,
                contentDescription = "",
                modifier = Modifier
                    .setSemanticsAndDescription(false, "IA_MIC", Role.Button, null)
                    .clickable(
                        onClick = remember(activity) {
                            // The click handler is remembered per activity, so recomposition
                            // reuses one SpeechInputAction instead of building a new one each
                            // time.
                            SpeechInputAction(activity)
                        }
                    ),
                tint = colorAttr(activity, R.attr.commonTextColor)
            )
        }
    }
}

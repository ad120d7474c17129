/*
 * Supplies the content of the create-as-new button: an add icon, a 5 dp gap and the create_as_new
 * label, with both tinted with backgroundColor. Unlike the apply-cover content, this label never
 * depends on isCover.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zoho.notebook.R
import com.zoho.notebook.views.GeneralTextView

class CreateAsNewButtonContent(private val backgroundColor: Color,private val activity: IAActivity) {
    @Composable
    fun invoke(rowScope: RowScope) {
        Icon(
            Icons.Filled.Add, "",
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = backgroundColor
        )
        Spacer(Modifier.size(5.dp))
        // stringResource resolves the label during composition, and the activity is passed on to
        // GeneralTextView.
        GeneralTextView(text = stringResource(R.string.create_as_new), activity =activity, tint = backgroundColor)
    }
}

/*
 * Supplies the content of the apply-cover button: an add icon, a 5 dp gap and a text label, with
 * the icon and label both tinted with backgroundColor. The caller must invoke it from a composable
 * context.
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

class ApplyCoverButtonContent (private val backgroundColor: Color,private val activity: IAActivity) {
    @Composable
    fun invoke(rowScope: RowScope){
        // The icon uses the Material default button icon size so that it lines up with the label.
        Icon(
            Icons.Filled.Add, "",
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = backgroundColor
        )
        Spacer(Modifier.size(5.dp))
        // The label reads apply_cover when the activity's isCover flag is set, and add_to_note
        // otherwise.
        GeneralTextView(text = stringResource(if (activity.isCover)R.string.apply_cover else R.string.add_to_note), activity = activity , tint = backgroundColor)
    }
}

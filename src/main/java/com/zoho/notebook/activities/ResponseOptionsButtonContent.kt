/*
 * Draws the icon and label inside a response's main button. Both pick replace, add to note or
 * create as new with the same three-way test that ResponseOptionsAddToNoteAction uses, so the
 * label matches the action run on click.
 */
package com.zoho.notebook.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.notebook.R
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.views.GeneralTextView

@Composable
fun RowScope.ResponseOptionsButtonContent(activity: IAActivity, isNeedToDisableOptions: Boolean, disabledTextColor: Color) {
    Icon(
        painter = painterResource(
            if (IAUtils.isFromPageIAType(activity.mAssistantAction.value) && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)) {
                R.drawable.replace
            } else if (!activity.fromFabButton && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)) {
                R.drawable.add_to_note
            } else R.drawable.add_to_new_note
        ),
        contentDescription = "",
        modifier = Modifier
            .size(24.dp),
        tint = if (isNeedToDisableOptions) disabledTextColor else Color.Black
    )

    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    // Enabled text is drawn black rather than in a theme color, and the disabled state switches
    // both the icon and the label to disabledTextColor.
    GeneralTextView(
        stringResource(if (IAUtils.isFromPageIAType(activity.mAssistantAction.value) && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType))
            R.string.replace else
            if (!activity.fromFabButton && !activity.useMindMapStyleResponseToolbar() && !IAUtils.isNoteTypeAudioOrVideo(activity.mNoteType)) R.string.add_to_note else
                R.string.create_as_new),
        activity = activity,
        color = if (isNeedToDisableOptions) disabledTextColor else Color.Black,
        fontSize = 16.sp
    )
}

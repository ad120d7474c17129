/*
 * Draws the assistant icon as a composable function object, tinting the drawable with the theme's
 * commonTextColor attribute resolved from the given activity.
 */
package com.zoho.notebook.activities

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr

class AssistantIconContent(private val activity: IAActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.zia_icon),
            contentDescription = "",
            tint = colorAttr(activity, R.attr.commonTextColor)
        )
    }
}

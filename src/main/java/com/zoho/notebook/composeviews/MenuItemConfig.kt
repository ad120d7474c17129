/*
 * Describes one menu entry: its icon and label resources, its visibility (hidden by default) and
 * its click action.
 */
package com.zoho.notebook.composeviews

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MenuItemConfig(
    val type: String?,
    @param:DrawableRes val iconRes : Int,
    @param:StringRes val textRes : Int,
    val isVisible: Boolean = false,
    val onClick: () -> Unit
)

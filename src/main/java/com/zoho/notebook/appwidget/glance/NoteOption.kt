package com.zoho.notebook.appwidget.glance

import androidx.compose.ui.graphics.Color
import com.zoho.notebook.R

/**
 * Model class for note options
 */
data class NoteOption(
    val iconRes: Int,
    val textRes: Int,
    val action: String,
    val iconColor: Color = Color.White,
    val circleDrawableRes: Int = R.drawable.circle_background
)

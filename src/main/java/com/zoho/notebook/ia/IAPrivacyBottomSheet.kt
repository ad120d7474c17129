package com.zoho.notebook.ia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.zoho.notebook.R
import com.zoho.notebook.utils.ThemeUtils

/**
 * Label text is black in dark mode and white otherwise, so it contrasts with the button colour.
 */
private val understandButtonContent: @Composable RowScope.() -> Unit = { Text(
    text = stringResource(R.string.i_understand),
    color = if (ThemeUtils.isDarkMode()) Color.Black else Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal
) }

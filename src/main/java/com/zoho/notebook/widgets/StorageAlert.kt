package com.zoho.notebook.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.Fonts

/**
 * Row content for the storage alert: centered red label with the clean-trash string in the app's
 * Roboto family.
 */
val StorageAlertLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.clean_trash), color = Color.Red, fontFamily = Fonts.robotoFontFamily(), textAlign = TextAlign.Center)
}

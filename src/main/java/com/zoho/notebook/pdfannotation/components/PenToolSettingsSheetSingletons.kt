/*
 * Stores the pen settings sheet's Done label as one composable lambda, reused across
 * recompositions.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.zoho.notebook.R

internal object PenToolSettingsSheetSingletons {

        /**
         * No fontSize is set, so the size comes from the ambient text style.
         */
        val PenDoneButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.pdf_annotate_pen_done), color = Color.Black, fontWeight = FontWeight.Medium) }
}

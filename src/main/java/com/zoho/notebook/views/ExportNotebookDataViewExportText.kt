package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zoho.notebook.R

/**
 * Composable label shown in the switch color. It takes the context because GeneralTextView
 * requires it.
 */
class ExportNotebookDataViewExportText(private val context: Context) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        GeneralTextView(text = stringResource(id = R.string.export_new),
            context = context, color = colorResource(id = R.color.switch_color))
    }
}

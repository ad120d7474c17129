/*
 * Composable that renders the localized download_data string through GeneralTextView, passing
 * along the stored Context because that call takes one.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.notebook.R

class ExportNotebookDataViewDownloadText(private val context : Context) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        GeneralTextView(text = stringResource(id = R.string.download_data), context = context)
    }
}

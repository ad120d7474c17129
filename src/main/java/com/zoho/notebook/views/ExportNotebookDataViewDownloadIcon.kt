/*
 * Composable that draws the Material download icon with 8dp padding on every side, a localized
 * content description for accessibility, and a tint taken from the commonTextColor theme
 * attribute.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr

/**
 * The Context is used only to pass to colorAttr together with R.attr.commonTextColor when
 * computing the icon tint.
 */
class ExportNotebookDataViewDownloadIcon(private val context : Context) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        val exportIcon = Icons.Default.Download

        Icon(
            imageVector = exportIcon,
            contentDescription = stringResource(id = R.string.download),
            modifier = Modifier.padding(8.dp),
            tint = colorAttr(context, R.attr.commonTextColor)
        )
    }
}

/*
 * Shows progress as a whole-number percentage, so 45.7 is cut down to "45%" by toInt.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composable

class ExportProgressText(private val progress: Float, private val context: Context) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        GeneralTextView(text = "${progress.toInt()}%", context)
    }

}

/*
 * Builds the second status line for an export from the shared UI state. The first line joins the
 * export time and the readable file size with a bullet, and the second line gives the download
 * expiry.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

class ExportStatusSecondaryText(private val mExportDataUiState : MutableState<ExportDataUiState>, private val context: Context)
    : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each of the three reads force-unwraps the state value and its apiExportStatus, so this
        // throws unless a status is present.
        val exportedTime = DateUtils.getDateFromMilliseconds(mExportDataUiState.value!!.apiExportStatus!!.export_initiated_time)
        val fileSize = FileCardSupportUtils.getReadableFileSize(mExportDataUiState.value!!.apiExportStatus!!.exported_file_size.toLong())
        val expiryText = stringResource(id = R.string.export_expiry, DateUtils.getDisplayDateFromMilliseconds(mExportDataUiState.value!!.apiExportStatus!!.download_expires_time))
        // A line height of 12 sp times 1.6 gives 19.2 sp.
        GeneralTextView("${exportedTime + " \u2022 " + fileSize}\n$expiryText", context = context, size = 12.sp, lineHeight = 12.sp * 1.6)
    }

}

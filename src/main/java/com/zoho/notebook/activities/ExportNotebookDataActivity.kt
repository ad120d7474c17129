/*
 * Compose screen for exporting notebook data. onCreate applies the dark theme when needed and
 * renders ExportNotebookDataView, with this activity as the click listener, the isRefresh live
 * data and the user preferences. Clicks other than HOME go to the helper's handleExportOptions. A
 * result for request 1040 carries an actionType extra that selects a download of an export or an
 * HTML or ZNOTE export. The helper and the view share the same isRefresh live data.
 */
package com.zoho.notebook.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.MutableLiveData
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ExportUserDataHelper
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.utils.ThemeUtils
import com.zoho.notebook.views.ExportNotebookDataView

class ExportNotebookDataActivity : BaseActivity(), ComposeClickListener {
    /**
     * Lazy because isRefresh is declared below: the helper is first built on first use, after
     * construction has initialised isRefresh.
     */
    private val exportDataHelper by lazy { ExportUserDataHelper(isRefresh) }
    private val isRefresh = MutableLiveData<Boolean>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1040 && data != null) {
            // A missing actionType reads as -1, which matches no branch, so nothing happens.
            when (data.getIntExtra("actionType", -1)) {
                83 -> {
                    exportDataHelper.processDownloadExport(this)
                }
                88 -> {
                    exportDataHelper.exportNotebookData(this, "HTML")
                }
                89 -> {
                    exportDataHelper.exportNotebookData(this, "ZNOTE")
                }
            }
        }
    }

    override fun onClick(viewId: String) {
        if (viewId == "HOME") finish() else exportDataHelper.handleExportOptions(uiOpenUtil, this, viewId)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContent so the dark style is in place when the view is
        // composed.
        if (ThemeUtils.isDarkMode(this)) setTheme(R.style.AppTheme_Dark)
        setContent {
            ExportNotebookDataView(
                this,
                isRefresh,
                this,
                NoteBookApplication.getInstance().userPreferences
            )
        }
    }
}

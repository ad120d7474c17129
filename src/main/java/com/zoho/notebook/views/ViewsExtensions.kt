package com.zoho.notebook.views

import android.view.View
import android.view.animation.AnimationUtils
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener

/**
 * Tablet settings: pushes the export screen (ExportNotebookDataView in a ComposeView) over the
 * settings container, pinned to its edges and slid in from the right like the other settings
 * views. Its clicks ("HOME" and the export options) go to clickListener.
 */
@OptIn(ExperimentalMaterialApi::class)
fun SettingsViewNavBar.showExportDataView(refreshStatus: MutableLiveData<Boolean>, clickListener: ComposeClickListener) {
    val container = parentView ?: return
    val exportDataView = ComposeView(context)
    exportDataView.setContent {
        ExportNotebookDataView(
            exportDataView.context,
            refreshStatus,
            clickListener,
            NoteBookApplication.getInstance().userPreferences
        )
    }
    container.addView(exportDataView)
    applyConstraints(container, exportDataView)
    exportDataView.visibility = View.VISIBLE
    exportDataView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_from_right))
}

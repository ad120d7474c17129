/*
 * Turns a fetched export status into a fresh UI state and copies the progress flags into user
 * preferences, so the stored flags and the on-screen state agree.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus

class ExportStatusCallback(
    private val userPreferences: UserPreferences,
    private val mExportDataUiState: MutableState<ExportDataUiState?>
) : APIUtilCallbackImpl() {

    override fun onExportStatusFetched(exportStatus: APIExportStatus?) {
        // A null status leaves both the preferences and the current UI state untouched.
        if (exportStatus != null) {
            val state = ExportDataUiState()
            state.apiExportStatus = exportStatus
            val exportStatusCode = exportStatus.export_status
            // Code 11 marks in progress and 12 marks completed; any other code still publishes the
            // new state with the status attached, but does not set its flags or change
            // preferences.
            if (exportStatusCode != 11) {
                if (exportStatusCode == 12) {
                    userPreferences.isExportCompleted = true
                    userPreferences.isExportInProgress = false
                    state.isExportCompleted = true
                    state.isExportInProgress = false
                }
            } else {
                userPreferences.isExportInProgress = true
                userPreferences.isExportCompleted = false
                state.isExportCompleted = false
                state.isExportInProgress = true
            }
            mExportDataUiState.value = state
        }
    }
}

/*
 * Holds mutable export progress flags and API status; flags start false, status null.
 */
package com.zoho.notebook.views

import com.zoho.notebook.nb_sync.sync.models.APIExportStatus

class ExportDataUiState {
    var isExportInProgress: Boolean = false
    var apiExportStatus: APIExportStatus? = null
    var isExportCompleted: Boolean = false
}

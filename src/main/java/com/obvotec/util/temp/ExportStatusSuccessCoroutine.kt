/*
 * Converts an export status response into an APIExportStatus and hands it to the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook.nb_sync.sync.models.APIExportStatus
import com.zoho.notebook_api_kit.response.ExportResponse

suspend fun exportStatusSuccessCoroutine(
    apiUtilCallback: APIUtilCallbackImpl,
    response: ExportResponse
) {
    // Absent fields become 0, 0.0 or an empty string; code and exportedId pass through unchanged,
    // and the file size is converted with toInt.
    apiUtilCallback.onExportStatusFetched(
        APIExportStatus(
            response.code,
            response.downloadExpiresTime?:0,
            response.exportedId,
            response.exportInitiatedTime?:0,
            response.exportStatus?:0,
            response.exportedFileSize?.toInt()?:0,
            response.completionPercentage?:0.0,
            response.exportedTime?:0,
            response.message?:"",
            response.status?:"",
        )
    )
}

/*
 * Logs a failed imported-note detail fetch, substituting a generic exception when the error
 * response carries none.
 */
package com.obvotec.viewmodel

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.response.ErrorResponse

/**
 * Ports the error callback used by [ZSyncVM.fetchAndPersistImportedNote].
 */
internal class ImportedNoteFetchError {
    suspend operator fun invoke(error: ErrorResponse) {
        Log.logException(error.exception ?: Exception("import note detail fetch failed"))
    }
}

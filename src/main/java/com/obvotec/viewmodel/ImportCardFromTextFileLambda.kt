/*
 * Checks that a text file exists and is readable, then passes its path and name to
 * importCardFromFileViaUds. A missing or unreadable file, or any thrown exception, calls onError
 * with two nulls on the main thread.
 */
package com.obvotec.viewmodel

import com.zoho.notebook.nb_core.log.Log
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ZSyncVM.importCardFromTextFileLambda(
    filePath: String,
    contentType: String,
    onSuccess: () -> Unit,
    onError: (message: String?, errorResponse: ErrorResponse?) -> Unit
) {
    try {
        val file = File(filePath)
        if (!file.exists() || !file.canRead()) {
            withContext(Dispatchers.Main) {
                onError(null, null)
            }
            return
        }

        // Only the last path segment is used as the file name.
        val fileName = file.name
        importCardFromFileViaUds(filePath, fileName, contentType, onSuccess, onError)
    } catch (e: Exception) {
        Log.logException(e)
        withContext(Dispatchers.Main) {
            onError(null, null)
        }
    }
}

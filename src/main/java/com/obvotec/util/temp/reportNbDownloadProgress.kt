/*
 * Passes a note-version download progress value unchanged to the UDS progress callback.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

internal fun reportNbDownloadProgress(
    apiUtilCallback: APIUtilAdapter,
    progress: Int
) {
    apiUtilCallback.onUDSResourceDownloadProgress(progress)
}

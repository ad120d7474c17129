/*
 * Passes a version download progress value straight to the same UDS progress callback.
 */
package com.obvotec.util.temp

import com.obvotec.util.temp.APIUtil.APIUtilAdapter

internal fun reportVersionDownloadProgress(
    apiUtilCallback: APIUtilAdapter,
    progress: Int
) {
    apiUtilCallback.onUDSResourceDownloadProgress(progress)
}

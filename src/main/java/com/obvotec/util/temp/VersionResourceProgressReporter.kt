/*
 * Forwards one progress value, fixed at construction, to the adapter's
 * onUDSResourceDownloadProgress callback.
 */
package com.obvotec.util.temp

internal class VersionResourceProgressReporter(private val callback: APIUtil.APIUtilAdapter,
                                          private val progress: Int) {
    fun report() {
        callback.onUDSResourceDownloadProgress(progress)
    }
}

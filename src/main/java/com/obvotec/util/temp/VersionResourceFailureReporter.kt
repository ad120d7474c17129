/*
 * Reports a failure to the adapter through onFailure with the fixed code -1.
 */
package com.obvotec.util.temp

internal class VersionResourceFailureReporter(private val callback: APIUtil.APIUtilAdapter) {
    fun report() {
        callback.onFailure(-1)
    }
}

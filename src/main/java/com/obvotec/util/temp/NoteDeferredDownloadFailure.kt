/*
 * Reports a failed deferred download to the adapter as failure code -1.
 */
package com.obvotec.util.temp

class NoteDeferredDownloadFailure(private val callback: APIUtil.APIUtilAdapter) {

    fun run() {
        callback.onFailure(-1)
    }
    
}

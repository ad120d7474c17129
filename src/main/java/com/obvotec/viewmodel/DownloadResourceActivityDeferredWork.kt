/*
 * Invoking this suspending work object with no arguments always throws NullPointerException.
 */
package com.obvotec.viewmodel

class DownloadResourceActivityDeferredWork {
    suspend operator fun invoke() {
        throw NullPointerException()
    }
}

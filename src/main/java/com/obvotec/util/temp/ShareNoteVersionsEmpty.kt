/*
 * Reports an empty version list to the broker adapter as a failure with null code.
 */
package com.obvotec.util.temp

suspend fun PrivateSharingCloudBroker.shareNoteVersionsEmpty() {
    adapter?.onFailure(null)
}

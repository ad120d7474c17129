/*
 * Forwards an unshare failure to the adapter as onFailure without code.
 */
package com.obvotec.util.temp

suspend fun PrivateSharingCloudBroker.unshareNoteFailure() {
    adapter?.onFailure(null)
}

/*
 * Forwards a successful share deletion to the adapter's onShareDeleteSuccess callback.
 */
package com.obvotec.util.temp

suspend fun PrivateSharingCloudBroker.unshareNoteDeleteSuccess() {
    adapter?.onShareDeleteSuccess()
}

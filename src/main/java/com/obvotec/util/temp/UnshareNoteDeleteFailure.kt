/*
 * Forwards a failed share deletion to the adapter, passing no code.
 */
package com.obvotec.util.temp

suspend fun PrivateSharingCloudBroker.unshareNoteDeleteFailure() {
    adapter?.onFailure(null)
}

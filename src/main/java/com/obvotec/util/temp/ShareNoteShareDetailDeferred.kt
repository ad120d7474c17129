/*
 * Delegates to getShareNoteShareDetailFlow for rId, with null as its second argument.
 */
package com.obvotec.util.temp

suspend fun PrivateSharingCloudBroker.shareNoteShareDetailDeferred(rId: String) {
    getShareNoteShareDetailFlow(rId, null)
}

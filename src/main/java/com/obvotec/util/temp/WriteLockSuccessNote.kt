/*
 * Reports a granted write lock for the note, passing -1 as size.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote

suspend fun PrivateSharingCloudBroker.writeLockSuccessNote(note: ZNote) {
    adapter?.onWriteLockSuccess(-1L, note)
}

/*
 * Connects the temp-note download handler back to the broker. When a version download has become a
 * TempNote, the note is forwarded to the broker's adapter.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_sync.sync.helper.TempNoteDownloadHandler

class SharedNoteVersionDownloadListener (broker: PrivateSharingCloudBroker) : TempNoteDownloadHandler.TempNoteDownloadHandlerListener {

    private val broker = broker

    override fun onTempNoteDownloaded(tempNote: TempNote) {
        // The adapter is read when the download finishes, not when the listener is built, so a
        // null adapter then drops the note.
        broker.adapter?.onShareNoteVersionsDownload(tempNote)
    }

}

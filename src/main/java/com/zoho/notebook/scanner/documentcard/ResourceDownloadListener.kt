/*
 * Turns download requests from note content into sync commands on the fragment: resource downloads
 * by id, temporary resource downloads keyed by a joined string, and structured content downloads.
 * The browser image callbacks do nothing.
 */
package com.zoho.notebook.scanner.documentcard

import com.zoho.notebook.interfaces.MixedNoteResourceDownloadListener
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_core.sync.SyncType

class ResourceDownloadListener(val fragment: DocumentFragment) : MixedNoteResourceDownloadListener {

    override fun onResourceDownload(originalId: Long) {
        fragment.sendSyncCommand(SyncType.SYNC_DOWNLOAD_RESOURCE, originalId, false)
    }

    override fun onBrowserImageResourceDownload(resourceId: Long) {

    }

    override fun onBrowserEncodeImageFileSave(imageResource: ZResource?) {

    }

    override fun onTempResourceDownload(imageRemoteId: String?, mimeType: String) {
        // Nothing is sent when the fragment has no note open.
        fragment.mZNote?.let {
            // notebookRemoteId|noteRemoteId|imageRemoteId
            val uri = "${it.zNotebook!!.remoteId}|${fragment.mZNote!!.remoteId}|$imageRemoteId"
            fragment.sendSyncCommand(SyncType.SYNC_DOWNLOAD_TEMP_RESOURCE, uri, false)
        }
    }

    override fun onStructuredContentDownload(id: Long) {
        fragment.sendSyncCommand(421, id, false)
    }
}

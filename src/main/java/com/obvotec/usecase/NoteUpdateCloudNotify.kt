/*
 * Forwards an updated note to the current screen's cloud adapter on the main dispatcher, first
 * copying the API-kit version metadata into the data-layer VersionNote type the adapter expects.
 */
package com.obvotec.usecase

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.response.VersionNote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun notifyNoteUpdate(note: ZNote, versionNote: VersionNote?) {
    withContext(Dispatchers.Main) {
        ZSyncEventHandlingUseCase.getCurrentScreenCA().also {
            Log.d("CloudAdapter", "Cloud adapter - onNoteUpdate: $it")
            it?.also {
                // A null incoming version stays null, so the adapter still gets the update without
                // version details; the copy is built only when an adapter exists.
                val newVersionNote = versionNote?.let { incomingUnoteversion ->
                    com.zoho.notebook.nb_data.zusermodel.VersionNote().also {
                        it.appName = incomingUnoteversion.appName
                        it.appVersion = incomingUnoteversion.appVersion
                        it.platform = incomingUnoteversion.platform
                        it.platformVersion = incomingUnoteversion.platformVersion
                        it.deviceName = incomingUnoteversion.deviceName
                        it.manufacturer = incomingUnoteversion.manufacturer
                        it.model = incomingUnoteversion.model
                        it.comment = incomingUnoteversion.comment
                        it.deviceType = incomingUnoteversion.deviceType
                        // zuid is copied only when non-null, which leaves the new object's own
                        // default in place otherwise.
                        incomingUnoteversion.zuid?.also { id -> it.zuid = id }
                    }
                }
                it.onNoteUpdate(note, newVersionNote)
            }
        }
    }
}

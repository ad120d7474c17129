/*
 * Collects helpers used around note uploads: a callback contract for note creation, success and
 * failure; a no-op adapter; and companion functions. getVersionNote fills a VersionNote with app,
 * device, platform and user id values. updateResourceJson and updateNoteInfoWithDeleted bring a
 * note's local resources in line with the embedResources list of a server note card, and every
 * change goes through the ZNoteDataHelper passed in.
 */
package com.obvotec.util.temp

import android.os.Build
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_sync.sync.models.APIError
import com.zoho.notebook_api_kit.response.VersionNote
import com.zoho.notebook_api_kit.response.ZNNoteCard
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class NoteCloudBroker {

interface Callback {
    fun onNoteCreated(zNote: ZNote)
    fun onSuccess()
    fun onFailure(responseCode: Int?, apiError: APIError?)
}

/**
 * Every method is empty, so subclasses override only the events they need.
 */
abstract class CallbackAdapter : Callback {
    override fun onNoteCreated(zNote: ZNote) {}
    override fun onSuccess() {}
    override fun onFailure(responseCode: Int?, apiError: APIError?) {}
}

companion object {

    fun getVersionNote(): VersionNote {
        return VersionNote().apply {
            appName = "Notebook"
            appVersion = "6.9.5"
            // Tablet detection reads the application instance's context.
            deviceType = if (DisplayUtils.isTablet(NoteBookBaseApplication.getInstance().applicationContext)) "TABLET" else "PHONE"
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val product = Build.PRODUCT
            // Device strings are URL-encoded as UTF-8, and deviceName reuses the model; if
            // encoding throws, any field not yet assigned stays unset and the exception is only
            // logged.
            try {
                this.manufacturer = URLEncoder.encode(manufacturer, "utf-8")
                this.model = URLEncoder.encode(model, "utf-8")
                this.deviceName = URLEncoder.encode(model, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                Log.logException(e)
            }
            platform = "Android"
            platformVersion = Build.VERSION.RELEASE
            val zuid = NoteBookBaseApplication.getInstance().loginPreferences.getZuid()
            // An empty or null zuid becomes 0; otherwise "12345" gives 12345, and non-numeric text
            // makes toLong throw NumberFormatException.
            if (TextUtils.isEmpty(zuid)) {
                this.zuid = 0L
            } else {
                this.zuid = zuid.toLong()
            }
        }
    }

    /**
     * Gives the note's resources the remote ids the server returned for them, matched by remote id
     * or, for resources not yet created remotely, by name.
     */
    fun updateResourceJson(noteCard: ZNNoteCard, note: ZNote, dataHelper: ZNoteDataHelper) {
        // If the card has no embedResources, nothing changes.
        val embedResources = noteCard.embedResources ?: return
        for (resource in note.resources ?: emptyList()) {
            // Resources that have a remote id match by id, and those without one match by name;
            // when two embeds share a name, the first one wins.
            val embedResource = embedResources.firstOrNull {
                (!TextUtils.isEmpty(resource.remoteId) && it.resourceId == resource.remoteId) ||
                        (TextUtils.isEmpty(resource.remoteId) && it.name == resource.name)
            } ?: continue
            // Only a non-empty id that differs from the current one is written, so unchanged
            // resources are not saved again.
            if (!TextUtils.isEmpty(embedResource.resourceId) && embedResource.resourceId != resource.remoteId) {
                resource.remoteId = embedResource.resourceId
                dataHelper.saveResource(resource)
            }
        }
    }

    /**
     * Stores the updated card's id and synced status on the note and removes the local resources
     * the server no longer lists.
     */
    fun updateNoteInfoWithDeleted(noteCard: ZNNoteCard, note: ZNote, dataHelper: ZNoteDataHelper) {
        dataHelper.refreshNote(note)
        // An empty card id keeps the existing remoteId, but the status still becomes 19 and the
        // note is still saved.
        if (!TextUtils.isEmpty(noteCard.notecardId)) {
            note.remoteId = noteCard.notecardId
        }
        note.constructiveSyncStatus = 19
        dataHelper.saveNote(note)
        val embedResources = noteCard.embedResources ?: return
        // Each embed's resourceId and its non-empty originalResourceId both count as present, so a
        // resource known by either id is kept.
        val remoteResourceIds = HashSet<String?>()
        for (embedResource in embedResources) {
            remoteResourceIds.add(embedResource.resourceId)
            if (!TextUtils.isEmpty(embedResource.originalResourceId)) {
                remoteResourceIds.add(embedResource.originalResourceId)
            }
        }
        // The loop runs over a copy so that removals cannot disturb iteration; resources with no
        // remote id are never removed here.
        for (resource in ArrayList(note.resources ?: emptyList())) {
            if (!TextUtils.isEmpty(resource.remoteId) && !remoteResourceIds.contains(resource.remoteId)) {
                dataHelper.removeResource(resource)
            }
        }
    }
}

}

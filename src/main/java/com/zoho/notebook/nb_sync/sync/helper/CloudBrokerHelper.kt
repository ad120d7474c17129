/*
 * Maps server sync data onto the local note store. getSyncCapsuleForOperationType takes one change
 * packet and lets CloudSyncPacketHandler pick a callback on an inline CloudAdapter. That callback
 * edits local notebooks, notes, collections, covers, resources and reminders through
 * zNoteDataHelper, then queues follow-up ZSyncCapsules on the SyncHandler and notifies it. The
 * create and copy methods turn fetched API objects into new or refreshed local records and save
 * them, looking up parents by remote id first. optimizeSyncPackets drops repeated packets before
 * they are applied, and updateWidget refreshes the home-screen widgets after note changes.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.ColorUtil
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toDate
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.R
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZBoard
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_reminder.reminder.ReminderManager
import com.zoho.notebook.nb_reminder.reminder.ZReminderUtils
import com.zoho.notebook.nb_sync.sync.CloudAdapter
import com.zoho.notebook.nb_sync.sync.CloudSyncPacketHandler
import com.zoho.notebook.nb_sync.sync.util.SyncUtils
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.nb_sync.sync.models.APICover
import com.zoho.notebook.nb_sync.sync.models.APINoteBook
import com.zoho.notebook.nb_sync.sync.models.APINoteCard
import com.zoho.notebook.nb_sync.sync.models.APINoteboard
import com.zoho.notebook.nb_sync.sync.models.APIReminder
import com.zoho.notebook.nb_sync.sync.models.APIResourceResponse
import com.zoho.notebook.nb_sync.sync.models.APITag
import com.zoho.notebook.nb_sync.sync.models.CloudSyncPacket

import java.util.ArrayList
import java.util.Date
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All reads and writes go through zNoteDataHelper. syncCapsuleHelper supplies the capsules that
 * get queued, and copy also asks it for pending capsules by model id and type. context is used for
 * widget broadcasts, HTML short-content parsing and ReminderManager.
 */
class CloudBrokerHelper(private val context: Context, val zNoteDataHelper: ZNoteDataHelper, private val syncCapsuleHelper: ZSyncCapsuleHelper) {

    /**
     * Builds a non-stock, untrashed cover from the packet's resourceName and resourceId, with both
     * sync statuses 19 and status 8004. It is saved at once, so onCoverCreate can put the cover's
     * id into the capsule it queues.
     */
    private fun createCoverUsingAPIObject(cloudSyncPacket: CloudSyncPacket) : ZCover {
        val noteBookCover = ZCover()
        noteBookCover.trashed = false
        noteBookCover.constructiveSyncStatus = 19
        noteBookCover.destructiveSyncStatus = 19
        noteBookCover.status = 8004
        noteBookCover.name = cloudSyncPacket.resourceName
        noteBookCover.remoteId = cloudSyncPacket.resourceId
        noteBookCover.stock = false
        zNoteDataHelper.saveCover(noteBookCover)
        return noteBookCover
    }

    /**
     * Returns null when a notebook with the packet's resourceId already exists, so a repeated
     * create packet adds no second row. onNoteBookCreate queues a capsule only when it gets a
     * notebook back.
     */
    private fun createNotebookUsingAPIObject(cloudSyncPacket: CloudSyncPacket): ZNotebook? {
        if (zNoteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.resourceId) == null) {
            val noteBook = ZNotebook()
            noteBook.title = cloudSyncPacket.cloudSyncPacketProperty.name
            noteBook.longitude = cloudSyncPacket.cloudSyncPacketProperty.longitude.toString()
            noteBook.latitude = cloudSyncPacket.cloudSyncPacketProperty.latitude.toString()

            // If no cover matches the packet's coverId, a placeholder cover with just that remote
            // id, a generated file name and status 8004 is saved and attached. It is filled in
            // later.
            val noteBookCover = zNoteDataHelper.getNoteBookCoverForRemoteId(cloudSyncPacket.cloudSyncPacketProperty.coverId)
            if (noteBookCover == null) {
                val cover = ZCover()
                cover.remoteId = cloudSyncPacket.cloudSyncPacketProperty.coverId
                cover.stock = false
                cover.name = StorageUtils.getFileName()
                cover.status = 8004
                zNoteDataHelper.saveCover(cover)
                noteBook.zCover = cover
            } else {
                noteBook.zCover = noteBookCover
            }
            AccountUtil()
            NoteBookBaseApplication.getInstance().appDataHelper
            // The new notebook takes the packet's resourceId as its remote id, both sync statuses
            // 19, and deletable, dirty, untrashed flags.
            noteBook.remoteId = cloudSyncPacket.resourceId
            noteBook.constructiveSyncStatus = 19
            noteBook.destructiveSyncStatus = 19
            noteBook.deletable = true

            noteBook.dirty = true
            noteBook.removed = false
            noteBook.trashed = false
            Log.d("SortOrderLog", "Notebook created with sort order 0.0 in cloudBrokerHelper")
            // The notebook is saved first, and then its view and search data are refreshed from
            // the saved record.
            zNoteDataHelper.saveNoteBook(noteBook)

            zNoteDataHelper.updateViewPojoAndSearchPojo(noteBook)
            return noteBook
        } else {
            return null
        }
    }

    /**
     * Creates a bare tag that carries only the packet's resource id and the 19 statuses. The id
     * returned by saveTag is written back onto the object.
     */
    private fun createTag(cloudSyncPacket: CloudSyncPacket): ZTag {
        val tag = ZTag()
        tag.removed = false
        tag.remoteId = cloudSyncPacket.resourceId
        tag.destructiveSyncStatus = 19
        tag.constructiveSyncStatus = 19
        tag.id = zNoteDataHelper.saveTag(tag)
        return tag
    }

    /**
     * Linear scan that compares operation name, resource type and resource id, ignoring case.
     * Example: a kept packet (edit, note, abc) matches a new (EDIT, NOTE, ABC), so this returns
     * true. If the new packet has any of the three fields empty, the loop breaks at the first
     * entry and returns false. The scan also stops at the first kept packet with an empty field,
     * so entries after it are not compared.
     */
    private fun isAlreadyAvailable(cloudSyncPacket: CloudSyncPacket, optimizedList: List<CloudSyncPacket>) : Boolean {
        for (item in optimizedList) {
            if (TextUtils.isEmpty(item.operationName)
                    || TextUtils.isEmpty(cloudSyncPacket.operationName)
                    || TextUtils.isEmpty(item.resourceType)
                    || TextUtils.isEmpty(cloudSyncPacket.resourceType)
                    || TextUtils.isEmpty(item.resourceId)
                    || TextUtils.isEmpty(cloudSyncPacket.resourceId)) {
                break
            }
            if (item.operationName.equals(cloudSyncPacket.operationName,true) && item.resourceType.equals(cloudSyncPacket.resourceType,true) && item.resourceId.equals(cloudSyncPacket.resourceId,true)) {
                Log.d("SyncManager","Optimize Scheme 1")
                return true
            }
        }
        return false
    }

    /**
     * Applies a packet to an existing notebook only when its constructiveSyncStatus is exactly 19.
     * A missing notebook, or any other status, leaves everything as it is.
     */
    private fun updateNotebookUsingAPIObject(cloudSyncPacket: CloudSyncPacket) {
        val noteBook = zNoteDataHelper.getNoteBookForRemoteId(cloudSyncPacket.resourceId)
        if (noteBook != null) {
            if (noteBook.constructiveSyncStatus != null && noteBook.constructiveSyncStatus == 19) {
                // With no property block the method returns before anything is saved, even if the
                // packet has a resourceName.
                if (cloudSyncPacket.cloudSyncPacketProperty == null) return
                // The title and cover change only when the packet carries non-empty values. Empty
                // fields keep the local ones.
                if (!TextUtils.isEmpty(cloudSyncPacket.resourceName)) {
                    noteBook.title = cloudSyncPacket.resourceName
                }
                if (!TextUtils.isEmpty(cloudSyncPacket.cloudSyncPacketProperty.coverId)) {
                    val noteBookCover = zNoteDataHelper.getNoteBookCoverForRemoteId(cloudSyncPacket.cloudSyncPacketProperty.coverId)
                    // Same placeholder-cover pattern as createNotebookUsingAPIObject, except that
                    // stock is not set here.
                    if (noteBookCover == null) {
                        val cover = ZCover()
                        cover.name = StorageUtils.getFileName()
                        cover.status = 8004
                        cover.remoteId = cloudSyncPacket.cloudSyncPacketProperty.coverId
                        zNoteDataHelper.saveCover(cover)
                        noteBook.zCover = cover
                    } else {
                        noteBook.zCover = noteBookCover
                    }
                }
                noteBook.dirty = true
                zNoteDataHelper.saveNoteBook(noteBook)
                zNoteDataHelper.updateViewPojoAndSearchPojo(noteBook)
            }
        }
    }

    /**
     * Posts to the main looper with a 3000 ms delay and sends two APPWIDGET_UPDATE broadcasts.
     * Each call posts its own runnable, so a burst of note packets gives one pair of broadcasts
     * per call.
     */
    private fun updateWidget() {
        Handler(Looper.getMainLooper()).postDelayed({
            var intent = Intent(context, NoteBookBaseApplication.getWidgetNotesActivity())
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            context.sendBroadcast(intent)
            // The checklist widget broadcast carries the ids of every checklist widget instance
            // that AppWidgetManager reports for that component. The notes widget broadcast before
            // it carries no ids.
            intent = Intent(context, NoteBookBaseApplication.getChecklistWidgetActivity())
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, NoteBookBaseApplication.getChecklistWidgetActivity())))
            context.sendBroadcast(intent)
        }, 3000L)
    }

    /**
     * Applies one server sync packet: CloudSyncPacketHandler dispatches it to the callbacks below,
     * which create, update or remove the local models and queue follow-up sync capsules. With a
     * null syncHandler (initial sync) the models are still updated but nothing is queued or
     * notified.
     */
    fun getSyncCapsuleForOperationType(cloudSyncPacket: CloudSyncPacket, syncHandler: SyncHandler?) {
        // property is read from the packet once. Some callbacks below use it with ?. and others
        // dereference it directly.
        val property = cloudSyncPacket.cloudSyncPacketProperty
        // Uses a fresh ZSyncCapsule, not one from syncCapsuleHelper, to tell the handler about a
        // changed model. It always attaches the packet and does nothing when syncHandler is null.
        fun notifyUi(modelId: Long?, syncObject: Any?) {
            val capsule = ZSyncCapsule()
            capsule.modelId = modelId
            capsule.syncObject = syncObject
            capsule.cloudSyncPacket = cloudSyncPacket
            syncHandler?.notify(capsule)
        }
        // Queues a follow-up capsule of the given type and priority. syncObject is set only when
        // non-null, and the packet is attached unless withPacket is false. Example: queue(309, 1,
        // id) carries id and packet; queue(300, 5, id, notebook, false) carries id and notebook
        // but no packet.
        fun queue(syncType: Int, priority: Int, modelId: Long?, syncObject: Any? = null, withPacket: Boolean = true) {
            if (syncHandler == null) return
            val capsule = syncCapsuleHelper.getSyncCapsule(syncType, priority)
            capsule.modelId = modelId
            if (syncObject != null) capsule.syncObject = syncObject
            if (withPacket) capsule.cloudSyncPacket = cloudSyncPacket
            syncHandler.addNewSyncItem(capsule)
        }
        // Moves a notebook's modified date forward to the given time, never back.
        fun touchNotebook(notebook: ZNotebook?, time: Long) {
            // Example: stored date 5000 and time 4000 leave the notebook unsaved; stored 5000 and
            // time 6000 set it to 6000 and save it. A null stored date is always replaced, and a
            // null notebook is ignored.
            if (notebook != null && (notebook.lastModifiedDate == null || notebook.lastModifiedDate.time < time)) {
                notebook.lastModifiedDate = Date(time)
                zNoteDataHelper.saveNoteBook(notebook)
            }
        }
        fun cancelReminderNotifications(note: ZNote) {
            // Each reminder's notification is cancelled by its model type and note id. A note with
            // a null reminders list is skipped.
            note.reminders?.forEach { ZReminderUtils.cancelNotification(it.modelType, it.noteId) }
        }

        // CloudSyncPacketHandler gets the adapter, the packet and the data helper, and calls the
        // adapter callback that matches the packet. Most callbacks return true.
        // onMigrationFinished, the two download callbacks, onReminderRead, onReminderCreate and
        // onSmartContentUpdate return false.
        CloudSyncPacketHandler(object : CloudAdapter() {

            override fun onNoteBookCreate(notebook: ZNotebook?): Boolean {
                // A known notebook is queued as is. An unknown one is built from the packet. If
                // that returns null because a notebook with the resource id already exists,
                // nothing is queued.
                val zNotebook = notebook ?: createNotebookUsingAPIObject(cloudSyncPacket)
                if (zNotebook != null) queue(107, 5, zNotebook.id)
                return true
            }

            override fun onNoteBookTrash(notebook: ZNotebook?): Boolean {
                // A notebook already marked trashed is left alone, so a repeated packet does nothing.
                if (notebook != null && notebook.trashed != true) {
                    // deleteNotebookUsingAPIObject looks the notebook up again by the packet's
                    // resource id before setting trashed, and the UI is then told about the
                    // notebook passed in.
                    deleteNotebookUsingAPIObject(cloudSyncPacket)
                    notifyUi(notebook.id, notebook)
                }
                return true
            }

            override fun onNoteBookDelete(notebook: ZNotebook?, action: String?): Boolean {
                if (notebook != null) {
                    // The notebook is removed locally and the UI notified. Nothing is queued back,
                    // and an unknown notebook is ignored.
                    zNoteDataHelper.removeNotebook(notebook)
                    notifyUi(notebook.id, notebook)
                }
                return true
            }

            override fun onNoteBookUpdate(notebook: ZNotebook?): Boolean {
                // Runs even for a null notebook, because it does its own lookup by remote id.
                // Notifying and queuing 107 happen only when the handler resolved a notebook.
                updateNotebookUsingAPIObject(cloudSyncPacket)
                if (notebook != null) {
                    notifyUi(notebook.id, notebook)
                    queue(107, 5, notebook.id)
                }
                return true
            }

            override fun onNoteBookRestore(notebook: ZNotebook?): Boolean {
                if (notebook != null) {
                    // Only a notebook still marked trashed is untrashed and queued as 300 with the
                    // notebook object and no packet. An untrashed one gets nothing.
                    if (notebook.trashed == true) {
                        zNoteDataHelper.markNoteBookAsUnTrashed(notebook)
                        notifyUi(notebook.id, notebook)
                        queue(300, 5, notebook.id, notebook, false)
                    }
                } else {
                    // Unknown notebook: the queued item carries only the packet.
                    queue(107, 5, null)
                }
                return true
            }

            override fun onNoteCreate(note: ZNote?): Boolean {
                // The packet carries no card data here, so a missing note is created as a
                // placeholder in its notebook and its content comes from the queued fetch.
                if (note == null) {
                    if (zNoteDataHelper.getNoteBookForRemoteId(property.parentId) == null) {
                        val zNotebook = zNoteDataHelper.createNotebook(property.parentId)
                        // A missing parent notebook is created and queued before the note, so it
                        // exists by the time createNote uses property.parentId.
                        queue(107, 5, zNotebook.id)
                    }
                    val zNote = zNoteDataHelper.createNote(cloudSyncPacket.resourceId, property.parentId)
                    // The parent notebook's modified date moves up to the packet's operation time,
                    // and the placeholder is queued as 309 at priority 1.
                    touchNotebook(zNote.zNotebook, cloudSyncPacket.operationTime)
                    queue(309, 1, zNote.id)
                    notifyUi(zNote.id, zNote)
                }
                // Widgets are refreshed whether or not a note was created, including when the note
                // already existed.
                updateWidget()
                return true
            }

            override fun onNoteDelete(note: ZNote?, action: String?): Boolean {
                if (note != null) {
                    // The group is removed first, while the note still references it.
                    zNoteDataHelper.removeNoteGroup(note.zNoteGroup)
                    zNoteDataHelper.removeNote(note)
                    notifyUi(note.id, note)
                    // Reminder notifications are cancelled after removal, using the reminders
                    // still held on the in-memory note.
                    cancelReminderNotifications(note)
                }
                updateWidget()
                return true
            }

            override fun onNoteTrash(note: ZNote?): Boolean {
                if (note != null) {
                    val collectionRemoteId = property?.parentId
                    // Ungrouped first only when the packet's parent names a collection known locally.
                    if (!TextUtils.isEmpty(collectionRemoteId) && zNoteDataHelper.getNoteGroupForRemoteId(collectionRemoteId) != null) {
                        zNoteDataHelper.unGroupTrashedNote(note, true)
                    }
                    // Order: the note is marked deleted, then flagged dirty and saved, and only
                    // then is its group marked deleted.
                    zNoteDataHelper.markNoteDeleted(note)
                    note.dirty = true
                    zNoteDataHelper.saveNote(note)
                    zNoteDataHelper.markNoteGroupDeleted(note.zNoteGroup)
                    notifyUi(note.id, note)
                    cancelReminderNotifications(note)
                }
                updateWidget()
                return true
            }

            override fun onNoteUpdate(note: ZNote?, onlyDifferentVersion: VersionNote?): Boolean {
                // A known note is queued as 309, the UI notified and its notebook's date moved
                // forward. The unknown-note path below queues only, with no notify and no date
                // change.
                if (note != null) {
                    queue(309, 1, note.id)
                    notifyUi(note.id, note)
                    touchNotebook(note.zNotebook, cloudSyncPacket.operationTime)
                } else {
                    // An update for an unknown note creates a placeholder and queues a fetch.
                    val zNote = zNoteDataHelper.createNote(cloudSyncPacket.resourceId, property.parentId)
                    queue(309, 1, zNote.id)
                }
                updateWidget()
                return true
            }

            override fun onNoteConflicted(note: ZNote?): Boolean {
                if (note != null) {
                    // The conflict flag is stored on the note and the note marked dirty. Nothing
                    // is queued.
                    note.conflicted = true
                    note.dirty = true
                    zNoteDataHelper.saveNote(note)
                    notifyUi(note.id, note)
                }
                return true
            }

            override fun onResourceUpdate(res: ZResource?, action: String?): Boolean {
                if (res != null) {
                    // The resource's status goes back to 8004 and is saved before a 400 capsule
                    // for its id is queued at priority 1.
                    res.status = 8004
                    zNoteDataHelper.saveResource(res)
                    queue(400, 1, res.id)
                }
                return true
            }

            override fun onResourceDelete(res: ZResource?, action: String?): Boolean {
                // removeResource also puts the resource's files in garbage.
                if (res != null) zNoteDataHelper.removeResource(res)
                return true
            }

            override fun onRemoveFromGroup(note: ZNote?): Boolean {
                if (note != null) {
                    // Ungrouping uses flag false. The notebook date is then set straight to the
                    // operation time, without the forward-only check in touchNotebook, so it can
                    // move backwards.
                    zNoteDataHelper.unGroupNote(note, false)
                    if (note.zNotebook != null) {
                        note.zNotebook.lastModifiedDate = Date(cloudSyncPacket.operationTime)
                        zNoteDataHelper.saveNoteBook(note.zNotebook)
                    }
                    notifyUi(note.id, note)
                }
                return true
            }

            override fun onAddToGroup(note: ZNote?): Boolean {
                // The destination collection is found by destination_id. If it is unknown, the
                // packet is dropped and true returned.
                val zNoteGroup = zNoteDataHelper.getNoteGroupForRemoteId(property?.destination_id) ?: return true
                var zNote = note
                if (zNote == null) {
                    // For a missing note, the group's notebook is refreshed and a placeholder note
                    // is created under that notebook's remote id, then queued as 309 for its
                    // content.
                    zNoteDataHelper.refreshNotebook(zNoteGroup.zNotebook)
                    zNote = zNoteDataHelper.createNote(cloudSyncPacket.resourceId, zNoteGroup.zNotebook?.remoteId)
                    queue(309, 1, zNote.id)
                }
                // Example: note date 2000 and group date 1000 give the group the operation time.
                // Note date 500 and group date 1000 give an empty group 500, and a non-empty group
                // keeps 1000. The group is saved whenever both dates are present.
                if (zNote.lastModifiedDate != null && zNoteGroup.lastModifiedDate != null) {
                    if (zNote.lastModifiedDate.time > zNoteGroup.lastModifiedDate.time) {
                        zNoteGroup.lastModifiedDate = Date(cloudSyncPacket.operationTime)
                    } else if (zNoteGroup.notes.isNullOrEmpty()) {
                        zNoteGroup.lastModifiedDate = zNote.lastModifiedDate
                    }
                    zNoteDataHelper.saveNoteGroup(zNoteGroup)
                }
                // The note is attached after the group's date is settled, even when either date
                // was null.
                zNoteDataHelper.addToGroup(zNote, zNoteGroup)
                return true
            }

            override fun onNoteMove(note: ZNote?): Boolean {
                // The note is looked up again by the packet's resource id.
                val zNote = zNoteDataHelper.getNoteForRemoteId(cloudSyncPacket.resourceId) ?: return true
                val destinationId = property?.destination_id
                var nbDest = zNoteDataHelper.getNoteBookForRemoteId(destinationId)
                // A destination id that is not known locally creates and queues a placeholder
                // notebook, and no dates are touched. In every other case, including an empty
                // destination id, both notebooks are touched, and touchNotebook ignores a null
                // destination.
                if (nbDest == null && !TextUtils.isEmpty(destinationId)) {
                    nbDest = zNoteDataHelper.createNotebook(destinationId)
                    queue(107, 5, nbDest.id)
                } else {
                    touchNotebook(zNote.zNotebook, cloudSyncPacket.operationTime)
                    // The destination gets one millisecond more, so it sorts strictly newer.
                    touchNotebook(nbDest, cloudSyncPacket.operationTime + 1)
                }
                // moveNoteCard receives whatever nbDest resolved to. That is null when
                // destination_id is empty.
                zNoteDataHelper.moveNoteCard(zNote, nbDest, false)
                return true
            }

            override fun onNoteRestore(note: ZNote?): Boolean {
                if (note != null) {
                    // The note is put back with flag false, and its destructive status is set to
                    // 19 before the constructive status is checked.
                    zNoteDataHelper.putBackNote(note, false)
                    note.destructiveSyncStatus = 19
                    // Constructive 19: status reset to 8004, saved, and queued as 309 at priority
                    // 5 with the note object. Constructive 4: queued as 305 instead. Any other
                    // value queues nothing.
                    if (note.constructiveSyncStatus == 19) {
                        note.status = 8004
                        zNoteDataHelper.saveNote(note)
                        queue(309, 5, note.id, note, false)
                    } else if (note.constructiveSyncStatus == 4) {
                        queue(305, 5, note.id, note, false)
                    }
                    // The note is refreshed before its group is checked. A note with no group gets
                    // a new one in its notebook with the note's dates; otherwise the existing
                    // group is put back.
                    zNoteDataHelper.refreshNote(note)
                    if (note.zNoteGroup == null) {
                        val zNoteGroup = ZNoteGroup()
                        zNoteGroup.name = StorageUtils.getFileName()
                        zNoteGroup.zNotebook = note.zNotebook
                        zNoteGroup.lastModifiedDate = note.lastModifiedDate
                        zNoteGroup.createdDate = note.createdDate
                        zNoteDataHelper.saveNoteGroup(zNoteGroup)
                        note.zNoteGroup = zNoteGroup
                        zNoteDataHelper.saveNote(note)
                    } else {
                        zNoteDataHelper.putBackNoteGroup(note.zNoteGroup, false)
                    }
                } else {
                    // An unknown note becomes a placeholder queued as 309 with the object and no
                    // packet.
                    val zNote = zNoteDataHelper.createNote(cloudSyncPacket.resourceId, property.parentId)
                    queue(309, 5, zNote.id, zNote, false)
                }
                updateWidget()
                return true
            }

            override fun onGroupCreate(group: ZNoteGroup?): Boolean {
                // A create packet for a known group does nothing.
                if (group == null) {
                    val zNoteGroup = createGroupFromPacket()
                    notifyUi(zNoteGroup.id, zNoteGroup)
                    // The 711 capsule is queued only when the new group has a non-empty remote id.
                    if (!TextUtils.isEmpty(zNoteGroup.remoteId)) queue(711, 1, zNoteGroup.id)
                }
                return true
            }

            override fun onGroupUpdate(group: ZNoteGroup?): Boolean {
                if (group != null) {
                    // A known group is queued as 711 at priority 1, and its notebook's date moved
                    // up to the operation time.
                    queue(711, 1, group.id)
                    touchNotebook(group.zNotebook, cloudSyncPacket.operationTime)
                    notifyUi(group.id, group)
                } else {
                    // Unknown group: created from the packet, without a fetch.
                    val zNoteGroup = createGroupFromPacket()
                    notifyUi(zNoteGroup.id, zNoteGroup)
                }
                return true
            }

            private fun createGroupFromPacket(): ZNoteGroup {
                // The group is created from the packet's resource id, parent id and name. The
                // notebook date is adjusted from the new group's own date, not from the operation
                // time.
                val zNoteGroup = zNoteDataHelper.createNoteGroup(cloudSyncPacket.resourceId, property.parentId, cloudSyncPacket.resourceName)
                // The notebook's date is raised to the new group's date only if it is older.
                if (zNoteGroup.lastModifiedDate != null) touchNotebook(zNoteGroup.zNotebook, zNoteGroup.lastModifiedDate.time)
                return zNoteGroup
            }

            override fun onGroupDelete(group: ZNoteGroup?, action: String?): Boolean {
                if (group != null) {
                    // Removed only when the group and all its notes have no pending constructive sync.
                    val notesSynced = group.notes.orEmpty().all { it.constructiveSyncStatus == 19 }
                    if (!notesSynced) Log.d("Notes", "Constructive sync pending for a note in this collection. Can't delete.")
                    if (notesSynced && group.constructiveSyncStatus == 19) {
                        zNoteDataHelper.removeNoteGroup(group)
                        notifyUi(group.id, group)
                    }
                }
                return true
            }

            override fun onGroupTrash(group: ZNoteGroup?): Boolean {
                if (group != null) {
                    // The group is refreshed first, so the notes list used to mark each note
                    // deleted is the current one.
                    zNoteDataHelper.refreshNoteGroup(group)
                    zNoteDataHelper.markNoteGroupDeleted(group)
                    group.notes.orEmpty().forEach { zNoteDataHelper.markNoteDeleted(it) }
                    notifyUi(group.id, group)
                }
                return true
            }

            override fun onGroupPutBack(group: ZNoteGroup?): Boolean {
                if (group != null) {
                    // A put-back group is queued twice: 706 with the group object and no packet,
                    // then 711 with the packet.
                    zNoteDataHelper.putBackNoteGroup(group, false)
                    notifyUi(group.id, group)
                    queue(706, 5, group.id, group, false)
                    queue(711, 1, group.id)
                } else {
                    // Unknown group: its parent notebook is refreshed instead, if known.
                    val zNotebook = zNoteDataHelper.getNoteBookForRemoteId(property?.parentId)
                    // The notebook's 300 capsule carries neither an object nor the packet.
                    if (zNotebook != null) queue(300, 5, zNotebook.id, null, false)
                }
                return true
            }

            override fun onGroupMove(group: ZNoteGroup?, newnotebook: ZNotebook?): Boolean {
                if (group != null) {
                    // Same one-millisecond split as onNoteMove: the new notebook ends up strictly
                    // newer than the old one. A null newnotebook is skipped by touchNotebook.
                    touchNotebook(group.zNotebook, cloudSyncPacket.operationTime)
                    touchNotebook(newnotebook, cloudSyncPacket.operationTime + 1)
                    zNoteDataHelper.moveNoteGroup(group, newnotebook)
                    notifyUi(group.id, group)
                }
                return true
            }

            override fun onCoverCreate(cover: ZCover?): Boolean {
                // A cover is created and queued for download only when it is not known locally.
                if (cover == null) {
                    val zCover = createCoverUsingAPIObject(cloudSyncPacket)
                    // The 202 capsule carries the new cover's id and object but not the packet.
                    queue(202, 1, zCover.id, zCover, false)
                }
                return true
            }

            // An upload packet is handled exactly like a create packet.
            override fun onCoverUpload(cover: ZCover?): Boolean = onCoverCreate(cover)

            override fun onCoverDelete(cover: ZCover?, action: String?): Boolean {
                if (cover != null) {
                    // Notebooks using the cover get a random cover and are queued for update.
                    val zNotebooks = zNoteDataHelper.getNotebooksThatUseThisCover(cover)
                    zNoteDataHelper.removeNoteBookCover(cover)
                    for (zNotebook in zNotebooks.orEmpty()) {
                        zNotebook.zCover = zNoteDataHelper.getRandomNoteBookCover()
                        // Each affected notebook gets constructive status 4 and is queued as 105
                        // at priority 1 with the notebook object, so the new cover choice is sent
                        // back.
                        zNotebook.constructiveSyncStatus = 4
                        zNoteDataHelper.saveNoteBook(zNotebook)
                        queue(105, 1, zNotebook.id, zNotebook, false)
                    }
                }
                return true
            }

            override fun onUserPrefUpdate(prefKey: String?, prefValue: String?, prefUpdate: String?, update: String?): Boolean {
                // The preference values in the arguments are not applied here. A single 600
                // capsule with no model, object or packet is queued at priority 2.
                queue(600, 2, null, null, false)
                return true
            }

            override fun onUserPasswordCreateOrUpdate(): Boolean {
                // Queues 613 at priority 2 and resets appLockCertainTime to false.
                queue(613, 2, null, null, false)
                NoteBookBaseApplication.getInstance().userPreferences.appLockCertainTime = false
                return true
            }

            override fun onUserPasswordDelete(): Boolean {
                // The passcode is cleared and the old hashed password stored as empty.
                SyncUtils.clearPasscode()
                NoteBookBaseApplication.getInstance().userPreferences.oldHashPassword = ""
                return true
            }

            override fun onMigrationFinished(): Boolean {
                // The refetch flag is set, and the UI gets a capsule with null id and object but
                // with the packet.
                NoteBookBaseApplication.getInstance().userPreferences.isMigrationRefetch = true
                notifyUi(null, null)
                return false
            }

            override fun onFullSync(): Boolean {
                // Queues 108 at priority 2, then 500 after the offset reset.
                queue(108, 2, null, null, false)
                // Reset before the trash item is queued, so that item reads the reset offset.
                NoteBookBaseApplication.getInstance().userPreferences.trashOffset = 0
                queue(500, 2, null, null, false)
                return true
            }

            override fun onResourceDownload(resID: Int, res: ZResource?, downloadStatus: Int): Boolean {
                // Download completions only schedule the delayed widget refresh.
                updateWidget()
                return false
            }

            override fun onNoteDownload(result: Int, note: ZNote?): Boolean {
                updateWidget()
                return false
            }

            override fun onReminderRead(reminderDetailSummary: ZReminder?): Boolean {
                val reminder = reminderDetailSummary
                // Applied only when the packet is about the same reminder time.
                if (reminder != null && reminder.reminder_time == property?.reminder_time) {
                    ZReminderUtils.cancelNotification(reminder.modelType, reminder.noteId)
                    // read is true only when read_status is 1. Example: 0 or any other value
                    // stores false.
                    reminder.read = property.read_status == 1
                    zNoteDataHelper.saveReminder(reminder)
                    notifyUi(reminder.id, reminder)
                }
                return false
            }

            // Shared by update and create. The alarm is set through ReminderManager, the linked
            // note is marked dirty and saved, and the UI is notified.
            private fun scheduleReminder(zReminder: ZReminder) {
                ReminderManager(context).handleReminder(zReminder)
                if (zReminder.zNote != null) {
                    zReminder.zNote.dirty = true
                    zNoteDataHelper.saveNote(zReminder.zNote)
                }
                notifyUi(zReminder.id, zReminder)
            }

            override fun onReminderUpdate(reminder: ZReminder?): Boolean {
                // A known reminder goes through updateReminderUsingAPIObject, which returns null
                // when the local copy is newer. An unknown one is created, which returns null if
                // it already exists. Null means nothing is scheduled.
                val zReminder = if (reminder != null) updateReminderUsingAPIObject(cloudSyncPacket) else createReminderUsingAPIObject(cloudSyncPacket)
                if (zReminder != null) {
                    // The old notification is cancelled before scheduling, so no second alarm is left.
                    ZReminderUtils.cancelNotification(zReminder.modelType, zReminder.noteId)
                    scheduleReminder(zReminder)
                }
                return true
            }

            override fun onReminderDelete(reminder: ZReminder?): Boolean {
                if (reminder != null) {
                    // The alarm is removed through ReminderManager before the record is deleted,
                    // and the linked note is marked dirty so its reminder state is saved.
                    ReminderManager(context).removeReminder(reminder)
                    zNoteDataHelper.removeReminder(reminder)
                    if (reminder.zNote != null) {
                        reminder.zNote.dirty = true
                        zNoteDataHelper.saveNote(reminder.zNote)
                    }
                    notifyUi(reminder.id, reminder)
                }
                return true
            }

            override fun onReminderCreate(reminder: ZReminder?): Boolean {
                if (reminder == null) {
                    // Runs only for a reminder not known locally. createReminderUsingAPIObject
                    // also returns null when one with that remote id exists.
                    createReminderUsingAPIObject(cloudSyncPacket)?.let { scheduleReminder(it) }
                }
                return false
            }

            override fun onNoteLocked(note: ZNote?): Boolean {
                // Locking a note cancels its reminder notifications.
                if (note != null) cancelReminderNotifications(note)
                return true
            }

            override fun onSmartContentUpdate(zNote: ZNote?): Boolean {
                // Queues a 318 capsule at priority 5 carrying the note id and the packet.
                if (zNote != null) queue(318, 5, zNote.id)
                return false
            }
        }, cloudSyncPacket, zNoteDataHelper)
    }

    /**
     * Refreshes an existing collection from a fetched card. Sync statuses are set to 19, dates
     * copied, and the notebook replaced only when found. A missing parent collection is created as
     * Untitled and handed to onGetGroupDetails, so the caller can fetch its details.
     */
    fun copy(noteGroup: ZNoteGroup, apiNoteCard: APINoteCard, onGetGroupDetails:(ZNoteGroup) -> Unit) {
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        noteGroup.createdDate = apiNoteCard.createdTime
        noteGroup.lastModifiedDate = apiNoteCard.modifiedTime

        val zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
        if (zNotebook != null) {
            noteGroup.zNotebook = zNotebook
        }

        // Every member note, live or in trashedNotes, is untrashed, given destructive status 19
        // and saved one at a time.
        for (note: ZNote in noteGroup.notes) {
            note.trashed = false
            note.destructiveSyncStatus = 19
            zNoteDataHelper.saveNote(note)
        }
        for (note: ZNote in noteGroup.trashedNotes) {
            note.trashed = false
            note.destructiveSyncStatus = 19
            zNoteDataHelper.saveNote(note)
        }
        // Here the group's remote id comes from apiNoteCard.id, whereas createNoteGroup uses
        // collection_id.
        noteGroup.remoteId = apiNoteCard.id
        noteGroup.dirty = true
        noteGroup.trashed = false
        noteGroup.removed = false
        noteGroup.isLocked = apiNoteCard.isLocked
        noteGroup.title = apiNoteCard.name
        noteGroup.sortOrder = apiNoteCard.sortOrder
        noteGroup.createdBy = 1
        if (!TextUtils.isEmpty(apiNoteCard.parent_id)) {
            var parentNoteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.parent_id)
            if (parentNoteGroup == null) {
                // notebook_id falls back to an empty string when the card has none.
                parentNoteGroup = zNoteDataHelper.createNoteGroup(apiNoteCard.parent_id, apiNoteCard.notebook_id?:"","Untitled")
                if (parentNoteGroup != null){
                    onGetGroupDetails(parentNoteGroup)
                }
            }

            // parentId becomes the local id of the parent group, or null if createNoteGroup
            // returned null.
            noteGroup.parentId = parentNoteGroup?.id
        }
        // The conflict flag is applied before the final save and the view and search refresh.
        zNoteDataHelper.markNoteGroupAsActionConflicted(noteGroup, apiNoteCard.isIs_conflict)
        zNoteDataHelper.saveNoteGroup(noteGroup)
        zNoteDataHelper.updateViewPojoAndSearchPojo(noteGroup)
    }

    /**
     * Writes a fetched reminder into an existing ZReminder and saves it. status becomes 100 when
     * is_reminder_completed is 1, otherwise 101. reminder_time is parsed as epoch milliseconds
     * with toLong, which throws on a non-numeric string.
     */
    fun copyReminder(reminder: APIReminder, zReminder: ZReminder): ZReminder {
        zReminder.type = reminder.type
        zReminder.status = if (reminder.is_reminder_completed == 1) 100 else 101
        zReminder.read = reminder.is_reminder_read == 1
        zReminder.removed = false

        zReminder.created_date = DateUtils.convertRemoteDateStringToDate(reminder.created_time)
        zReminder.modified_date = DateUtils.convertRemoteDateStringToDate(reminder.modified_time)
        zReminder.reminder_time = Date(reminder.reminder_time.toLong())

        // completed_due_date is empty or -1, so it maps to null; otherwise it is parsed as
        // milliseconds.
        if (TextUtils.isEmpty(reminder.completed_due_date) || reminder.completed_due_date.toLong() == -1L) {
            zReminder.completedDueDate = null
        } else {
            zReminder.completedDueDate = Date(reminder.completed_due_date.toLong())
        }
        if (!TextUtils.isEmpty(reminder.rrule)) {
            zReminder.recurrence_value = reminder.rrule
            zReminder.recurrenceStartDate = zReminder.reminder_time
            zReminder.recurrenceNextOccurrence = zReminder.reminder_time
        }

        zReminder.remoteId = reminder.reminder_id
        zReminder.destructiveSyncStatus = 19
        zReminder.constructiveSyncStatus = 19

        // A NOTE reminder whose note is not stored locally keeps its current model id.
        if (reminder.parent_type == "NOTE") {
            zReminder.modelType = 1
            zNoteDataHelper.getNoteForRemoteId(reminder.notecard_id)?.let { zReminder.modelId = it.id }
        }

        // completed_due_time is checked after completed_due_date and overwrites it, so the stored
        // completedDueDate follows completed_due_time alone. Example: date "5000" and time "-1"
        // end as null.
        if (TextUtils.isEmpty(reminder.completed_due_time) || reminder.completed_due_time.toLong() == -1L) {
            zReminder.completedDueDate = null
        } else {
            zReminder.completedDueDate = Date(reminder.completed_due_time.toLong())
        }
        if (!TextUtils.isEmpty(reminder.rrule)) {
            zReminder.recurrence_value = reminder.rrule
            zReminder.recurrenceStartDate = zReminder.reminder_time
            zReminder.recurrenceNextOccurrence = zReminder.reminder_time
        } else {
            zReminder.recurrence_value = null
            zReminder.recurrenceStartDate = null
            zReminder.recurrenceNextOccurrence = null
        }

        zReminder.emailNotification = reminder.isEmail_enabled
        zNoteDataHelper.saveReminder(zReminder)
        return zReminder
    }

    /**
     * Refreshes a resource from the server response and saves it. The status is kept when
     * resource_status is 1, and set to 8009 otherwise.
     */
    fun copyResource(apiResourceResponse: APIResourceResponse, resource: ZResource): ZResource {
        resource.remoteId = apiResourceResponse.resource_id
        resource.constructiveSyncStatus = 19
        resource.mimeType = apiResourceResponse.format
        resource.status = if (apiResourceResponse.resource_status == 1) resource.status else 8009
        resource.order = apiResourceResponse.order
        resource.fileName = apiResourceResponse.name
        // toLongOrNull makes a missing or non-numeric size null instead of throwing.
        resource.fileSize = apiResourceResponse.fileSize?.toLongOrNull()
        resource.transcript = apiResourceResponse.audio_transcript
        resource.isSmartTranscript = apiResourceResponse.smart_audio_transcript
        // An empty docs_resource_id keeps the stored value.
        if (!TextUtils.isEmpty(apiResourceResponse.docs_resource_id)) {
            resource.docsResourceId = apiResourceResponse.docs_resource_id
        }
        zNoteDataHelper.saveResource(resource)
        return resource
    }

    /**
     * Returns null and writes nothing when there is no existing group. Otherwise the group is
     * marked trashed, with remote id from collection_id and notebook by notebook_id, which becomes
     * null if not found. The id returned by saveNoteGroup is passed back.
     */
    fun copyTrashedNoteGroup(apiNoteCard: APINoteCard, existingGroup: ZNoteGroup?): Long? {
        var noteGroupId: Long?
        if (existingGroup != null) {
            existingGroup.constructiveSyncStatus = 19
            existingGroup.destructiveSyncStatus = 19
            existingGroup.zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
            existingGroup.remoteId = apiNoteCard.collection_id
            existingGroup.trashed = true
            existingGroup.removed = false
            existingGroup.createdBy = 1
            // A parent collection is linked only when it already exists locally. Nothing is
            // created here.
            if (!TextUtils.isEmpty(apiNoteCard.parent_id)) {
                val parentNoteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.parent_id)
                if (parentNoteGroup != null) {
                    existingGroup.parentId = parentNoteGroup.id
                }
            }
            // parentStatus is 1 when the card reports its parent trashed, else 0.
            existingGroup.parentStatus = if (apiNoteCard.isParentTrashed()) 1 else 0
            noteGroupId = zNoteDataHelper.saveNoteGroup(existingGroup)
        } else {
            noteGroupId = null
        }
        return noteGroupId
    }

    /**
     * Builds a cover from the API fields with status 8004 and both sync statuses 19. It is
     * returned without being saved.
     */
    fun createCover(apiCover: APICover): ZCover {
        val cover = ZCover()
        cover.sharedWithMe = apiCover.isSharedWithMe
        cover.remoteId = apiCover.cover_id
        cover.status = 8004
        cover.constructiveSyncStatus = 19
        cover.destructiveSyncStatus = 19
        cover.featureId = apiCover.feature_id
        cover.stock = apiCover.isStock
        cover.new = apiCover.isNew
        return cover
    }

    /**
     * Builds and saves a new note from a fetched card. Fields are copied, a storage folder is made
     * under the generated name, the type template is chosen, and a collection is found or created.
     * Orders are assigned: counting down when isFetch is true, counting up otherwise. Finally the
     * view and search data are refreshed.
     */
    fun createNote(apiNoteCard: APINoteCard, isFetch: Boolean, syncHandler: SyncHandler?): ZNote {
        val note = ZNote()
        note.constructiveSyncStatus = 19
        note.destructiveSyncStatus = 19
        note.status = 8004
        // An empty color string stores -1; otherwise ColorUtil converts it to an int.
        note.color = if (TextUtils.isEmpty(apiNoteCard.color)) -1 else ColorUtil.getColorAsInt(apiNoteCard.color)
        note.createdDate = apiNoteCard.createdTime
        note.lastModifiedDate = apiNoteCard.modifiedTime
        note.title = apiNoteCard.name
        note.latitude = apiNoteCard.latitude
        note.longitude = apiNoteCard.longitude
        note.city = apiNoteCard.location
        note.dirty = false
        note.locked = apiNoteCard.isLocked
        note.znmlVersion = apiNoteCard.znmlVersion
        note.typeVersion = apiNoteCard.typeVersion
        note.smartContentAvailable = apiNoteCard.isIs_smartcontent_available
        note.reminderAvailable = apiNoteCard.isReminder_available
        note.favorite = apiNoteCard.isFavorite
        note.sharedPublic = apiNoteCard.isIs_shared_public
        note.shareExpireDate = apiNoteCard.share_expiry_time
        note.name = StorageUtils.getFileName()
        note.remoteId = apiNoteCard.id
        note.noteSize = apiNoteCard.size
        note.serverNoteSize = apiNoteCard.size
        note.sortOrder = apiNoteCard.sortOrder
        note.allNotesOrder = apiNoteCard.allNotesOrder
        note.offline = apiNoteCard.isSave_offline
        note.isMindMapAvailable = apiNoteCard.isMindMapAvailable
        if (apiNoteCard.shared_types != null) {
            note.sharedTypes = StringUtil.listToString(apiNoteCard.shared_types.toList())
        }
        // The note's folder is created under the storage path before the note is saved, named with
        // the same generated name stored in note.name.
        StorageUtils.makeFileDir(StorageUtils.getInstance().storagePath, note.name)
        // The notebook is resolved by notebook_id and may be null. The later ordering steps check
        // for that.
        note.zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
        note.remoteId = apiNoteCard.id
        var sortContent = ""

        if (!TextUtils.isEmpty(apiNoteCard.type)) {
            when (apiNoteCard.type) {
                "note/audio", "note/image", "note/sketch", "note/document", "note/password" -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                }
                "note/checklist" -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type) // CL type assigned here
                    val shortContent = zNoteDataHelper.getContentFromShortCheck(apiNoteCard.description) // Content from short checklist is fetched here
                    note.shortStructure = shortContent
                    // Every second part of the short structure is joined into the search text
                    val splitedShortContent = shortContent.split("(?<!\\\\)" + Pattern.quote("|")).toTypedArray()
                    var i = 0
                    while (i < splitedShortContent.size) {
                        sortContent += splitedShortContent[i] + " "
                        i += 2
                    }
                }
                "note/bookmark" -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                    if (apiNoteCard.description.isValidString()) {
                        note.shortContent = apiNoteCard.description
                    }
                }
                "note/mixed", "note/text" -> {
                    note.hasWebContent = true
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                    // getJSONForHTML returns a pair: index 0 is the short content, also used as
                    // search text, and index 1 goes to shortStructure. The note id passed here is
                    // -1L, whereas copy passes note.id.
                    val shortContent = HtmlHelper.getJSONForHTML(context, apiNoteCard.description, -1L, zNoteDataHelper)
                    note.shortContent = shortContent[0]
                    note.shortStructure = shortContent[1] // Short Content for NT is saved to notecard through shortStructure
                    sortContent = shortContent[0]
                }
                else -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                }
            }
        } else {
            // A card with no type gets the "note/unknown" template.
            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/unknown")
        }
        note.trashed = false
        note.removed = false
        var zNoteGroup: ZNoteGroup?
        zNoteGroup = if (!TextUtils.isEmpty(apiNoteCard.collection_id)) {
            zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.collection_id)
        } else {
            null
        }
        if (zNoteGroup == null) {
            zNoteGroup = ZNoteGroup()
            zNoteGroup.name = StorageUtils.getFileName()
            zNoteGroup.zNotebook = note.zNotebook
            zNoteGroup.lastModifiedDate = note.lastModifiedDate
            zNoteGroup.createdDate = note.createdDate
            // A group named by the server takes that remote id and createdBy 1. With a handler it
            // is saved now and queued as 711 at priority 30, so its details arrive later. A group
            // with no remote id takes the note's sortOrder instead.
            if (!TextUtils.isEmpty(apiNoteCard.collection_id)) {
                zNoteGroup.remoteId = apiNoteCard.collection_id
                zNoteGroup.createdBy = 1
                if (syncHandler != null) {
                    zNoteDataHelper.saveNoteGroup(zNoteGroup)
                    val syncCapsule = syncCapsuleHelper
                            .getSyncCapsule(711, 30)
                    syncCapsule.modelId = zNoteGroup.id
                    syncCapsule.syncObject = zNoteGroup
                    syncHandler.addNewSyncItem(syncCapsule)
                }
            } else {
                zNoteGroup.sortOrder = note.sortOrder
            }
            // Example: with isFetch and noteGroupSyncMaxOrder 0, this group gets order -1 and the
            // next new group -2. Without isFetch and noteGroupMaxOrder 5, it gets 6. The notebook
            // is saved to keep the counter.
            if (isFetch) {
                if (note.zNotebook != null) {
                    note.zNotebook.noteGroupSyncMaxOrder = note.zNotebook.noteGroupSyncMaxOrder.toInt() - 1
                    zNoteGroup.order = note.zNotebook.noteGroupSyncMaxOrder
                }
            } else {
                if (note.zNotebook != null) {
                    note.zNotebook.noteGroupMaxOrder = note.zNotebook.noteGroupMaxOrder.toInt() + 1
                    zNoteGroup.order = note.zNotebook.noteGroupMaxOrder
                }
            }
            if (note.zNotebook != null) {
                zNoteDataHelper.saveNoteBook(note.zNotebook)
            }
            zNoteDataHelper.saveNoteGroup(zNoteGroup)
        }
        // The same counting applies to the note inside its group. Example: noteSyncMaxOrder -3
        // gives the fetched note order -4; noteMaxOrder 2 gives a new note 3.
        if (isFetch) {
            zNoteGroup.noteSyncMaxOrder = zNoteGroup.noteSyncMaxOrder.toInt() - 1
            note.order = zNoteGroup.noteSyncMaxOrder
        } else {
            zNoteGroup.noteMaxOrder = zNoteGroup.noteMaxOrder.toInt() + 1
            note.order = zNoteGroup.noteMaxOrder
        }
        // The group is saved with its updated counter before the note links to it and is saved.
        zNoteDataHelper.saveNoteGroup(zNoteGroup)
        note.zNoteGroup = zNoteGroup
        zNoteDataHelper.saveNote(note)
        // The conflict flag is applied after the note's first save, then the view and search data
        // are refreshed with the short text built above.
        zNoteDataHelper.markNoteAsActionConflicted(note, apiNoteCard.isIs_conflict)
        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, sortContent)
        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
        return note
    }

    /**
     * Creates a new collection from a card: sync statuses 19, last access now, a generated name,
     * and remote id from collection_id. A missing parent collection is created as Untitled and
     * passed to onGetGroupDetails. The group is saved and its view data refreshed.
     */
    fun createNoteGroup(apiNoteCard: APINoteCard, onGetGroupDetails: (ZNoteGroup) -> Unit): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        noteGroup.lastAccessDate = Date()
        noteGroup.createdDate = apiNoteCard.createdTime
        noteGroup.lastModifiedDate = apiNoteCard.modifiedTime
        noteGroup.name = StorageUtils.getFileName()
        val zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
        // If the notebook is not found, the group is saved without one.
        if (zNotebook != null) {
            noteGroup.zNotebook = zNotebook
        }
        noteGroup.sortOrder = apiNoteCard.sortOrder
        noteGroup.remoteId = apiNoteCard.collection_id
        noteGroup.trashed = false
        noteGroup.removed = false
        noteGroup.isLocked = apiNoteCard.isLocked
        noteGroup.title = apiNoteCard.name
        noteGroup.createdBy = 1
        if (!TextUtils.isEmpty(apiNoteCard.parent_id)) {
            var parentNoteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.parent_id)
            if (parentNoteGroup == null) {
                parentNoteGroup = zNoteDataHelper.createNoteGroup(apiNoteCard.parent_id, apiNoteCard.notebook_id?:"","Untitled")
                if (parentNoteGroup != null){
                    onGetGroupDetails(parentNoteGroup)
                }
            }
            noteGroup.parentId = parentNoteGroup?.id
        }
        zNoteDataHelper.markNoteGroupAsActionConflicted(noteGroup, apiNoteCard.isIs_conflict)
        zNoteDataHelper.saveNoteGroup(noteGroup)
        zNoteDataHelper.updateViewPojoAndSearchPojo(noteGroup)
        return noteGroup
    }

    /**
     * Builds and saves a noteboard from URL-decoded API fields. An empty name falls back to the
     * localized Untitled string. Color and background cover id are set only when non-empty.
     */
    fun createNoteboard(apiNoteboard: APINoteboard): ZBoard {
        val zBoard = ZBoard()
        val decodedName = CommonUtils.urlDecode(apiNoteboard.name?: "")
        val decodedColor = CommonUtils.urlDecode(apiNoteboard.background_color?: "")
        val decodedCoverId = CommonUtils.urlDecode(apiNoteboard.board_cover_id?: "")
        if (!TextUtils.isEmpty(decodedName)) {
            zBoard.title = decodedName
        } else {
            zBoard.title = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED)
        }
        if (!TextUtils.isEmpty(decodedColor)) {
            zBoard.color = ColorUtil.getColorAsInt(decodedColor)
        }

        if (!TextUtils.isEmpty(decodedCoverId)) {
            zBoard.bgCoverId = decodedCoverId
        }
        // Both dates come from epoch-millisecond fields through toDate and stay null when the
        // server omits them.
        zBoard.lastModifiedDate = apiNoteboard.modified_time_long?.toDate()
        AccountUtil()
        NoteBookBaseApplication.getInstance().appDataHelper
        zBoard.createdDate = apiNoteboard.created_time_long?.toDate()
        zBoard.remoteId = apiNoteboard.noteboard_id
        zBoard.name = StorageUtils.getFileName()
        zNoteDataHelper.saveNoteboard(zBoard)
        zNoteDataHelper.updateViewPojoAndSearchPojo(zBoard)
        return zBoard
    }

    /**
     * Builds and saves a notebook from a fetched API notebook. The URL-decoded name is used, or
     * the localized Untitled string if empty. The cover is matched by remote id, or a placeholder
     * is saved with that id.
     */
    fun createNotebook(apiNoteBook: APINoteBook): ZNotebook {
        val zNoteBook = ZNotebook()
        val name = if(apiNoteBook.name == null) "" else CommonUtils.urlDecode(apiNoteBook.name)
        if (!TextUtils.isEmpty(name)) {
            zNoteBook.title = name
        } else {
            zNoteBook.title = NoteBookBaseApplication.getContext().getString(R.string.COM_NOTEBOOK_UNTITLED)
        }

        zNoteBook.lastAccessDate = Date()
        zNoteBook.lastModifiedDate = apiNoteBook.modifiedTime
        val noteBookCover = zNoteDataHelper.getNoteBookCoverForRemoteId(apiNoteBook.cover_image_id)
        if (noteBookCover != null) {
            zNoteBook.zCover = noteBookCover
        } else {
            val cover = ZCover()
            cover.status = 8004
            cover.name = StorageUtils.getFileName()
            cover.remoteId = apiNoteBook.cover_image_id
            zNoteDataHelper.saveCover(cover)
            zNoteBook.zCover = cover
        }

        // Example: with no local default notebook, a server default gets deletable false and any
        // other notebook true. Once a default exists, every later notebook is deletable.
        if (zNoteDataHelper.getDefaultNoteBook() == null) {
            zNoteBook.deletable = !apiNoteBook.is_default
        } else {
            zNoteBook.deletable = true
        }

        zNoteBook.createdDate = apiNoteBook.createdTime

        zNoteBook.remoteId = apiNoteBook.id
        zNoteBook.trashed = false
        zNoteBook.removed = false
        zNoteBook.sortOrder = apiNoteBook.sortOrder
        zNoteBook.locked = apiNoteBook.isLocked
        zNoteBook.name = StorageUtils.getFileName()
        zNoteDataHelper.saveNoteBook(zNoteBook)
        zNoteDataHelper.updateViewPojoAndSearchPojo(zNoteBook)
        return zNoteBook
    }

    /**
     * Fills an existing note, or a new one, from a trashed card: fields copied, notebook and type
     * template resolved, note marked trashed and attached to a trashed group. The stored file name
     * is kept when already set.
     */
    fun createOrCopyTrashedNote(apiNoteCard: APINoteCard, zNote: ZNote?): ZNote {
        var note = zNote
        var noteGroup: ZNoteGroup?
        if (note == null) {
            note = ZNote()
        }
        note.constructiveSyncStatus = 19
        note.destructiveSyncStatus = 19
        note.status = 8004
        // The color is converted without the empty check that createNote and copy have.
        note.color = ColorUtil.getColorAsInt(apiNoteCard.color)
        note.createdDate = apiNoteCard.createdTime
        note.lastModifiedDate = apiNoteCard.modifiedTime
        note.title = apiNoteCard.name
        note.latitude = apiNoteCard.latitude
        note.longitude = apiNoteCard.longitude
        note.city = apiNoteCard.location
        note.locked = apiNoteCard.isLocked
        note.znmlVersion = apiNoteCard.znmlVersion
        note.typeVersion = apiNoteCard.typeVersion
        note.reminderAvailable = apiNoteCard.isReminder_available
        note.smartContentAvailable = apiNoteCard.isIs_smartcontent_available
        note.sortOrder = apiNoteCard.sortOrder
        note.allNotesOrder = apiNoteCard.allNotesOrder
        if (TextUtils.isEmpty(note.name)) {
            note.name = StorageUtils.getFileName()
        }
        // A notebook missing locally is created from notebook_id unless the id is empty or "-1".
        // In those cases the note keeps its current notebook and a log line is written.
        val noteBook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
        if (noteBook != null) {
            note.zNotebook = noteBook
        } else if (!TextUtils.isEmpty(apiNoteCard.notebook_id) && apiNoteCard.notebook_id != "-1") {
            note.zNotebook = zNoteDataHelper.createNotebook(apiNoteCard.notebook_id)
        } else {
            Log.d("Notebook error", "Notebook ID is NULL OR -1")
        }
        note.remoteId = apiNoteCard.id
        // With an empty type, the lookup is made with that empty type, not with "note/unknown".
        if (TextUtils.isEmpty(apiNoteCard.type)) {
            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
        } else {
            when (apiNoteCard.type) {
                "note/audio", "note/image", "note/sketch", "note/document" -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                }
                "note/checklist" -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                    note.shortStructure = zNoteDataHelper.getContentFromShortCheck(apiNoteCard.description)
                }
                "note/mixed", "note/text" -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                    val shortContent = HtmlHelper.getJSONForHTML(context, apiNoteCard.description, -1L, zNoteDataHelper)
                    note.shortContent = shortContent[0]
                    note.shortStructure = shortContent[1]
                }
                else -> {
                    note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                }
            }
        }
        note.trashed = true
        note.removed = false
        // The collection from collection_id is kept only if it exists and is trashed.
        noteGroup = if (!TextUtils.isEmpty(apiNoteCard.collection_id)) {
            zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.collection_id)
        } else {
            null
        }
        var iSpecialNoteGroup = false
        // Otherwise, unless the note's current group is trashed, a new trashed group is saved in
        // the note's notebook. Example: no collection and no current group create one. A trashed
        // current group means none is created.
        if (noteGroup == null || !noteGroup.trashed) {
            if (!(note.zNoteGroup?.trashed ?: false)) {
                noteGroup = ZNoteGroup()
                noteGroup.trashed = true
                noteGroup.name = StorageUtils.getFileName()
                noteGroup.zNotebook = note.zNotebook
                if (!TextUtils.isEmpty(apiNoteCard.collection_id) && !noteGroup.trashed) {
                    noteGroup.remoteId = apiNoteCard.collection_id
                    noteGroup.createdBy = 1
                }
                zNoteDataHelper.saveNoteGroup(noteGroup)
                iSpecialNoteGroup = true
            }
        }
        // When no new group was made, the note's current group is used even if a trashed
        // collection group was found. Example: collection group G is trashed and the note sits in
        // H, so the note stays in H.
        if (!iSpecialNoteGroup && note.zNoteGroup != null) {
            noteGroup = note.zNoteGroup
        }
        if (noteGroup != null) {
            // The parent-trashed flag is written to whichever group was chosen before it is saved
            // and linked.
            noteGroup.parentStatus = if (apiNoteCard.isParentTrashed()) 1 else 0
        }
        zNoteDataHelper.saveNoteGroup(noteGroup)
        note.zNoteGroup = noteGroup
        zNoteDataHelper.saveNote(note)
        return note
    }

    /**
     * Saves a resource record for the original file: remote id from original_resource_id,
     * resourceType 1, a generated name, and status 8004 when resource_status is 1, otherwise 8009.
     * It is linked to the note, which may be null.
     */
    fun createOriginalResource(apiResourceResponse: APIResourceResponse, note: ZNote?): ZResource {
        val resource = ZResource()
        resource.remoteId = apiResourceResponse.original_resource_id
        resource.resourceType = 1
        resource.name = StorageUtils.getFileName()
        resource.constructiveSyncStatus = 19
        resource.mimeType = apiResourceResponse.format
        resource.status = if (apiResourceResponse.resource_status == 1) 8004 else 8009
        resource.zNote = note
        resource.transcript = apiResourceResponse.audio_transcript
        resource.isSmartTranscript = apiResourceResponse.smart_audio_transcript
        zNoteDataHelper.saveResource(resource)
        return resource
    }

    /**
     * Builds and saves a new reminder, with the caller giving its model id and type. Status 100 or
     * 101, the read flag, and epoch-millisecond times follow the same rules as copyReminder.
     */
    fun createReminder(modelId: Long?, modelType: Int, reminder: APIReminder): ZReminder {
        val reminderObj = ZReminder()
        reminderObj.modelType = modelType
        reminderObj.modelId = modelId
        reminderObj.type = reminder.type
        reminderObj.status = if (reminder.is_reminder_completed == 1) 100 else 101
        reminderObj.read = reminder.is_reminder_read == 1
        reminderObj.removed = false

        reminderObj.created_date = DateUtils.convertRemoteDateStringToDate(reminder.created_time)
        reminderObj.modified_date = DateUtils.convertRemoteDateStringToDate(reminder.modified_time)
        reminderObj.reminder_time = Date(reminder.reminder_time.toLong())

        if (TextUtils.isEmpty(reminder.completed_due_date) || reminder.completed_due_date.toLong() == -1L) {
            reminderObj.completedDueDate = null
        } else {
            reminderObj.completedDueDate = Date(reminder.completed_due_date.toLong())
        }
        if (!TextUtils.isEmpty(reminder.rrule)) {
            reminderObj.recurrence_value = reminder.rrule
            reminderObj.recurrenceStartDate = reminderObj.reminder_time
            reminderObj.recurrenceNextOccurrence = reminderObj.reminder_time
        }

        reminderObj.remoteId = reminder.reminder_id
        reminderObj.destructiveSyncStatus = 19
        reminderObj.constructiveSyncStatus = 19

        // As in copyReminder, completed_due_time overwrites the value taken from
        // completed_due_date.
        if (TextUtils.isEmpty(reminder.completed_due_time) || reminder.completed_due_time.toLong() == -1L) {
            reminderObj.completedDueDate = null
        } else {
            reminderObj.completedDueDate = Date(reminder.completed_due_time.toLong())
        }
        if (!TextUtils.isEmpty(reminder.rrule)) {
            reminderObj.recurrence_value = reminder.rrule
            reminderObj.recurrenceStartDate = reminderObj.reminder_time
            reminderObj.recurrenceNextOccurrence = reminderObj.reminder_time
        }
        reminderObj.emailNotification = reminder.isEmail_enabled
        zNoteDataHelper.saveReminder(reminderObj)
        return reminderObj
    }

    /**
     * The packet is asserted non-null. The method returns null without writing when a reminder
     * with the packet's resource id already exists. Otherwise the reminder is built from the
     * property block, linked by parent type, and saved.
     */
    fun createReminderUsingAPIObject(cloudSyncPacket: CloudSyncPacket?): ZReminder? {
        if (zNoteDataHelper.getReminderForRemoteId(cloudSyncPacket!!.resourceId) == null) {
            val reminder = ZReminder()
            reminder.reminder_time = cloudSyncPacket.cloudSyncPacketProperty.reminder_time
            reminder.remoteId = cloudSyncPacket.resourceId
            reminder.modified_date = cloudSyncPacket.cloudSyncPacketProperty.modifiedTime
            reminder.created_date = cloudSyncPacket.cloudSyncPacketProperty.createdTime
            reminder.removed = false
            reminder.type = cloudSyncPacket.cloudSyncPacketProperty.reminder_type
            reminder.status = if (cloudSyncPacket.cloudSyncPacketProperty.completed_status == 1) 100 else 101
            reminder.read = cloudSyncPacket.cloudSyncPacketProperty.read_status == 1
            // NOTE and SHARED_NOTE both use model type 1 and link the note if it is found by
            // notecard_id.
            if (cloudSyncPacket.cloudSyncPacketProperty.parent_type == "NOTE" || cloudSyncPacket.cloudSyncPacketProperty.parent_type == "SHARED_NOTE") {
                reminder.modelType = 1
                val note = zNoteDataHelper.getNoteForRemoteId(cloudSyncPacket.cloudSyncPacketProperty.notecard_id)
                if (note != null) {
                    reminder.zNote = note
                }
            } else if (cloudSyncPacket.cloudSyncPacketProperty.parent_type == "TODO") {
                // TODO: For Todo reminder
                Log.d("Notes", "Future Implemenation")
            } else if (cloudSyncPacket.cloudSyncPacketProperty.parent_type == "SMART_CONTENT") {
                // SMART_CONTENT uses model type 5 and takes modelId and noteId from the structure
                // content found by smart_id. If none is found, they stay unset.
                reminder.modelType = 5
                val smartContent = zNoteDataHelper.getStructureContentForRemoteId(cloudSyncPacket.cloudSyncPacketProperty.smart_id)
                if (smartContent != null) {
                    reminder.modelId = smartContent.id
                    reminder.noteId = smartContent.noteId
                }
            }
            zNoteDataHelper.saveReminder(reminder)
            return reminder
        } else {
            return null
        }
    }

    /**
     * Saves a new resource record for the main file: remote id from resource_id, a generated name,
     * status 8004 or 8009 by resource_status, order and file name from the response, and a size
     * that is null when it cannot be parsed.
     */
    fun createResource(apiResourceResponse: APIResourceResponse, note: ZNote?): ZResource {
        val resource = ZResource()
        resource.remoteId = apiResourceResponse.resource_id
        resource.name = StorageUtils.getFileName()
        resource.constructiveSyncStatus = 19
        resource.mimeType = apiResourceResponse.format
        resource.status = if (apiResourceResponse.resource_status == 1) 8004 else 8009
        resource.zNote = note
        resource.order = apiResourceResponse.order
        resource.fileName = apiResourceResponse.name
        resource.fileSize = apiResourceResponse.fileSize?.toLongOrNull()
        resource.transcript = apiResourceResponse.audio_transcript
        resource.isSmartTranscript = apiResourceResponse.smart_audio_transcript
        if (!TextUtils.isEmpty(apiResourceResponse.docs_resource_id)) {
            resource.docsResourceId = apiResourceResponse.docs_resource_id
        }
        zNoteDataHelper.saveResource(resource)
        return resource
    }

    /**
     * Creates and saves a trashed collection from a card, with remote id from collection_id and
     * notebook from notebook_id, which may be null. The title is set only when non-empty, and the
     * parent is linked only when it exists locally.
     */
    fun createTrashedNoteGroup(apiNoteCard: APINoteCard): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        noteGroup.constructiveSyncStatus = 19
        noteGroup.destructiveSyncStatus = 19
        noteGroup.createdDate = apiNoteCard.createdTime
        noteGroup.lastModifiedDate = apiNoteCard.modifiedTime
        noteGroup.name = StorageUtils.getFileName()
        noteGroup.zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
        noteGroup.remoteId = apiNoteCard.collection_id
        noteGroup.trashed = true
        noteGroup.removed = false
        noteGroup.createdBy = 1
        if (!TextUtils.isEmpty(apiNoteCard.name)) {
            noteGroup.title = apiNoteCard.name
        }
        if (!TextUtils.isEmpty(apiNoteCard.parent_id)) {
            val parentNoteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.parent_id)
            if (parentNoteGroup != null) {
                noteGroup.parentId = parentNoteGroup.id
            }
        }
        noteGroup.parentStatus = if (apiNoteCard.isParentTrashed()) 1 else 0
        zNoteDataHelper.saveNoteGroup(noteGroup)
        return noteGroup
    }

    fun deleteNotebookUsingAPIObject(cloudSyncPacket: CloudSyncPacket?) {
        // The packet is asserted non-null. Only a notebook found by its resource id is marked
        // trashed and saved; an unknown id does nothing.
        val noteBook = zNoteDataHelper.getNoteBookForRemoteId(cloudSyncPacket!!.resourceId)
        if (noteBook != null) {
            noteBook.trashed = true
            zNoteDataHelper.saveNoteBook(noteBook)
        }
    }

    fun getResourceDownloadSyncType(resourceId: Long): Int {
        // Looks the resource up by local id. A missing one is decided by the
        // download-original-image preference in the overload below.
        return getResourceDownloadSyncType(zNoteDataHelper.getResourceForId(resourceId))
    }
    /**
     * Keeps the first packet of each operation, type and id combination and preserves the order,
     * comparing every packet with every kept one. Example: [edit n1, EDIT N1, delete n1] becomes
     * [edit n1, delete n1].
     */
    fun optimizeSyncPackets(cloudSyncPackets: Array<CloudSyncPacket>) : List<CloudSyncPacket> {
        var optimizedList = ArrayList<CloudSyncPacket>()
        for (item  in cloudSyncPackets) {
            if (!isAlreadyAvailable(item, optimizedList)) {
                optimizedList.add(item)
            }
        }
        return optimizedList;
    }

    fun updateReminderUsingAPIObject(cloudSyncPacket: CloudSyncPacket?): ZReminder? {
        // The packet is asserted non-null. The update applies when the local modified_date is
        // before or equal to the packet's. Example: local 1000 and packet 1000 apply; local 2000
        // and packet 1000 return null.
        val reminder = zNoteDataHelper.getReminderForRemoteId(cloudSyncPacket!!.resourceId)
        if (reminder != null && (reminder!!.modified_date.before(cloudSyncPacket.cloudSyncPacketProperty.modifiedTime) || reminder!!.modified_date == cloudSyncPacket.cloudSyncPacketProperty.modifiedTime)) {
            reminder.reminder_time = cloudSyncPacket.cloudSyncPacketProperty.reminder_time
            reminder.remoteId = cloudSyncPacket.resourceId
            reminder.modified_date = cloudSyncPacket.cloudSyncPacketProperty.modifiedTime
            reminder.created_date = cloudSyncPacket.cloudSyncPacketProperty.createdTime
            reminder.removed = false
            reminder.type = cloudSyncPacket.cloudSyncPacketProperty.reminder_type
            reminder.status = if (cloudSyncPacket.cloudSyncPacketProperty.completed_status == 1) 100 else 101
            reminder.read = cloudSyncPacket.cloudSyncPacketProperty.read_status == 1
            if (cloudSyncPacket.cloudSyncPacketProperty.parent_type == "NOTE" || cloudSyncPacket.cloudSyncPacketProperty.parent_type == "SHARED_NOTE") {
                reminder.modelType = 1
                val note = zNoteDataHelper.getNoteForRemoteId(cloudSyncPacket.cloudSyncPacketProperty.notecard_id)
                if (note != null) {
                    reminder.zNote = note
                }
            } else if (cloudSyncPacket.cloudSyncPacketProperty.parent_type == "TODO") {
                // TODO: For Todo reminder
                Log.d("Notes", "Future Implemenation")
            } else if (cloudSyncPacket.cloudSyncPacketProperty.parent_type == "SMART_CONTENT") {
                // For SMART_CONTENT, only modelId is taken from the structure content here.
                // createReminderUsingAPIObject also sets noteId.
                reminder.modelType = 5
                val smartContent = zNoteDataHelper.getStructureContentForRemoteId(cloudSyncPacket.cloudSyncPacketProperty.smart_id)
                if (smartContent != null) {
                    reminder.modelId = smartContent.id
                }
            }
            zNoteDataHelper.saveReminder(reminder)
            return reminder
        } else {
            // When the local reminder is strictly newer, a log line is written before returning
            // null.
            if (reminder != null && reminder!!.modified_date.after(cloudSyncPacket.cloudSyncPacketProperty.modifiedTime)) {
                Log.d("Notes", "Reminder sync pending in this device.")
            }
            return null
        }
    }

    /**
     * Copies remote id and label and saves the tag. created_time is parsed as epoch milliseconds
     * only when non-empty, and the label is overwritten even when the name is null.
     */
    fun updateTag(zTag: ZTag, apiTag: APITag) {
        zTag.remoteId = apiTag.tag_id
        if (!TextUtils.isEmpty(apiTag.created_time)) {
            zTag.createdDate = Date(apiTag.created_time.toLong())
        }
        zTag.label = apiTag.name
        zNoteDataHelper.saveTag(zTag)
    }
    /**
     * Picks 400 or 403 for a resource download. A null resource follows the original-image
     * preference, an already downloaded one or one in a sketch note gets 400, and the rest are
     * decided by mime type.
     */
    fun getResourceDownloadSyncType(zResource: ZResource?): Int {
        if (zResource == null) {
            return if (NoteBookBaseApplication.getInstance().userPreferences
                            .isDownloadOriginalImage) 400 else 403
        }

        if (zResource.isDownloaded) {
            return 400
        }

        if ((zResource.zNote != null) && (zResource.zNote.zNoteTypeTemplate != null)) {
            val type = zResource.zNote.zNoteTypeTemplate.type
            if (!TextUtils.isEmpty(type) && type == "note/sketch") {
                return 400
            }
        }

        return getResourceDownloadSyncType(zResource.mimeType)
    }
    /**
     * Creates and saves a new tag. created_time, when present, sets both created and accessed
     * times, otherwise both are now. count is set to 0 on the returned object after saveTag.
     */
    fun createTag(apiTag: APITag): ZTag {
        val zTag = ZTag()
        zTag.constructiveSyncStatus = 19
        zTag.destructiveSyncStatus = 19
        zTag.remoteId = apiTag.tag_id
        if (!TextUtils.isEmpty(apiTag.created_time)) {
            zTag.createdDate = Date(apiTag.created_time.toLong())
            zTag.accessedTime = Date(apiTag.created_time.toLong())
        } else {
            zTag.createdDate = Date()
            zTag.accessedTime = Date()
        }
        zTag.label = apiTag.name
        zTag.removed = false
        zTag.id = zNoteDataHelper.saveTag(zTag)
        zTag.count = 0
        return zTag
    }

    /**
     * Example: an image type accepted by ZResource.isImage with the original-image preference off
     * gives 403. The same type with the preference on, or any non-image or empty type, gives 400.
     */
    fun getResourceDownloadSyncType(mimeType: String?): Int {
        if (!TextUtils.isEmpty(mimeType) && ZResource.isImage(mimeType) && !NoteBookBaseApplication.getInstance().userPreferences
                        .isDownloadOriginalImage) {
            return 403
        }
        return 400
    }
/**
 * Refreshes an existing note from a fetched card. Sizes are always copied, and any notebook move
 * is applied. The rest runs only when constructiveSyncStatus is 19: metadata, type template and
 * short text, collection membership, and removal of resources the server no longer lists.
 * Otherwise only the trashed state is applied.
 */
fun copy(note: ZNote, apiNoteCard: APINoteCard, syncHandler: SyncHandler?) : ZNote {
        note.noteSize = apiNoteCard.size
        note.serverNoteSize = apiNoteCard.size
        // move sync handled here
        if (syncCapsuleHelper.getSyncCapsuleForModelIdAndType(314, note.id.toLong()) == null) {
            if (note.moveSyncStatus != null && note.moveSyncStatus
                            == 19) {
                if (!TextUtils.isEmpty(apiNoteCard.notebook_id)) {
                    note.zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
                    if (note.zNoteGroup != null) {
                        note.zNoteGroup.zNotebook = note.zNotebook
                        zNoteDataHelper.saveNoteGroup(note.zNoteGroup)
                    } else {
                        Log.d("Notes", "Notegroup null while copy APINOTE")
                    }
                }
            }
        }
        // This save happens before the constructive check, so the sizes and move are stored even
        // when the rest is skipped.
        zNoteDataHelper.saveNote(note)
        if (note.constructiveSyncStatus != null && note.constructiveSyncStatus == 19) {
            if (!TextUtils.isEmpty(apiNoteCard.parent_id)) {
                // parent_id is tried first as a notebook, and if that fails, as a collection.
                val noteBook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.parent_id)
                if (noteBook != null) {
                    note.zNotebook = noteBook
                    zNoteDataHelper.saveNote(note)
                    if (note.zNoteGroup != null) {
                        note.zNoteGroup.zNotebook = noteBook
                        zNoteDataHelper.saveNoteGroup(note.zNoteGroup)
                    }
                } else {
                    // Handling notes moved to NoteGroups
                    val noteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.parent_id)
                    if (noteGroup != null) {
                        note.zNoteGroup = noteGroup
                        zNoteDataHelper.saveNote(note)
                    }
                }
            }
            if (!TextUtils.isEmpty(apiNoteCard.notebook_id) && apiNoteCard.notebook_id != "-1") {
                // The removed flag on the card's notebook is cleared on an IO coroutine, so it can
                // finish before or after the saves below.
                CoroutineScope(Dispatchers.IO).launch {
                    val zNoteBook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
                    if (zNoteBook != null && zNoteBook.removed) {
                        zNoteBook.removed = false
                        zNoteDataHelper.saveNoteBook(zNoteBook)
                    }
                }
            }
            note.constructiveSyncStatus = 19
            // Destructive status 6 or 10 flags the card as trashed, so a local trash still pending
            // is not undone. Any other status becomes 19.
            if (note.destructiveSyncStatus != null && (note.destructiveSyncStatus == 6 || note.destructiveSyncStatus == 10)) {
                apiNoteCard.isIs_trashed = true
            } else {
                note.destructiveSyncStatus = 19
            }
            // Example: local time 1000 and server time 1500 set status 8004. Equal times, or a
            // newer local one, only log. The local modified time is then replaced with the
            // server's in both cases.
            if (note.lastModifiedDate.time < apiNoteCard.modifiedTime.time) {
                note.status = 8004
            } else {
                Log.d("Notes", "Modified time in local is greater or equal: " + note.lastModifiedDate.time + " New: " + apiNoteCard.modifiedTime.time)
            }

            note.color = if (TextUtils.isEmpty(apiNoteCard.color)) -1 else ColorUtil.getColorAsInt(apiNoteCard.color)
            note.createdDate = apiNoteCard.createdTime
            note.lastModifiedDate = apiNoteCard.modifiedTime
            note.title = apiNoteCard.name
            note.locked = apiNoteCard.isLocked
            note.znmlVersion = apiNoteCard.znmlVersion
            note.typeVersion = apiNoteCard.typeVersion
            note.smartContentAvailable = apiNoteCard.isIs_smartcontent_available
            note.reminderAvailable = apiNoteCard.isReminder_available
            note.favorite = apiNoteCard.isFavorite
            note.latitude = apiNoteCard.latitude
            note.longitude = apiNoteCard.longitude
            note.city = apiNoteCard.location
            note.sharedPublic = apiNoteCard.isIs_shared_public
            note.shareExpireDate = apiNoteCard.share_expiry_time
            note.remoteId = apiNoteCard.id
            note.noteSize = apiNoteCard.size
            note.serverNoteSize = apiNoteCard.size
            note.offline = apiNoteCard.isSave_offline
            note.sortOrder = apiNoteCard.sortOrder
            note.allNotesOrder = apiNoteCard.allNotesOrder
            note.isMindMapAvailable = apiNoteCard.isMindMapAvailable
            if (apiNoteCard.shared_types != null) {
                note.sharedTypes = StringUtil.listToString(apiNoteCard.shared_types.toList())
            } else {
                note.sharedTypes = null
            }
            note.actionConflict = apiNoteCard.isIs_conflict
            // Same move rule as at the top, checked again after the fields are copied. Here only
            // the notebook changes, not the group.
            if (syncCapsuleHelper.getSyncCapsuleForModelIdAndType(314, note.id.toLong()) == null) {
                if (note.moveSyncStatus != null &&
                                note.moveSyncStatus == 19) {
                    if (!TextUtils.isEmpty(apiNoteCard.notebook_id)) {
                        note.zNotebook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.notebook_id)
                    }
                }
            }
            note.remoteId = apiNoteCard.id
            // An empty type gets the "note/unknown" template and an analytics event.
            if (TextUtils.isEmpty(apiNoteCard.type)) {
                note.zNoteTypeTemplate = zNoteDataHelper
                        .getZNoteTypeTemplate("note/unknown")
                Analytics.logEvent("NoteDataHelper", "TYPE_EMPTY")

            } else {
                when (apiNoteCard.type) {
                    "note/audio", "note/image", "note/sketch", "note/document" -> {
                        note.zNoteTypeTemplate = zNoteDataHelper
                                .getZNoteTypeTemplate(apiNoteCard.type)
                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, "")
                    }
                    "note/checklist" -> {

                        note.zNoteTypeTemplate = zNoteDataHelper
                                .getZNoteTypeTemplate(apiNoteCard.type)
                        val shortContent = zNoteDataHelper.getContentFromShortCheck(apiNoteCard.description)
                        note.shortStructure = shortContent
                        val sortContentSplit = shortContent.split("(?<!\\\\)" + Pattern.quote("|")).toTypedArray()
                        var sortContent = ""
                        var i = 0
                        while (i < sortContentSplit.size) {
                            sortContent += sortContentSplit[i] + " "
                            i += 2
                        }
                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, sortContent)
                    }
                    "note/bookmark" -> {
                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                        if (apiNoteCard.description.isValidString()) {
                            note.shortContent = apiNoteCard.description
                        }
                    }
                    "note/mixed", "note/text" -> {
                        // Unlike createNote, a parse failure here is logged and the rest of the
                        // copy continues without new short content.
                        try {
                            note.hasWebContent = true
                            note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                            val shortContent = HtmlHelper.getJSONForHTML(context, apiNoteCard.description, note.id.toLong(), zNoteDataHelper)
                            note.shortContent = shortContent[0]
                            note.shortStructure = shortContent[1] // Short Content for NT is saved to notecard through shortStructure
                            val sortContent = shortContent[0]
                            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, sortContent)
                        } catch (e: Exception) {
                            Log.logException(e)
                        }

                    }
                    else -> {
                        note.zNoteTypeTemplate = zNoteDataHelper
                                .getZNoteTypeTemplate(apiNoteCard.type)
                    }
                }
            }
            if (!TextUtils.isEmpty(apiNoteCard.collection_id)) {
                // With no pending 702 capsule and no prevnotegroup, the card's collection becomes
                // both zNoteGroup and prevnotegroup. A current group with an empty or different
                // remote id is deleted first, straight through the DAO.
                if (syncCapsuleHelper.getSyncCapsuleForModelIdAndType(702, note.id.toLong()) == null &&
                        note.prevnotegroup == null) {
                    if (note.zNoteGroup != null && (TextUtils.isEmpty(note.zNoteGroup.remoteId) || note.zNoteGroup.remoteId != apiNoteCard.collection_id)) {
                        zNoteDataHelper.daoSession.zNoteGroupDao.delete(note.zNoteGroup)
                    }
                    val noteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.collection_id)
                    note.zNoteGroup = noteGroup
                    note.prevnotegroup = noteGroup
                } else {
                    val privateShareDataHelper = PrivateShareDataHelper(zNoteDataHelper)
                    val noteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.collection_id)
                    // Otherwise a collection shared with the user is always taken, and any other
                    // one only when the card is not trashed.
                    if (privateShareDataHelper.isNoteGroupSharedWithMe(noteGroup?.id)) {
                        note.zNoteGroup = noteGroup
                        note.prevnotegroup = noteGroup
                    } else {
                        if (!apiNoteCard.is_trashed) {
                            note.zNoteGroup = noteGroup
                        }
                    }
                }
            } else {
                // With no collection, an untrashed card whose note sits in a trashed group holding
                // more than one note is detached from it. A new group is made below.
                if (!apiNoteCard.is_trashed && note.zNoteGroup != null && note.zNoteGroup.trashed) {
                    if ((note.zNoteGroup != null) && (note.zNoteGroup.notes.size > 1)) {
                        note.zNoteGroup = null
                    }
                }
            }

            if (TextUtils.isEmpty(apiNoteCard.collection_id)) {
                // Also with no collection, a group holding more than one trashed note is left, so
                // this note gets its own.
                if ((note.zNoteGroup != null) && (note.zNoteGroup.trashedNotes.size > 1)) {
                    note.zNoteGroup = null
                }
            }

            // A note left without a group gets a new one. It is trashed to match the card, and
            // takes the note's dates, notebook and, with no collection or parent, the note's
            // sortOrder.
            if (note.zNoteGroup == null) {
                val noteGroup = ZNoteGroup()
                noteGroup.trashed = apiNoteCard.is_trashed
                noteGroup.name = StorageUtils.getFileName()
                noteGroup.zNotebook = note.zNotebook
                noteGroup.lastModifiedDate = note.lastModifiedDate
                noteGroup.createdDate = note.createdDate
                if (TextUtils.isEmpty(apiNoteCard.collection_id) && TextUtils.isEmpty(apiNoteCard.parent_id)) {
                    noteGroup.sortOrder = note.sortOrder
                }
                noteGroup.parentStatus = if (apiNoteCard.isParentTrashed) 1 else 0
                zNoteDataHelper.saveNoteGroup(noteGroup)
                note.zNoteGroup = noteGroup
            } else {
                note.zNoteGroup.lastModifiedDate = note.lastModifiedDate
                note.zNoteGroup.createdDate = note.createdDate
                note.zNoteGroup.zNotebook = note.zNotebook
                note.zNoteGroup.trashed = apiNoteCard.is_trashed
                if (TextUtils.isEmpty(apiNoteCard.collection_id) && TextUtils.isEmpty(apiNoteCard.parent_id)) {
                    note.zNoteGroup.sortOrder = note.sortOrder
                }
                // An existing group's removed flag is cleared unless destructive status is 10 or a
                // 506 capsule is pending for the note.
                if (note.destructiveSyncStatus == null || note.destructiveSyncStatus != 10) {
                    if (syncCapsuleHelper.getSyncCapsuleForModelIdAndType(506, note.id.toLong()) == null) {
                        note.zNoteGroup.removed = false
                    }
                }
                note.zNoteGroup.dirty = true

                note.zNoteGroup.parentStatus = if (apiNoteCard.isParentTrashed) 1 else 0
                zNoteDataHelper.saveNoteGroup(note.zNoteGroup)
            }
            note.removed = false
            note.dirty = true
            if (apiNoteCard.embed_resources != null) {
                // Example: local remote ids [r1, r2, o1], and the server lists r1 with original
                // o1, so r2 is removed. An empty list removes every local resource with a remote
                // id. A null list removes none.
                val localRemoteIds = ArrayList<String>()
                for (resource in note.resources) {
                    if (resource.remoteId.isValidString()) {
                        localRemoteIds.add(resource.remoteId)
                    }
                }
                val serverResourceIds = ArrayList<String>()
                for (apiResourceResponse in apiNoteCard.embed_resources) {
                    serverResourceIds.add(apiResourceResponse.resource_id)
                    if (!TextUtils.isEmpty(apiResourceResponse.original_resource_id)) {
                        serverResourceIds.add(apiResourceResponse.original_resource_id)
                    }
                }
                localRemoteIds.removeAll(serverResourceIds)
                if (localRemoteIds.size > 0) {
                    for (remoteId in localRemoteIds) {
                        if (!TextUtils.isEmpty(remoteId)) {
                            zNoteDataHelper.removeResource(zNoteDataHelper.getResourceForRemoteId(remoteId))
                        }
                    }
                }
            }

            // An empty server resource list also clears the three snapshot paths when any of them
            // is set.
            if (apiNoteCard.embed_resources != null && apiNoteCard.embed_resources.isEmpty()) {
                if (!TextUtils.isEmpty(note.snapshotSourceForGrid)
                        || !TextUtils.isEmpty(note.snapshotSourceForListLandscape)
                        || !TextUtils.isEmpty(note.snapshotSourceForListPortrait)) {
                    note.snapshotSourceForGrid = ""
                    note.snapshotSourceForListLandscape = ""
                    note.snapshotSourceForListPortrait = ""
                }
            }
            // The trashed flag follows the card, including when it was flagged at the destructive
            // check above.
            note.trashed = apiNoteCard.is_trashed
            zNoteDataHelper.saveNote(note)
            zNoteDataHelper.markNoteAsActionConflicted(note, apiNoteCard.isIs_conflict)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
        } else {
            Log.d("Notes", "Constructive Sync Pending for Note:" + note.constructiveSyncStatus)

            // With a constructive sync pending, a trashed card only marks the note deleted.
            // Nothing else from the card is applied.
            if (apiNoteCard.is_trashed) {
                zNoteDataHelper.markNoteDeleted(note) //Apply Trashed status
            }
        }
    return note
}
    /**
     * Refreshes a noteboard from the server only when both its sync statuses are 19; otherwise it
     * is returned unchanged. An empty name keeps the title, and color and cover id change only
     * when non-empty.
     */
    fun copy(noteBoard: ZBoard, board: APINoteboard): ZBoard {
        if (!(noteBoard.constructiveSyncStatus != null && noteBoard.constructiveSyncStatus == 19)) {
            Log.d("Notes", "Constructive Sync Pending in Noteboard")
            return noteBoard
        }
        if (!(noteBoard.destructiveSyncStatus != null && noteBoard.destructiveSyncStatus == 19)) {
            Log.d("Notes", "Destructive Sync Pending in Noteboard")
            return noteBoard
        }

        val decodedName = CommonUtils.urlDecode(board.name?: "")
        val decodedColor = CommonUtils.urlDecode(board.background_color?: "")
        val decodedCoverId = CommonUtils.urlDecode(board.board_cover_id?: "")
        if (!TextUtils.isEmpty(decodedName)) {
            noteBoard.title = decodedName
        }
        if (!TextUtils.isEmpty(decodedColor)) {
            noteBoard.color = ColorUtil.getColorAsInt(decodedColor)
        }

        if (!TextUtils.isEmpty(decodedCoverId)) {
            noteBoard.bgCoverId = decodedCoverId
        }

        // The modified date becomes null when the server omits modified_time_long.
        noteBoard.lastModifiedDate = board.modified_time_long?.toDate()
        noteBoard.constructiveSyncStatus = 19
        noteBoard.destructiveSyncStatus = 19
        if (TextUtils.isEmpty(noteBoard.name)) {
            noteBoard.name = StorageUtils.getFileName()
        }
        zNoteDataHelper.saveNoteboard(noteBoard)
        zNoteDataHelper.updateViewPojoAndSearchPojo(noteBoard)

        return noteBoard
    }


    /**
     * Refreshes a notebook under the same rule that both sync statuses be 19. The title changes
     * only when the decoded name is non-empty. The cover changes only when it already exists
     * locally; no placeholder is created here, unlike createNotebook.
     */
    fun copy(noteBook: ZNotebook, book: APINoteBook): ZNotebook {
        if (!(noteBook.constructiveSyncStatus != null && noteBook.constructiveSyncStatus == 19)) {
            Log.d("Notes", "Constructive Sync Pending in Notebook")
            return noteBook
        }
        if (!(noteBook.destructiveSyncStatus != null && noteBook.destructiveSyncStatus == 19)) {
            Log.d("Notes", "Destructive Sync Pending in Notebook")
            return noteBook
        }


        val name = if(book.name == null) "" else CommonUtils.urlDecode(book.name)
        if (!TextUtils.isEmpty(name)) {
            noteBook.title = name
        }

        val zCover = zNoteDataHelper.getNoteBookCoverForRemoteId(book.cover_image_id)
        if (zCover != null) {
            noteBook.zCover = zCover
        }
        noteBook.lastModifiedDate = book.modifiedTime
        noteBook.constructiveSyncStatus = 19
        noteBook.destructiveSyncStatus = 19
        noteBook.locked = book.isLocked
        noteBook.sortOrder = book.sortOrder
        if (TextUtils.isEmpty(noteBook.name)) {
            noteBook.name = StorageUtils.getFileName()
        }

        // Same default rule as createNotebook: only while no default notebook exists locally can
        // the server's default become non-deletable.
        if (zNoteDataHelper.getDefaultNoteBook() == null) {
            noteBook.deletable = !book.is_default
        } else {
            noteBook.deletable = true
        }
        zNoteDataHelper.saveNoteBook(noteBook)
        zNoteDataHelper.updateViewPojoAndSearchPojo(noteBook)
        return noteBook
    }


    companion object {
        @JvmStatic
        fun saveNoteMeta(note: ZNote, apiNoteCard: APINoteCard) {
            val zNoteDataHelper = NoteBookBaseApplication.getInstance().getzNoteDataHelper() as ZNoteDataHelper

            // A note with a constructive sync pending only takes the trashed state, then the
            // method returns.
            if (note.constructiveSyncStatus == null || note.constructiveSyncStatus != 19) {
                Log.d("Notes", "Constructive Sync Pending for Note:" + note.constructiveSyncStatus)
                if (apiNoteCard.is_trashed) {
                    zNoteDataHelper.markNoteDeleted(note) //Apply Trashed status
                }
                return
            }

            if (!TextUtils.isEmpty(apiNoteCard.parent_id)) {
                val noteBook = zNoteDataHelper.getNoteBookForRemoteId(apiNoteCard.parent_id)
                if (noteBook != null) {
                    note.zNotebook = noteBook
                    zNoteDataHelper.saveNote(note)
                    if (note.zNoteGroup != null) {
                        note.zNoteGroup.zNotebook = noteBook
                        zNoteDataHelper.saveNoteGroup(note.zNoteGroup)
                    }
                } else {
                    // Handling notes moved to NoteGroups
                    val noteGroup = zNoteDataHelper.getNoteGroupForRemoteId(apiNoteCard.parent_id)
                    if (noteGroup != null) {
                        note.zNoteGroup = noteGroup
                        zNoteDataHelper.saveNote(note)
                    }
                }
            }

            note.constructiveSyncStatus = 19
            // Destructive status 6 or 10 flags the card as trashed. Any other status becomes 19,
            // as in copy.
            if (note.destructiveSyncStatus != null && (note.destructiveSyncStatus == 6 || note.destructiveSyncStatus == 10)) {
                apiNoteCard.isIs_trashed = true
            } else {
                note.destructiveSyncStatus = 19
            }
            if (note.lastModifiedDate.time < apiNoteCard.modifiedTime.time) {
                note.status = 8004
            } else {
                Log.d("Notes", "Modified time in local is greater or equal: " + note.lastModifiedDate.time + " New: " + apiNoteCard.modifiedTime.time)
            }

            note.color = if (TextUtils.isEmpty(apiNoteCard.color)) -1 else ColorUtil.getColorAsInt(apiNoteCard.color)
            note.createdDate = apiNoteCard.createdTime
            note.lastModifiedDate = apiNoteCard.modifiedTime
            note.title = apiNoteCard.name
            note.locked = apiNoteCard.isLocked
            note.znmlVersion = apiNoteCard.znmlVersion
            note.typeVersion = apiNoteCard.typeVersion
            note.smartContentAvailable = apiNoteCard.isIs_smartcontent_available
            note.reminderAvailable = apiNoteCard.isReminder_available
            note.favorite = apiNoteCard.isFavorite
            note.latitude = apiNoteCard.latitude
            note.longitude = apiNoteCard.longitude
            note.city = apiNoteCard.location
            note.sharedPublic = apiNoteCard.isIs_shared_public
            note.shareExpireDate = apiNoteCard.share_expiry_time
            note.remoteId = apiNoteCard.id
            note.noteSize = apiNoteCard.size
            note.serverNoteSize = apiNoteCard.size
            note.offline = apiNoteCard.isSave_offline
            if (apiNoteCard.shared_types != null) {
                note.sharedTypes = StringUtil.listToString(apiNoteCard.shared_types.toList())
            } else {
                note.sharedTypes = null
            }
            note.actionConflict = apiNoteCard.isIs_conflict

            note.remoteId = apiNoteCard.id
            if (TextUtils.isEmpty(apiNoteCard.type)) {
                note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/unknown")
                Analytics.logEvent("NoteDataHelper", "TYPE_EMPTY")
            } else {
                when (apiNoteCard.type) {
                    "note/audio", "note/image", "note/sketch", "note/document" -> {
                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, "")
                    }
                    "note/checklist" -> {
                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                        val shortContent = zNoteDataHelper.getContentFromShortCheck(apiNoteCard.description)
                        note.shortStructure = shortContent

                        val splitedShortContent = shortContent.split("(?<!\\\\)" + Pattern.quote("|")).toTypedArray()
                        var sortContent = ""
                        var i = 0
                        while (i < splitedShortContent.size) {
                            sortContent += splitedShortContent[i] + " "
                            i += 2
                        }
                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, sortContent)
                    }
                    "note/bookmark" -> {
                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                        if (apiNoteCard.description.isValidString()) {
                            note.shortContent = apiNoteCard.description
                        }
                    }
                    "note/mixed", "note/text" -> {
                        note.hasWebContent = true
                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate("note/mixed")
                        // Uses the application context here instead of the helper's context, since
                        // this static method has no instance.
                        val shortContent = HtmlHelper.getJSONForHTML(NoteBookBaseApplication.getContext(), apiNoteCard.description, note.id.toLong(), zNoteDataHelper)
                        note.shortContent = shortContent[0]
                        note.shortStructure = shortContent[1] // Short Content for NT is saved to notecard through shortStructure
                        val sortContent = shortContent[0]
                        zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note, sortContent)
                    }
                    else -> {
                        note.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplate(apiNoteCard.type)
                    }
                }
            }

            note.removed = false
            note.dirty = true
            if (apiNoteCard.embed_resources != null) {
                val localRemoteIds = ArrayList<String>()
                for (resource in note.resources) {
                    if (resource.remoteId.isValidString()) {
                        localRemoteIds.add(resource.remoteId)
                    }
                }
                val serverResourceIds = ArrayList<String>()
                for (apiResourceResponse in apiNoteCard.embed_resources) {
                    serverResourceIds.add(apiResourceResponse.resource_id)
                    if (!TextUtils.isEmpty(apiResourceResponse.original_resource_id)) {
                        serverResourceIds.add(apiResourceResponse.original_resource_id)
                    }
                }
                // Server resource ids and original ids are removed from the local list. Whatever
                // remains is deleted locally.
                localRemoteIds.removeAll(serverResourceIds)
                if (localRemoteIds.size > 0) {
                    for (remoteId in localRemoteIds) {
                        if (!TextUtils.isEmpty(remoteId)) {
                            zNoteDataHelper.removeResource(zNoteDataHelper.getResourceForRemoteId(remoteId))
                        }
                    }
                }
            }

            if (apiNoteCard.embed_resources != null && apiNoteCard.embed_resources.isEmpty()) {
                if (!TextUtils.isEmpty(note.snapshotSourceForGrid)
                        || !TextUtils.isEmpty(note.snapshotSourceForListLandscape)
                        || !TextUtils.isEmpty(note.snapshotSourceForListPortrait)) {
                    note.snapshotSourceForGrid = ""
                    note.snapshotSourceForListLandscape = ""
                    note.snapshotSourceForListPortrait = ""
                }
            }
            // The note's trashed state follows the card. Then the note is saved, the conflict flag
            // applied, and the view and search data refreshed.
            note.trashed = apiNoteCard.is_trashed
            zNoteDataHelper.saveNote(note)
            zNoteDataHelper.markNoteAsActionConflicted(note, apiNoteCard.isIs_conflict)
            zNoteDataHelper.updateViewPojoAndSearchPojoAsync(note)
        }
    }
}

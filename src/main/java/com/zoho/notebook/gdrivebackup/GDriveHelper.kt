/*
 * Turns local notebook data (reminders, tags, notebooks, notegroups, user preferences and device
 * meta) into Drive model objects or Gson JSON for backup, and rebuilds local records from that
 * JSON on restore. Each restore method that creates a record first looks up a GDriveBackupItem by
 * Drive folder, file or JSON id, so restoring the same Drive item again skips it or returns the
 * existing record instead of duplicating it. Those methods save the new record before its link
 * row, because the link stores the record's id. All database work goes through the lazily fetched
 * zNoteDataHelper. The notification fields are shared by showRestoreNotification and
 * dismissNotification, and startBackupWorkerTask enqueues the WorkManager job for upload or
 * restore.
 */
package com.zoho.notebook.gdrivebackup

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.export_import.model.Cover
import com.zoho.notebook.export_import.model.DriveNote
import com.zoho.notebook.export_import.model.DriveNotebook
import com.zoho.notebook.export_import.model.DriveNotegroup
import com.zoho.notebook.export_import.model.DriveReminder
import com.zoho.notebook.export_import.model.DriveTag
import com.zoho.notebook.export_import.model.Meta
import com.zoho.notebook.export_import.model.UserPreference
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.GDriveBackupItem
import com.zoho.notebook.nb_data.zusermodel.ZCover
import com.zoho.notebook.nb_data.zusermodel.ZKeyStore
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroupDao
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZSyncCapsule
import com.zoho.notebook.nb_data.zusermodel.ZTag
import java.util.Date

/**
 * Besides the lazy helper, the only state kept per instance is the three notification fields, so a
 * dismiss must go through the same instance that showed the notification.
 */
class GDriveHelper {
    /**
     * Set only by showRestoreNotification; until then it is null and dismissNotification does
     * nothing.
     */
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Resolved from the application singleton on first access, so the application must be
     * initialised before any method that reads or writes data is called.
     */
    val zNoteDataHelper: ZNoteDataHelper by lazy { NoteBookApplication.getInstance().getzNoteDataHelper() }

    /**
     * Serialises the note's reminders as a JSON array of DriveReminder, or returns null when the
     * note has none. Dates pass through convertRemoteDateToString so that restoreReminder can
     * parse them back with convertRemoteDateStringToDate.
     */
    fun getReminderJSONForNote(note: ZNote):String? {
        var reminderModelList: ArrayList<DriveReminder>? = ArrayList()
        var reminderModel: DriveReminder?
        val reminders = note.reminders
        if(!reminders.isNullOrEmpty()) {
            for (reminder in reminders) {
                reminderModel = DriveReminder(
                        type = reminder.type,
                        reminderTime = DateUtils.convertRemoteDateToString(reminder.reminder_time),
                        latitude = reminder.latitude,
                        longitude = reminder.longitude,
                        city = reminder.city,
                        recurrenceValue = reminder.recurrence_value,
                        readStatus = reminder.read,
                        status = reminder.status,
                        createdDate = DateUtils.convertRemoteDateToString(reminder.created_date),
                        modifiedDate = DateUtils.convertRemoteDateToString(reminder.modified_date))
                reminderModelList?.add(reminderModel)
            }
        }else{
            // Nulling the list makes the check below skip serialisation, so a note without
            // reminders yields null rather than an empty array string.
            reminderModelList=null
        }
        var reminderJson: String? = null
        if (!reminderModelList.isNullOrEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime;
            // restoreReminder reads the JSON back with the same type.
            val type = object: TypeToken<List<DriveReminder?>?>() {}.type
            reminderJson = Gson().toJson(reminderModelList, type)
        }
        return reminderJson
    }

    /**
     * Covers every tag in the database, not the tags of one note, and returns null when there are
     * none. For example, two tags produce a two-element array, each element holding a label and
     * three formatted dates; restoreTags is the reading side of this format.
     */
    fun getTagsJSON(): String?{
        var tagList: ArrayList<DriveTag>? = ArrayList()
        var tagModel: DriveTag?
        val zTagList = zNoteDataHelper.allTags
        if(!zTagList.isNullOrEmpty()) {
            for (tag in zTagList) {
                tagModel = DriveTag(label = tag.label,
                        createdDate = DateUtils.convertRemoteDateToString(tag.createdDate),
                        modifiedDate = DateUtils.convertRemoteDateToString(tag.modifiedDate),
                        accessedTime = DateUtils.convertRemoteDateToString(tag.accessedTime)
                )
                tagList?.add(tagModel)
            }
        } else{
            tagList=null
        }
        var tagsJson: String? = null
        if (!tagList.isNullOrEmpty()) {
            val type = object: TypeToken<List<DriveTag?>?>() {}.type
            tagsJson = Gson().toJson(tagList, type)
        }
        return tagsJson
    }

    /**
     * Unlike getTagsJSON, this returns an empty string rather than null when the note has no tags.
     * Otherwise it returns a JSON array of plain label strings, which restoreTagAssociations reads
     * back as a List of String.
     */
    fun getTagsJSONForNote(note: ZNote): String? {
        // Model type 1 is the note
        val tagList: List<ZTag>? = zNoteDataHelper.getTagsListForModelTypeAndId(1, note.id.toLong())
        var tagNameList: ArrayList<String>? = null
        var tagsJson: String? = ""
        if(!tagList.isNullOrEmpty()) {
            tagNameList = ArrayList()
            for (zTag in tagList) {
                    tagNameList.add(zTag.label)
            }
            val type = object: TypeToken<List<String?>?>() {}.type
            tagsJson = Gson().toJson(tagNameList ,type)
        }

        return tagsJson
    }

    /**
     * Copies the current preferences into a UserPreference for backup, and restoreUserPreferences
     * writes them back. The default notebook is stored by name, and restore looks it up by that
     * name. Some values come through typed getters and others through raw keys with defaults, such
     * as sortBy 0, enableHyperlink true and enableQuickNotes false.
     */
    fun getDriveUserPreferences(): UserPreference {
        val userPreference = UserPreference()
        val userPreferences = NoteBookApplication.getInstance().userPreferences
        userPreference.defaultNotebook = zNoteDataHelper.defaultNoteBook.name
        userPreference.sortByPreference = userPreferences.getIntValue("sortBy", 0)
        userPreference.sortByString = userPreferences.getStringValue("sortByString", null)
        userPreference.defaultColor = userPreferences.defaultColor
        userPreference.defaultFont = userPreferences.editorFont
        userPreference.defaultFontSize = userPreferences.newFontSize
        userPreference.uploadImageQuality = userPreferences.uploadImageQuality
        // This default applies only when the key was never written: a semicolon-separated list of
        // note kinds.
        userPreference.dynamicShortcutList = userPreferences.getStringValue("dynamicShortcuts", "note/mixed;note/checklist;note/image;note/sketch;note/audio;note/file")
        userPreference.imageGrouping = userPreferences.imageGroupSetting
        // This is read through a getter but written back under the raw key "saveToGallery" in
        // restoreUserPreferences, so a rename on either side must keep the two in step; the same
        // holds for several other fields here.
        userPreference.saveToGallery = userPreferences.isSaveToGallery
        userPreference.quickNotes = userPreferences.getBooleanValue("enableQuickNotes", false)
        userPreference.showTimeOnNote = userPreferences.isShowTimeOnNote
        userPreference.addTodoBottom = userPreferences.isAddNewItemsToBottom
        userPreference.linkifyPhone = userPreferences.getBooleanValue("enableHyperlink", true)
        userPreference.spellCheck = userPreferences.getBooleanValue("enableSpellCheck", true)
        userPreference.readerContent = userPreferences.isGenerateReaderContents
        userPreference.lockMode = userPreferences.isLockModeEnable
        // The snapshot carries the lock salt, hash, hint and session interval as stored, and
        // restore writes them back unchanged.
        userPreference.passcodeSalt = userPreferences.lockUserSalt
        userPreference.passcodeHash = userPreferences.lockHashPassword
        userPreference.passcodeHint = userPreferences.passwordHint
        userPreference.passcodeType = userPreferences.getStringValue("passwordType", null)
        userPreference.passcodeSession = userPreferences.lockSessionIntervals
        userPreference.sendUsageReport = userPreferences.sendUsageReports
        userPreference.sendCrashReport = userPreferences.sendCrashReports
        userPreference.textCopy = userPreferences.getBooleanValue("textCopy", true)
        userPreference.ziaSuggestions = userPreferences.isEnableZiaSuggestion
        userPreference.storagePreference = userPreferences.storage
        userPreference.isSecurityQuestionsSet = userPreferences.getBooleanValue("updateSecurityQuestionAlert", false)
        userPreference.securityAnswer1 = userPreferences.securityAnswer1
        userPreference.securityAnswer2 = userPreferences.getStringValue("securityAnswer2", null)
        userPreference.securityAnswer3 = userPreferences.getStringValue("securityAnswer3", null)
        userPreference.securityQuestion1 = userPreferences.securityQuestion1
        userPreference.securityQuestion2 = userPreferences.getStringValue("securityQuestion2", null)
        userPreference.securityQuestion3 = userPreferences.getStringValue("securityQuestion3", null)
        userPreference.securitySalt = userPreferences.getStringValue("securitySalt", null)
        userPreference.noteSorting = userPreferences.noteSortBy
        userPreference.notebookSorting = userPreferences.noteBookSortBy

        return userPreference
    }

    /**
     * Builds the backup's meta record and, on the first call, also writes a device id into the
     * preferences as a side effect.
     */
    fun getMetaJson():String{
        var metaJson: String
        val meta = Meta()
        meta.platform = "Android"
        meta.manufacturer = Build.MANUFACTURER
        // The id is generated once and then persisted, so every later backup from this install
        // reports the same deviceId.
        if(!NoteBookApplication.getInstance().userPreferences.driveDeviceId.isValidString()){
            // Generate a device id and store it
            NoteBookApplication.getInstance().userPreferences
                    .setStringValue("driveDeviceId", StorageUtils.getFileName())

        }
        meta.deviceId = NoteBookApplication.getInstance().userPreferences
                .driveDeviceId
        if(NoteBookApplication.getInstance().userPreferences
                        .getStringValue("driveLastSyncedTime", null).isValidString()){
            meta.lastSyncedTime = NoteBookApplication.getInstance().userPreferences
                    .getStringValue("driveLastSyncedTime", null)
        } else{
            // When no sync time has been stored, the current time is reported instead, in the same
            // remote date format as the stored value.
            meta.lastSyncedTime = DateUtils.convertRemoteDateToString(Date())
        }
        metaJson = Gson().toJson(meta)
        return metaJson
    }

    /**
     * Builds the Drive form of a notebook. notebook_id and driveJsonFileId come from the existing
     * backup link, and both stay null when item is null.
     */
    fun getDriveNotebook(item: GDriveBackupItem?, notebook: ZNotebook): DriveNotebook {
        val coverNoteBook = zNoteDataHelper.getNoteBookCoverForId(notebook.coverId)
        // A non-stock cover is identified by the cover record's name, a stock one by the notebook
        // cover's remoteId.
        val coverName = if (!coverNoteBook.stock) coverNoteBook.name
         else notebook.zCover.remoteId
        // The second Cover argument is the negation of the notebook cover's stock flag, so it is
        // true for a custom cover.
        val cover =  if (notebook.zCover.stock) Cover(coverName, !notebook.zCover.stock) else Cover(coverName, !notebook.zCover.stock)

            val driveNotebook = DriveNotebook(
                    notebook_id = null,
                    name = notebook.name,
                    title = notebook.title,
                    location = notebook.city,
                    latitude = notebook.latitude?.toDouble(),
                    longitude = notebook.longitude?.toDouble(),
                    created_date = DateUtils.convertRemoteDateToString(notebook.createdDate),
                    modified_date = DateUtils.convertRemoteDateToString(notebook.lastModifiedDate),
                    is_locked = notebook.isLocked,
                    cover = cover,
                    isTrashed = notebook.trashed)
        // These are assigned after construction from the backup link; with a null item both end up
        // null.
        driveNotebook.notebook_id = item?.driveFolderId
        driveNotebook.driveJsonFileId = item?.driveJsonId
        return driveNotebook
    }

    fun getDriveNote(item: GDriveBackupItem?, note: ZNote): DriveNote? {
        return null
    }

    /**
     * notebookId is filled with the parent notebook's name rather than an id. restoreNotegroup
     * gets the notebook name as a separate argument and looks the notebook up by it.
     */
    fun getDriveNotegroup(item: GDriveBackupItem?, notegroup: ZNoteGroup): DriveNotegroup {
        val driveNotegroup = DriveNotegroup(   datatype = "NOTEGROUP",
                notegroup_id = null,
                name = notegroup.name,
                notebookId = notegroup.zNotebook.name,
                title = notegroup.title,
                created_date = DateUtils.convertRemoteDateToString(notegroup.createdDate),
                modified_date = DateUtils.convertRemoteDateToString(notegroup.lastModifiedDate),
                is_locked = notegroup.getIsLocked(),
                isTrashed = notegroup.trashed,
                driveJsonFileId = null)
        // Drive ids are copied from the backup link; with a null item both stay null.
        driveNotegroup.notegroup_id = item?.driveFolderId
        driveNotegroup.driveJsonFileId = item?.driveJsonId
        return driveNotegroup
    }

    /**
     * Returns a filtered copy and leaves the input untouched. For each capsule of sync type 507,
     * at most one capsule each of types 104, 105, 106 and 504 with the same modelId is removed,
     * wherever it sits in the list. Example: [104 m1, 105 m1, 105 m1, 507 m1] becomes [105 m1, 507
     * m1], and the remaining order is kept.
     */
    fun getOptimisedUnsyncedItemsList(unsyncedItems: List<ZSyncCapsule>): List<ZSyncCapsule> {
        var newList = ArrayList<ZSyncCapsule>()
        newList.addAll(unsyncedItems)
        // Iterating the original list while removing from the copy avoids modifying the collection
        // being looped over. Two 507 capsules for one model each remove one more match of every
        // type.
        for (capsule in unsyncedItems) {
            when(capsule.syncType) {
                507 -> {
                    // Drop the first pending item of each of these types for the same model
                    var avoidRenameItem = newList.find {
                        it.syncType == 104 && it.modelId == capsule.modelId
                    }
                    if(avoidRenameItem != null) newList.remove(avoidRenameItem)
                    var avoidUpdateItem = newList.find {
                        it.syncType == 105 && it.modelId == capsule.modelId
                    }
                    if(avoidUpdateItem != null) newList.remove(avoidUpdateItem)
                    var avoidMoveItem = newList.find {
                        it.syncType == 106 && it.modelId == capsule.modelId
                    }
                    if(avoidMoveItem != null) newList.remove(avoidMoveItem)
                    var avoidDeleteItem = newList.find {
                        it.syncType == 504 && it.modelId == capsule.modelId
                    }
                    if(avoidDeleteItem != null) newList.remove(avoidDeleteItem)
                }
                else -> {}
            }
        }
        return newList
    }

    /**
     * Parses the reminder JSON and adds reminders to the note. Nothing is added when a link with
     * this JSON id already exists or the list is empty. Each added reminder gets its own link
     * carrying the same reminderFileId, so any later call with that id is skipped entirely.
     */
    fun restoreReminder(reminderFileId: String, reminderJSON: String, znote: ZNote) {
        val type = object: TypeToken<List<DriveReminder?>?>() {}.type
        val remoteReminders = Gson().fromJson<List<DriveReminder>>(reminderJSON, type)
        val localReminders = znote.reminders
        val localExistingBckItem = zNoteDataHelper.getDriveBackupItemByJsonId(reminderFileId)
        var isLocalReminderExists = false
        // A backup item found by this JSON id means the reminder file was restored before, so the
        // whole file is skipped.
        if(localExistingBckItem==null && remoteReminders.isNotEmpty()){
                for(reminder in remoteReminders){
                    isLocalReminderExists = false
                    for(localReminder in localReminders) {
                        // Only the type is compared, so a remote reminder is dropped whenever the
                        // note already has any local reminder of that type, whatever its time.
                        if (localReminder.type == reminder.type) {
                            isLocalReminderExists = true
                            break
                        }
                    }
                    if(!isLocalReminderExists) {
                        val zReminder = ZReminder()
                        zReminder.reminder_time = DateUtils.convertRemoteDateStringToDate(reminder.reminderTime)
                        zReminder.city = reminder.city
                        zReminder.latitude = reminder.latitude
                        zReminder.longitude = reminder.longitude
                        zReminder.type = reminder.type

                        zReminder.recurrence_value = reminder.recurrenceValue
                        zReminder.noteId = znote.id
                        zReminder.setModelType(1)
                        zReminder.modelId = znote.id
                        zReminder.read = reminder.readStatus
                        zReminder.status = reminder.status
                        zReminder.setRemoved(false)
                        zReminder.created_date = DateUtils.convertRemoteDateStringToDate(reminder.createdDate)
                        zReminder.modified_date = DateUtils.convertRemoteDateStringToDate(reminder.modifiedDate)
                        // This is the same constructive sync status that restoreNote and
                        // restoreTags give restored records.
                        zReminder.setConstructiveSyncStatus(2)
                        // For a recurring reminder, both the recurrence start and the next
                        // occurrence are set to the reminder time.
                        if(zReminder.recurrence_value.isValidString()){
                            zReminder.setRecurrenceStartDate(zReminder.reminder_time) // for new recurring reminder
                            zReminder.setRecurrenceNextOccurrence(zReminder.reminder_time) // for new recurring reminder
                        }
                        // The reminder is saved before the link is built, because the link needs
                        // the id assigned on save.
                        zNoteDataHelper.saveReminder(zReminder)
                        val bcItem = GDriveBackupItem()
                        bcItem.driveJsonId = reminderFileId
                        bcItem.modelType = 6
                        bcItem.modelId = zReminder.id
                        zNoteDataHelper.saveDriveBackupItem(bcItem)
                    } else{
                        Log.d("GDrive Backup", "Local Reminder present")
                    }
                }
        } else{
            Log.d("GDrive Backup", "Restored reminder already exists")
        }
    }

    /**
     * Restores one note, keyed by its Drive folder id. When a link for that folder exists, the
     * local note is looked up by the link's modelName and returned. Otherwise a new ZNote is
     * built, placed in a notegroup, saved and linked, and then returned.
     */
    fun restoreNote(noteJson: String?, note: DriveNote, noteFolderId: String, notebookName: String?, notegroupName: String?): ZNote? {
        var restoredNote: ZNote? = null

        val existingBckItem = zNoteDataHelper.getDriveBackupItemByFolderId(noteFolderId)
        if(existingBckItem == null){
            var keyPairId = -1L
            if(note.keyPairName.isValidString()) {
                val pairKeyStore = zNoteDataHelper.getKeyStoreByName(note.keyPairName)
                if (pairKeyStore != null) {
                    keyPairId = pairKeyStore.id
                }
            }
                val zNote = ZNote()
                zNote.setName(note.name)
                zNote.setTitle(note.title)
                // The notebook is looked up by name, and the branch without a notegroup reads it,
                // so it must already be restored locally.
                zNote.setZNotebook(zNoteDataHelper.getNotebookByName(notebookName))
                zNote.setCity(note.location)
                // A note without coordinates stores null for both.
                zNote.setLatitude(note.latitude?.toString())
                zNote.setLongitude(note.longitude?.toString())
                zNote.setCreatedDate(DateUtils.convertRemoteDateStringToDate(note.created_time))
                zNote.setLastModifiedDate(DateUtils.convertRemoteDateStringToDate(note.modified_time))
                // These constructive and destructive sync values match what restoreTags sets on
                // restored tags.
                zNote.setConstructiveSyncStatus(2)
                zNote.destructiveSyncStatus = 19
                zNote.setStatus(8002)
                zNote.setLocked(note.isLocked)
                zNote.setTrashed(note.isTrashed)
                zNote.setColor(note.color)
                zNote.setFavorite(note.favorite)
                zNote.zNoteTypeTemplate = zNoteDataHelper.getZNoteTypeTemplateBasedOnType(note.noteType)
                // With a notegroup name, the note joins the existing notegroup and takes its
                // trashed flag, overriding note.isTrashed. If no notegroup has that name, the note
                // is saved without one.
                if(notegroupName.isValidString()) {
                    val notegroup = zNoteDataHelper.getNotegroupByProperty(ZNoteGroupDao.Properties.NAME, notegroupName)
                    if(notegroup != null) {
                        zNote.setZNoteGroup(notegroup)
                        zNote.trashed = notegroup.trashed
                    }
                }
                else{
                    // No notegroup name given, create one and assign it to the note
                    val noteGroup = ZNoteGroup()
                    noteGroup.setCreatedDate(zNote.createdDate)
                    noteGroup.setLastModifiedDate(zNote.lastModifiedDate)
                    noteGroup.setName(StorageUtils.getFileName())
                    noteGroup.zNotebook = zNote.zNotebook
                    // The new group takes the notebook's current max order, and the max is then
                    // raised by one. For example, a max of 4 gives the group order 4 and leaves
                    // the notebook at 5.
                    noteGroup.order = zNote.zNotebook.noteGroupMaxOrder
                    noteGroup.trashed = zNote.trashed
                    zNote.zNotebook.noteGroupMaxOrder = noteGroup.order.toInt() + 1
                    zNoteDataHelper.saveNoteGroup(noteGroup)
                    zNote.setZNoteGroup(noteGroup)
                }
                // The note is saved after its notegroup, so it refers to a group that has already
                // been stored.
                zNoteDataHelper.saveNote(zNote)

                restoredNote = zNote
                // Get association entry and add it
                val backupItem = GDriveBackupItem()
                backupItem.driveFolderId = noteFolderId
                backupItem.modelType = 3
                // modelName holds the note name so that a later restore of the same folder can
                // find the note through the else branch below.
                backupItem.modelName = note.name
                backupItem.modelId = zNote.id
                backupItem.driveJsonId = noteJson
                zNoteDataHelper.saveDriveBackupItem(backupItem)
        } else{
            Log.d("GDrive Backup", "Restored Note already exists")
            // The existing note is found by name, so it depends on note names staying unique.
            restoredNote = zNoteDataHelper.getNoteForName(existingBckItem.modelName)
        }
        return restoredNote
    }

    /**
     * Restores a cover keyed by its Drive file id. Unlike restoreNote, it returns null rather than
     * the existing cover when that file was already restored.
     */
    fun restoreDriveCover(coverFile: File): ZCover? {
        var restoredCover : ZCover? = null
        val existingBckItem = zNoteDataHelper.getDriveBackupItemByFileId(coverFile.getId())
        if(existingBckItem==null){
            val cover = zNoteDataHelper.createNewCover()
            cover.setName(coverFile.getName())
            zNoteDataHelper.saveCover(cover)
            // Get association entry and add it
            val item = GDriveBackupItem()
            // The folder id comes from the preferences and is null if driveCoverFolderId was never
            // stored.
            item.driveFolderId = NoteBookApplication.getInstance().userPreferences
                    .getStringValue("driveCoverFolderId", null)
            item.driveFileId = coverFile.getId()
            item.modelType = 4
            item.modelName = cover.getName()
            item.modelId = cover.getId()
            zNoteDataHelper.saveDriveBackupItem(item)
            restoredCover = cover
        } else{
            Log.d("GDrive Backup", "Restored Cover already exists")
        }
        return restoredCover
    }

    /**
     * Copies each field into a fresh ZKeyStore and saves it. No existing entry is looked up here,
     * and no id is copied.
     */
    fun restoreKeyStore(keyStoreList: List<ZKeyStore>) {
        for(keyStore in keyStoreList){
            var zKeyStore = ZKeyStore()
            zKeyStore.setKeyPairId(keyStore.keyPairId)
            zKeyStore.setPublicKey(keyStore.getPublicKey())
            zKeyStore.setPrivateKey(keyStore.getPrivateKey())
            zKeyStore.seteToeShup(keyStore.geteToeShup())
            zKeyStore.setIv(keyStore.getIv())
            zKeyStore.setUserSalt(keyStore.getUserSalt())
            zKeyStore.setShup(keyStore.getShup())
            zKeyStore.setStatus(keyStore.getStatus())
            zKeyStore.seteToeSalt(keyStore.geteToeSalt())
            zKeyStore.setServerSalt(keyStore.getServerSalt())
            zKeyStore.setDhup(keyStore.getDhup())
            zKeyStore.setHint(keyStore.getHint())
            zKeyStore.setRecent(keyStore.getRecent())
            zKeyStore.setName(keyStore.getName())
            zNoteDataHelper.saveKeyStore(zKeyStore)
        }
    }


    /**
     * Mirrors restoreNote for notegroups: keyed by folder id, a new record is saved and then
     * linked, and an existing one is returned by the link's modelName.
     */
    fun restoreNotegroup(notegroupJson: String?, notegroup: DriveNotegroup, notebookName: String?, notegroupFolderId: String): ZNoteGroup? {
        var restoredNotegroup: ZNoteGroup? = null
        val existingBckItem = zNoteDataHelper.getDriveBackupItemByFolderId(notegroupFolderId)
        if (existingBckItem == null) {
            var zNoteGroup = ZNoteGroup()
            zNoteGroup.createdDate = DateUtils.convertRemoteDateStringToDate(notegroup.created_date)
            zNoteGroup.lastModifiedDate = DateUtils.convertRemoteDateStringToDate(notegroup.modified_date)
            zNoteGroup.setTitle(notegroup.title)
            zNoteGroup.isLocked = notegroup.is_locked
            // The notebook must already be restored, because it is found by name.
            zNoteGroup.zNotebook = zNoteDataHelper.getNotebookByName(notebookName)
            zNoteGroup.name = notegroup.name
            zNoteGroup.trashed = notegroup.isTrashed
            zNoteDataHelper.saveNoteGroup(zNoteGroup)
            val bcItem = GDriveBackupItem()
            bcItem.driveFolderId = notegroupFolderId
            bcItem.modelType = 2
            bcItem.modelName = notegroup.name
            bcItem.modelId = zNoteGroup.id
            bcItem.driveJsonId = notegroupJson
            zNoteDataHelper.saveDriveBackupItem(bcItem)
            restoredNotegroup = zNoteGroup
        } else {
            Log.d("GDrive Backup", "Restored Notegroup already exists")
            restoredNotegroup = zNoteDataHelper.getNotegroupByProperty(ZNoteGroupDao.Properties.NAME, existingBckItem.modelName)
        }
        return restoredNotegroup
    }


    /**
     * Reads the label array written by getTagsJSONForNote and links each label's tag to the note.
     * Tags are matched by label, so restoreTags must run first; a label with no local tag is
     * logged and skipped.
     */
    fun restoreTagAssociations(tags: String?, zNote: ZNote) {
        if (tags.isValidString()) {
            val type = object: TypeToken<List<String?>?>() {}.type
            var tagsJson = Gson().fromJson<List<String>>(tags, type)
                for (label in tagsJson) {
                    val tag = zNoteDataHelper.getTagForName(label)
                    if(tag!=null) {
                        val tagId = tag.id.toLong()
                        val noteId = zNote.id.toLong()
                        zNoteDataHelper.associateTagWithNote(tagId, noteId, false)
                    } else{
                        Log.d("GDrive Backup", "Tag not present")
                    }
                }
        }
    }

    /**
     * Reads the DriveTag array written by getTagsJSON. A label that already exists locally is left
     * as it is, and each new tag starts with a count of 0.
     */
    fun restoreTags(tagsJson: String?) {
        if(tagsJson.isValidString()) {
            val type = object: TypeToken<List<DriveTag?>?>() {}.type
            val tagList = Gson().fromJson<List<DriveTag>>(tagsJson, type)
                for (tag in tagList) {
                    // Check if tag already exists
                    val existingTag = zNoteDataHelper.getTagForName(tag.label)
                    if(existingTag==null) {
                        val zTag = ZTag()
                        zTag.setLabel(tag.label)
                        zTag.accessedTime = DateUtils.convertRemoteDateStringToDate(tag.accessedTime)
                        zTag.createdDate = DateUtils.convertRemoteDateStringToDate(tag.createdDate)
                        zTag.modifiedDate = DateUtils.convertRemoteDateStringToDate(tag.modifiedDate)
                        zTag.setConstructiveSyncStatus(2)
                        zTag.setDestructiveSyncStatus(19)
                        zTag.setRemoved(false)
                        zTag.setCount(0)
                        zNoteDataHelper.saveTag(zTag)
                    } else{
                        Log.d("GDrive Backup", "Tag already present")
                    }
                }
        }
    }

    /**
     * Writes a backed-up UserPreference into the live preferences. Every field read with !! must
     * be present in the backup: a null one throws NullPointerException after the earlier
     * preferences have already been written.
     */
    fun restoreUserPreferences(userPreference: UserPreference) {
        val userPreferences = NoteBookApplication.getInstance().userPreferences
        var defNotebook = zNoteDataHelper.getNotebookByName(userPreference.defaultNotebook)
        // The default notebook changes only if a notebook with that name exists locally, so
        // notebooks need to be restored before this call.
        if(defNotebook != null) zNoteDataHelper.defaultNoteBook = defNotebook
        userPreferences.setIntValue("sortBy", userPreference.sortByPreference!!)
        userPreferences.setStringValue("sortByString", userPreference.sortByString)
        userPreferences.defaultColor = userPreference.defaultColor!!
        userPreferences.setStringValue("editorFont", userPreference.defaultFont)
        userPreferences.newFontSize = userPreference.defaultFontSize!!
        userPreferences.uploadImageQuality = userPreference.uploadImageQuality
        userPreferences.setStringValue("dynamicShortcuts", userPreference.dynamicShortcutList)
        userPreferences.setIntValue("imageGroupingSetting", userPreference.imageGrouping!!)
        userPreferences.setBooleanValue("saveToGallery", userPreference.saveToGallery!!)
        userPreferences.isEnableQuickNotes = userPreference.quickNotes!!
        userPreferences.setBooleanValue("showTimeOnNote", userPreference.showTimeOnNote!!)
        userPreferences.setBooleanValue("addNewItemsToBottom", userPreference.addTodoBottom!!)
        userPreferences.setBooleanValue("enableHyperlink", userPreference.linkifyPhone!!)
        userPreferences.setBooleanValue("enableSpellCheck",userPreference.spellCheck!!)
        userPreferences.setBooleanValue("generateReaderContents", userPreference.readerContent!!)
        userPreferences.isLockModeEnable = userPreference.lockMode!!
        userPreferences.lockUserSalt = userPreference.passcodeSalt
        userPreferences.lockHashPassword = userPreference.passcodeHash
        userPreferences.passwordType = userPreference.passcodeType
        userPreferences.setIntValue("lockSessionIntervals", userPreference.passcodeSession!!)
        userPreferences.passwordHint = userPreference.passcodeHint
        userPreferences.setBooleanValue("updateSecurityQuestionAlert", userPreference.isSecurityQuestionsSet)
        userPreferences.setBooleanValue("usageReports", userPreference.sendUsageReport!!)
        userPreferences.setBooleanValue("crashReports", userPreference.sendCrashReport!!)
        userPreferences.setBooleanValue("textCopy", userPreference.textCopy!!)
        userPreferences.setBooleanValue("zia_suggestion", userPreference.ziaSuggestions!!)
        userPreferences.storage = userPreference.storagePreference!!
        userPreferences.setStringValue("securityAnswer1", userPreference.securityAnswer1)
        userPreferences.setStringValue("securityAnswer2", userPreference.securityAnswer2)
        userPreferences.setStringValue("securityAnswer3", userPreference.securityAnswer3)
        userPreferences.setStringValue("securityQuestion1", userPreference.securityQuestion1)
        userPreferences.setStringValue("securityQuestion2", userPreference.securityQuestion2)
        userPreferences.setStringValue("securityQuestion3", userPreference.securityQuestion3)
        userPreferences.setStringValue("securitySalt", userPreference.securitySalt)
        userPreferences.noteSortBy = userPreference.noteSorting
        userPreferences.noteBookSortBy = userPreference.notebookSorting
    }

    /**
     * Posts or replaces the notification with the fixed id 120. On Android O and later the silent
     * channel is created each time; creating a channel that already exists leaves its importance
     * unchanged. A progress of 0 shows an indeterminate bar, and any other value is a percentage
     * out of 100, so 40 shows 40%.
     */
    fun showRestoreNotification(context: Context, contentTitle: String, contentText: String, setProgress: Boolean, progress: Int = 0
    ) {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "WorkManager_01"
            val channelName = "WorkManager"
            notificationManager?.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    .also {
                        it.setSound(null, null)
                    })
        }
        // A new builder is made on every call, so the ongoing flag from an earlier progress call
        // does not carry over to a call without progress.
        val notificationBuilder = NotificationCompat.Builder(context, "WorkManager_01")
            .also {
                it.setContentTitle(contentTitle)
                it.setContentText(contentText)
                it.setSmallIcon(R.drawable.ic_stat_notify_app_icon)
                it.setAutoCancel(false)
            }
        this.notificationBuilder = notificationBuilder
        if (setProgress) {
            if(progress == 0) {
                // No progress value yet, show an indeterminate bar
                notificationBuilder.setProgress(0, 0, true)
            } else{
                notificationBuilder.setProgress(100, progress, false)
            }
            // The notification is marked ongoing only while progress is shown, so the user cannot
            // swipe it away during the work.
            notificationBuilder.setOngoing(true)
        }
        notification = this.notificationBuilder?.build()
        notificationManager?.notify(120, notification)
    }

    /**
     * Cancels the same fixed id that showRestoreNotification posts. It does nothing if no
     * notification was shown through this instance.
     */
    fun dismissNotification() {
        notificationManager?.cancel(120)
    }

    /**
     * A syncType of 1 picks the upload worker name, and any other value picks the restore name.
     * The work is unique per name with KEEP, so a request made while work of that name is pending
     * or running is dropped.
     */
    fun startBackupWorkerTask(context: Context, syncType: Int){
        try {
                val workerName: String
                val myData = androidx.work.Data.Builder()
                myData.putInt("driveSyncType", syncType);
            // The worker reads both inputs from this Data, and error items are always excluded
            // here.
            myData.putBoolean("isIncludeErrorItems", false);
                if(syncType == 1){
                    workerName = "driveSyncUploadWorker"
                }
                else{
                    workerName = "driveSyncRestoreWorker"
                }

                val mWorker = OneTimeWorkRequest.Builder(GDriveWorkManager::class.java)
                        .setInputData(myData.build())
                        .addTag(workerName)
                        .build()
                // With KEEP, when work of the same name already exists, this request is never
                // stored, and the id observed below has no work behind it.
                WorkManagerImpl.getInstance(context).enqueueUniqueWork(workerName, ExistingWorkPolicy.KEEP, mWorker)
                // Only for syncType 2, an observer watches the request and removes itself once the
                // work finishes or no info exists for that id. It takes no other action.
                if(syncType == 2){
                    val tracker = WorkManagerImpl.getInstance(context).getWorkInfoByIdLiveData(mWorker.id)
                    var observer: Observer<WorkInfo?>? = null
                    observer = Observer { info ->
                        if (info == null || info.state.isFinished) observer?.let { tracker.removeObserver(it) }
                    }
                    // observeForever must run on the main thread; otherwise the exception it
                    // throws is logged by the catch below.
                    tracker.observeForever(observer)
                }
        } catch (e: Exception) {
            val message = android.util.Log.getStackTraceString(e)
            Log.e("Drive Sync", message)
        }
    }

    /**
     * TAG holds the same text as the literal tag used by the Log.d calls above; those calls use
     * the literal directly.
     */
    companion object {
        const val TAG = "GDrive Backup"
    }
}

/*
 * Turns remote sync events into local notebook, reminder and tag records and saves them through
 * the use cases in ZEntityUCHelper. Create methods build a new entity from the event's properties,
 * set sync statuses where needed and save it. For notebooks they also refresh the view and search
 * data. Update methods change an existing entity only when its state allows it: the notebook must
 * have constructive status 19, and the local reminder must not be newer than the event.
 */
package com.obvotec.extension

import com.obvotec.usecase.ZEntityUCHelper
import com.obvotec.util.DateUtils.convertRemoteDateStringToDate
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZTag
import com.zoho.notebook.usecase.helper.ZUseCaseDataHelper
import com.zoho.notebook_api_kit.response.EventResponse

object CloudSyncConversion {

  /**
   * Title comes from properties.name, and missing coordinates become empty strings.
   */
  suspend fun createNoteBookUsingSyncEvent(
    response: EventResponse,
    userId: String,
    helper: ZEntityUCHelper,
    dataHelper: ZUseCaseDataHelper
  ): ZNotebook {
    val notebook = ZNotebook()
    notebook.title = response.properties?.name
    notebook.longitude = response.properties?.longitude ?: ""
    notebook.latitude = response.properties?.latitude ?: ""

    // The cover lookup runs only for a non-empty cover id, so otherwise zCover and coverId keep
    // their defaults.
    if (!response.properties?.coverImageId.isNullOrEmpty()) {
      val cover = response.properties?.coverImageId?.let {
        EntityExtension.getZCoverFromRemoteId(
          it,
          helper.zCoverUseCase,
          StorageUtils.getFileName()
        )
      }
      notebook.zCover = cover
      notebook.coverId = cover?.id
    }

    notebook.remoteId = response.resourceId
    notebook.constructiveSyncStatus = 19
    notebook.destructiveSyncStatus = 19
    notebook.deletable = true
    notebook.dirty = true
    notebook.removed = false
    notebook.trashed = false
    // The order is read before saving, and the stored maximum goes up only after the save, so the
    // notebook takes the current maximum value.
    notebook.order = dataHelper.getNotebookMaxOrder(userId)
    helper.zNoteBookUseCase.saveNoteBook(notebook)
    dataHelper.incrementMaxOrder(userId)

    helper.zViewPojoUseCase.updateViewPojoAndSearchPojo(notebook)
    return notebook
  }

  suspend fun createReminderUsingSyncEvent(response: EventResponse, helper: ZEntityUCHelper): ZReminder? {
    // If resourceId is null, the lookup is skipped and exists is null, so a reminder is created
    // with a null remoteId.
    val exists = response.resourceId?.let { helper.zReminderUseCase.getReminderForRemoteId(it) }
    // If a reminder with this remote id already exists, nothing is written and null is returned,
    // so repeated create events make no duplicates.
    if (exists == null) {
      val reminder = ZReminder()
      reminder.reminder_time = convertRemoteDateStringToDate(response.properties?.reminderTime)
      reminder.remoteId = response.resourceId
      reminder.modified_date = convertRemoteDateStringToDate(response.properties?.modifiedTime)
      reminder.created_date = convertRemoteDateStringToDate(response.properties?.createdTime)
      reminder.removed = false
      reminder.type = response.properties?.reminderType
      // Only completedStatus 1 gives 100. Any other value, or a missing field, gives 101. In the
      // same way, read is true only for readStatus 1.
      reminder.status =
        if (response.properties?.completedStatus == 1) 100 else 101
      reminder.read = response.properties?.readStatus == 1

      when (response.properties?.parentType) {
        "NOTE", "SHARED_NOTE" -> {
          reminder.modelType = 1
          // The note is linked only if it is already stored under that remote id. Otherwise
          // modelType is 1 with no note.
          val note = response.properties?.noteCardId?.let { helper.zNoteUseCase.getNoteForRemoteId(it) }
          if (note != null) {
            reminder.zNote = note
          }
        }
        "TODO" -> {
          //future implementation
          Log.d("Notes","Future Implemenation")
        }
        "SMART_CONTENT" -> {
          reminder.modelType = 5
          val structuredContent = response.properties?.smartId?.let { helper.zStructuredContentUseCase.getStructureContentForRemoteId(it) }
          if(structuredContent != null){
            reminder.modelId = structuredContent.id
            reminder.noteId  = structuredContent.noteId
          }
        }
      }
      helper.zReminderUseCase.saveReminder(reminder)
      return reminder
    }
    return null
  }

  /**
   * The tag carries only its remote id and sync statuses. The id returned by saveTag is written
   * back, so callers get the stored id.
   */
  suspend fun createTag(response: EventResponse, helper: ZEntityUCHelper): ZTag {
    val zTag = ZTag()
    zTag.removed = false
    zTag.remoteId = response.resourceId
    zTag.destructiveSyncStatus = 19
    zTag.constructiveSyncStatus = 19
    zTag.id = helper.zTagsUseCase.saveTag(zTag)
    return zTag
  }

  // Restores a trashed notebook and applies the remote title and cover.
  suspend fun updateNoteBookUsingSyncEvent(notebook: ZNotebook, response: EventResponse, helper: ZEntityUCHelper): ZNotebook {

    //restore of the notebook.
    if (notebook.constructiveSyncStatus == 19) {
      // A notebook with destructive status 6 is taken out of trash here, before the remote fields
      // are applied.
      if (notebook.destructiveSyncStatus == 6) {
        notebook.trashed = false
        notebook.destructiveSyncStatus = 19
      }
    } else {
      return notebook
    }
    // If there are no properties, the notebook is returned without being saved.
    response.properties ?: return notebook

    // The title comes from resourceName, not properties.name as in the create path. A null or
    // empty name keeps the current title.
    if (!response.resourceName.isNullOrEmpty()) {
      notebook.title = response.resourceName
    }

    if (!response.properties?.coverImageId.isNullOrEmpty()) {
      val cover = EntityExtension.getZCoverFromRemoteId(
        response.properties?.coverImageId!!, helper.zCoverUseCase,
        StorageUtils.getFileName()
      )
      notebook.coverId = cover.id
      notebook.zCover = cover
    }
    notebook.dirty = true

    helper.zNoteBookUseCase.saveNoteBook(notebook)
    helper.zViewPojoUseCase.updateViewPojoAndSearchPojo(notebook)
    return notebook
  }

  suspend fun updateReminderUsingSyncEvent(response: EventResponse, helper: ZEntityUCHelper): ZReminder? {
    // A null resourceId returns null before any lookup.
    val exists = helper.zReminderUseCase.getReminderForRemoteId(response.resourceId?: return null)
    val modifiedTime = convertRemoteDateStringToDate(response.properties?.modifiedTime)
    // && binds tighter than ||, so the update runs when the reminder exists and its local date is
    // before or equal to the remote one. Example: local 10:00 and remote 10:05 updates; local
    // 10:10 falls to the branch below.
    if (exists != null && (exists.modified_date != null && exists.modified_date!!.before(modifiedTime) || exists.modified_date == modifiedTime)) {
      val reminder = exists
      reminder.reminder_time = convertRemoteDateStringToDate(response.properties?.reminderTime)
      reminder.remoteId = response.resourceId
      reminder.modified_date = convertRemoteDateStringToDate(response.properties?.modifiedTime)
      reminder.created_date = convertRemoteDateStringToDate(response.properties?.createdTime)
      reminder.removed = false
      reminder.type = response.properties?.reminderType
      reminder.status =
        if (response.properties?.completedStatus == 1) 100 else 101
      reminder.read = response.properties?.readStatus == 1

      when (response.properties?.parentType) {
        "NOTE", "SHARED_NOTE" -> {
          reminder.modelType = 1
          val note = response.properties?.noteCardId?.let { helper.zNoteUseCase.getNoteForRemoteId(it) }
          if (note != null) {
            reminder.zNote = note
          }
        }
        "TODO" -> {
          //future implementation
          Log.d("Notes","Future Implemenation")
        }
        "SMART_CONTENT" -> {
          reminder.modelType = 5
          val structuredContent = response.properties?.smartId?.let { helper.zStructuredContentUseCase.getStructureContentForRemoteId(it) }
          if(structuredContent != null){
            reminder.modelId = structuredContent.id
          }
        }
      }
      helper.zReminderUseCase.saveReminder(reminder)
      return reminder
    }else if (exists?.modified_date?.after(convertRemoteDateStringToDate(response.properties?.modifiedTime)) == true) {
      Log.d("Notes","Reminder sync pending in this device.")
    }
    return null
  }
}

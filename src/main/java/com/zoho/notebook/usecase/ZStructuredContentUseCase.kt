/*
 * Creates, looks up, migrates and saves structured-content records tied to notes and resources,
 * using the user database repositories. Most reads and deletes pass straight to a repository. The
 * creation paths build a ZStructuredContent in memory and then save it through
 * saveZStructureContent, which fills in a missing remote id, status fields and name before
 * insertOrUpdate. The note-based lookup returns the first stored record; for some types it instead
 * builds a record from data still kept on the note and stores it. saveContent joins these steps:
 * it finds or creates the record, passes the contents to the note, and clears the note's stored
 * contents when the note reports a change.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.text.TextUtils

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartFlightReservation
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentPivot

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.util.Date

import javax.inject.Inject

/**
 * The injected context is passed to the structure object's parse and serialize calls, and all
 * persistence goes through userRepo.
 */
class ZStructuredContentUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepo: UserDBRepoHelper, private val zCommonUseCase: ZCommonUseCase): BaseUseCase() {

    /**
     * Clears the stored contents of the given note
     */
    suspend fun clearDBNoteContents(note: ZNote) {
        userRepo.userDbHelper.zNoteDataHelper.clearDBNoteContents(note)
    }

    /**
     * With a null remoteId no resource lookup takes place, so the record is saved with a null
     * model id and note id but still carries the OCR_HTML type and model type 2.
     */
    suspend fun createOCRStructuredContent(remoteId: String?): ZStructuredContent {
        val resource: ZResource? =
            if(remoteId==null) null
            else userRepo.zResourceRepo.getByRemoteId(remoteId)
        val ocrContent = ZStructuredContent()
        // The three status fields are set before saving, so the null-only defaults in
        // saveZStructureContent leave them as they are.
        ocrContent.constructiveSyncStatus = 19
        ocrContent.destructiveSyncStatus = 19
        ocrContent.status = 8004
        ocrContent.setName(StorageUtils.getFileName())
        ocrContent.setRemoteId(remoteId)
        ocrContent.setStructureType("OCR_HTML")
        // The ?. chain leaves the model id and note id null when no resource matches the remote
        // id.
        ocrContent.setModelId(resource?.getId())
        ocrContent.setModelType(2L)
        ocrContent.setNoteId(resource?.getZNote()?.getId())
        saveZStructureContent(ocrContent)
        return ocrContent
    }

    /**
     * Stores a reservation's departure time as a pivot named departureTime, keyed by the
     * structure's id. Any type other than FLIGHT_JSON is read as a train reservation, and the
     * pivot is written through the DAO rather than a suspend repository call.
     */
    fun createStructurePivotBySmartType(zStructuredContent: ZStructuredContent,structureType: String){
        val zStructuredContentPivot = ZStructuredContentPivot()
        zStructuredContentPivot.setPivotName("departureTime");
        if(structureType == "FLIGHT_JSON"){
            val zSmartFlightReservation = (zStructuredContent.getStructureObject(context) as ZSmartFlightReservation)
            val departureTime = zSmartFlightReservation.reservationFor!!.departureTime
            // The remote date string is parsed without a timezone, and Date.time stores it as
            // epoch milliseconds.
            val date: Date = DateUtils.convertRemoteDateStringToDateWithoutTimezone(departureTime)!!
            zStructuredContentPivot.setLongValue(date.time)
        }else{
            val zSmartTrainReservation = (zStructuredContent.getStructureObject(context) as ZSmartTrainReservation)
            val departureTime = zSmartTrainReservation.reservationFor!!.departureTime
            val date: Date = DateUtils.convertRemoteDateStringToDateWithoutTimezone(departureTime)!!
            zStructuredContentPivot.setLongValue(date.time)
        }

        // This expects zStructuredContent to already hold its database id, so the structure should
        // be saved before its pivot is created.
        zStructuredContentPivot.setStructureId(zStructuredContent.id)
        userRepo.userDbHelper.zNoteDataHelper.dao.getzStructuredContentPivotDao().save(zStructuredContentPivot)

    }


    /**
     * Always returns a new, unsaved record with a generated file name and the note's name and id;
     * the caller has to persist it.
     */
    fun createStructuredContentForNote(note: ZNote, structureType:String?): ZStructuredContent? {
        val zStructuredContent = ZStructuredContent()
        zStructuredContent.setName(StorageUtils.getFileName())
        zStructuredContent.setParentName(note.name)
        zStructuredContent.setNoteId(note.id)
        zStructuredContent.structureType = structureType
        return zStructuredContent
    }

    /**
     * Create a {@link ZStructuredContent} for the given Note name and structure type.
     */
    fun createStructuredContentForNote(noteId: Long, noteName: String?, structureType: String?): ZStructuredContent? {
        val zStructuredContent = ZStructuredContent()
        zStructuredContent.setName(StorageUtils.getFileName())
        zStructuredContent.setParentName(noteName)
        zStructuredContent.setNoteId(noteId)
        zStructuredContent.structureType = structureType
        return zStructuredContent
    }

    /**
     * Delete the given {@link ZStructuredContent} from the database
     */
    suspend fun delete(zStructuredContent: ZStructuredContent) {
        userRepo.zStructuredContentRepo.delete(zStructuredContent)
    }

    suspend fun deletePivotForStrutureId(structureId: Long){
        userRepo.zStructuredContentRepo.deletePivotForStrutureId(structureId)
    }
    
    suspend fun deleteStructureContent(zStructuredContent: ZStructuredContent) {
        userRepo.userDbHelper.zNoteDataHelper.deleteStructureContent(zStructuredContent)
    }

    suspend fun getStructreContentById(id: Long): ZStructuredContent? {
        return userRepo.zStructuredContentRepo.getById(id)
    }

    suspend fun getStructureContentForRemoteId(remoteId: String): ZStructuredContent? {
        return userRepo.zStructuredContentRepo.getByRemoteId(remoteId)
    }

    suspend fun getStructuredContentByNoteIdAndType(noteId: Long, structureType: String): List<ZStructuredContent>? {
        return userRepo.zStructuredContentRepo.getByNoteIdAndStructureType(noteId, structureType)
    }

    suspend fun getStructuredContentByNoteIdAndType(
        note: ZNote,
        structureType: String
    ): ZStructuredContent? {
        // A note without an id returns null before any lookup.
        val noteId = note.id ?: return null
        val structuredContentList = getStructuredContentByNoteIdAndType(
            noteId,
            structureType
        )
        // When several records match, only the first element of the repository's list is returned.
        if (structuredContentList!=null && structuredContentList.isNotEmpty()) return structuredContentList[0]

        // Migration path: EDITOR_JSON content still held inline in the note's structureJSON is
        // copied into a new record and inserted, so later calls find it through the normal lookup
        // above.
        if (("EDITOR_JSON" == structureType)) {
            if (!TextUtils.isEmpty(note.structureJSON)) {
                // Data was stored in ZNote before migration
                android.util.Log.d("Notes","Migrating from structureJSON for:"+structureType)
                val contentToStore = ZStructuredContent()
                contentToStore.setStructureType(structureType)
                contentToStore.setName(StorageUtils.getFileName())
                contentToStore.setParentName(note.name)
                contentToStore.setStructureObject(note.structureJSON,context)
                contentToStore.setNoteId(note.id)
                // This insert calls the repository directly and skips saveZStructureContent, so
                // the status fields and name fallback from that method are not applied here.
                userRepo.zStructuredContentRepo.insertOrUpdate(contentToStore)
                return contentToStore
            }
        }

        // Bookmark and recipe data are migrated the same way, but the JSON is read from the file
        // at the note's smartContentPath.
        if (("BOOKMARK_JSON" == structureType) || ("RECIPE_JSON" == structureType)) {
            if (!TextUtils.isEmpty(note.smartContentPath)) {
                // Data was stored in ZNote before migration
                Log.d("Notes","Migrating from structureJSON for:"+structureType)
                val contentToStore = ZStructuredContent()
                contentToStore.setStructureType(structureType)
                contentToStore.setName(StorageUtils.getFileName())
                contentToStore.setParentName(note.name)
                contentToStore.setStructureObject(StorageUtils.getInstance()
                    .readJSONFile(note.smartContentPath),context)
                contentToStore.setNoteId(note.id)
                userRepo.zStructuredContentRepo.insertOrUpdate(contentToStore)
                return contentToStore
            }
        }
        // Null for any other type, or when the note holds no legacy data for the requested type.
        return null
    }

    suspend fun getStructuredContentForResource(modelType: Long,modelId:Long, structureType: String): ZStructuredContent?{
        return userRepo.zStructuredContentRepo.getStructuredContentForResource(modelType,modelId,
            structureType)
    }

    suspend fun insertOrUpdate(zStructuredContent: ZStructuredContent): Long? {
        return userRepo.zStructuredContentRepo.insertOrUpdate(zStructuredContent)
    }

    suspend fun saveContent(entityZNote: ZNote?, contents: String?, structureType: String) {
        if (entityZNote == null) return
        // This lookup can itself create and store a migrated record, in which case no new file
        // path is assigned below.
        var structuredContent = getStructuredContentByNoteIdAndType(entityZNote, structureType)
        if (structuredContent == null) {
            // save content in db and as html file
            val file: File = StorageUtils.getInstance().getNoteContentFile(
                entityZNote.name,
                entityZNote.name,
                "RICHTEXT_HTML".equals(structureType)
            )
            structuredContent =
                createStructuredContentForNote(entityZNote, structureType)!!
            structuredContent.setPath(file.absolutePath)
            saveZStructureContent(structuredContent)
        }
        // setContent reports whether the note's content changed; only then is the note's stored
        // content cleared, so it is read again when next needed.
        val isModified = entityZNote.setContent(contents, structuredContent)
        if (isModified) {
            //Clear contents, so that they could be fetched again when needed
            clearDBNoteContents(entityZNote)
        }
    }

    /**
     * Method to save {@link ZStructuredContent}
     * @param structure
     */
    suspend fun saveZStructureContent(structure: ZStructuredContent): Long? {
        // The existing row is fetched only when the structure already has an id; a new record
        // skips the remote-id and name carry-over below.
        val existingStructureContent =  structure.id?.let { userRepo.zStructuredContentRepo.getById(it) }
        // A stored remote id is copied over when the incoming object has none, so saving a fresh
        // in-memory copy keeps the record's remote link.
        if(existingStructureContent!=null && !(TextUtils.isEmpty(existingStructureContent.remoteId) )&&
            TextUtils.isEmpty(structure.remoteId)){
            structure.setRemoteId(existingStructureContent.remoteId!!)
        }
        // Defaults apply only to null fields; for example, a structure with status 8004 keeps it,
        // while one with a null status gets 8002.
        if (structure.status == null)
            structure.status = 8002
        if (structure.constructiveSyncStatus == null)
            structure.constructiveSyncStatus = 2
        if (structure.destructiveSyncStatus == null)
            structure.destructiveSyncStatus = 19
        // An empty name takes the stored row's name when that row has one; otherwise a new file
        // name is generated.
        if (TextUtils.isEmpty(structure.name)) {
            if (existingStructureContent!=null) {
                if (!TextUtils.isEmpty(existingStructureContent.name)) {
                    structure.name = existingStructureContent.name
                }else{
                    structure.name = StorageUtils.getFileName()
                }
            } else {
                structure.name = StorageUtils.getFileName()
            }
        }
        // Returns whatever id or null the repository's insertOrUpdate gives back.
        return insertOrUpdate(structure)
    }
}

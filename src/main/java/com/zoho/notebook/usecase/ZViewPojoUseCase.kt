package com.zoho.notebook.usecase

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZSearchProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Thin use-case layer over UserDBRepoHelper that builds and saves search proxy records, reads or
 * migrates structured note content, and passes view and search updates through to zNoteDataHelper.
 */
class ZViewPojoUseCase @Inject constructor(
    @ApplicationContext val mContext: Context,
    private val userRepo: UserDBRepoHelper
) : BaseUseCase() {

    /**
     * Fills one ZSearchProxyPojo tied to the given view id and saves it through saveSearchPojo;
     * the returned row id is not used.
     */
    private suspend fun createSearchRecord(
        title: String?,
        content: String?,
        viewId: Long,
        isSmartRecord: Boolean = false
    ) {
        val zSearchProxyPojo = ZSearchProxyPojo()
        zSearchProxyPojo.title = title
        zSearchProxyPojo.searchContent = content
        zSearchProxyPojo.viewProxyPojoId = viewId
        zSearchProxyPojo.smartContents = isSmartRecord
        saveSearchPojo(zSearchProxyPojo)
    }

    /**
     * Every record created here shares the same title, viewId and smart flag, so one view can own
     * several search records; null or empty content skips the size check and yields a single
     * record with that content.
     */
    suspend fun createSearchRecords(
        title: String?,
        content: String?,
        viewId: Long,
        isSmartRecord: Boolean = false
    ) {
        // Content larger than 1.5MB is split over several search records
        if (!TextUtils.isEmpty(content) && CommonUtils.getStringSize(content) > 1.536E6) {
            // The first element of the split is saved at once, and the second is treated as the
            // remainder of the content.
            val splits: Array<String?> = CommonUtils.get1p5MbString(content)
            val smallSearchContent: String? = splits[0]
            createSearchRecord(title, smallSearchContent, viewId, isSmartRecord)

            // The remainder goes back through createSearchRecords, so a remainder still above the
            // threshold is split again; for example, content split into parts A and B saves A here
            // and then handles B on its own, possibly splitting it further.
            if (!TextUtils.isEmpty(splits[1])) {
                val newSearchContent: String? = CommonUtils.get1p5MbString(content)[1]
                createSearchRecords(title, newSearchContent, viewId, isSmartRecord)
            }
            // Logged after the recursive call returns, so nested splits log once per level.
            Log.d("Notes", "Creating extra search record for the note. Greater than 1.5MB")
        } else {
            createSearchRecord(title, content, viewId, isSmartRecord)
        }
    }

    /**
     * Returns the first stored record for this note and type when one exists; otherwise it tries
     * to build one from older storage on the note, saves it, and returns it, or returns null when
     * no source applies.
     */
    suspend fun getStructuredContentByNoteIdAndType(
        note: ZNote,
        structureType: String
    ): ZStructuredContent? {
        val zStructuredContents = userRepo.zStructuredContentRepo.getByNoteIdAndStructureType(
            note.id,
            structureType
        )
        if(zStructuredContents.isNotEmpty()){
            // If the repository holds several records for the same note and type, only the first
            // is used.
            return zStructuredContents.get(0)
        } else {
            // Migration - use local note EDITOR_JSON
            if (structureType.equals("EDITOR_JSON")) {
                // EDITOR_JSON is migrated only from the note's structureJSON; when that is empty,
                // the nested bookmark/recipe check cannot match an EDITOR_JSON type, so the method
                // falls through to null.
                if(!TextUtils.isEmpty(note.structureJSON)) {
                    Log.d("Notes", "Migrating from structureJSON for:$structureType")
                    val zstructuredContent = ZStructuredContent()
                    zstructuredContent.structureType = structureType
                    zstructuredContent.name = StorageUtils.getFileName()
                    zstructuredContent.parentName = note.name
                    zstructuredContent.setStructureObject(
                        note.structureJSON,
                        NoteBookBaseApplication.getInstance().applicationContext
                    )
                    zstructuredContent.noteId = note.id
                    // The migrated record is written with insertOrUpdate before it is returned, so
                    // it is stored for this note and type.
                    userRepo.zStructuredContentRepo.insertOrUpdate(zstructuredContent)
                    return zstructuredContent
                } else {
                    // Migrating recipe and bookmark json from the smart content file into the ZStructuredContent table
                    if ((structureType.equals("BOOKMARK_JSON") || structureType.equals(
                            "RECIPE_JSON"
                        )) && !TextUtils.isEmpty(note.smartContentPath)
                    ) {
                        Log.d("Notes", "Migrating from structureJSON for:$structureType")
                        val zstructuredContent = ZStructuredContent()
                        zstructuredContent.structureType = structureType
                        zstructuredContent.name = StorageUtils.getFileName()
                        zstructuredContent.parentName = note.name
                        // Bookmark and recipe content is read from the JSON file at the note's
                        // smartContentPath instead of a field on the note.
                        zstructuredContent.setStructureObject(
                            StorageUtils.getInstance().readJSONFile(note.smartContentPath),
                            NoteBookBaseApplication.getInstance().applicationContext
                        )
                        zstructuredContent.noteId = note.id
                        userRepo.zStructuredContentRepo.insertOrUpdate(zstructuredContent)
                        return zstructuredContent
                    }
                }
            } else {
                // Migrating recipe and bookmark json from the smart content file into the ZStructuredContent table
                if ((structureType.equals("BOOKMARK_JSON") || structureType.equals(
                        "RECIPE_JSON"
                    )) && !TextUtils.isEmpty(note.smartContentPath)
                ) {
                    Log.d("Notes", "Migrating from structureJSON for:$structureType")
                    val zstructuredContent = ZStructuredContent()
                    zstructuredContent.structureType = structureType
                    zstructuredContent.name = StorageUtils.getFileName()
                    zstructuredContent.parentName = note.name
                    zstructuredContent.setStructureObject(
                        StorageUtils.getInstance().readJSONFile(note.smartContentPath),
                        NoteBookBaseApplication.getInstance().applicationContext
                    )
                    zstructuredContent.noteId = note.id
                    userRepo.zStructuredContentRepo.insertOrUpdate(zstructuredContent)
                    return zstructuredContent
                }
            }
        }
        return null
    }

    /**
     * Returns the id reported by insertOrUpdate, which may be null.
     */
    suspend fun saveSearchPojo(zSearchProxyPojo: ZSearchProxyPojo): Long? {
        return userRepo.zSearchProxyPojoRepo.insertOrUpdate(zSearchProxyPojo)
    }

    suspend fun saveViewProxyPojo(zViewProxyPojo: ZViewProxyPojo): Long? {
        return userRepo.zViewProxyPojoRepo.insertOrUpdate(zViewProxyPojo)
    }

    /**
     * Updates the search record linked to viewId with a new title and content through
     * zNoteDataHelper.
     */
    suspend fun updateSearchPojo(
        viewId: Long,
        title: String?,
        content: String?
    ) {
        userRepo.userDbHelper.zNoteDataHelper.updateSearchPojo(viewId, title, content)
    }

    /**
     * Passes the trash and removed flags for the model identified by modelType and modelId to
     * zNoteDataHelper.
     */
    suspend fun updateTrashInViewPojo(
        isTrash: Boolean,
        isRemoved: Boolean,
        modelType: Int,
        modelId: Long
    ) {
        userRepo.userDbHelper.zNoteDataHelper.updateTrashInViewPojo(
            isTrash,
            isRemoved,
            modelType,
            modelId
        )
    }

    suspend fun updateViewPojo(zNotebook: ZNotebook?): Long {
        return userRepo.userDbHelper.zNoteDataHelper.updateViewPojo(zNotebook)
    }

    suspend fun updateViewPojoAndSearchPojo(
        zNotebook: ZNotebook
    ) {
        userRepo.userDbHelper.zNoteDataHelper.updateViewPojoAndSearchPojo(zNotebook)
    }

    suspend fun updateViewPojoAndSearchPojoAsync(note: ZNote?) {
        // A null note is ignored here, and nothing is updated.
        note?.let {
            userRepo.userDbHelper.zNoteDataHelper.updateViewPojoAndSearchPojoAsync(
                note
            )
        }
    }

    suspend fun updateViewPojo(
        zNoteGroup: ZNoteGroup
    ): Long {
        return userRepo.userDbHelper.zNoteDataHelper.updateViewPojo(zNoteGroup)
    }

    suspend fun updateViewPojoAndSearchPojoAsync(
            note: ZNote?,
            content: String
    ) {
        // Unlike the single-argument overload, a null note is passed on to zNoteDataHelper without
        // a check.
        userRepo.userDbHelper.zNoteDataHelper.updateViewPojoAndSearchPojoAsync(
            note,
            content
        )
    }

    /**
     * Returns the view id produced by zNoteDataHelper for the given note.
     */
    suspend fun updateViewPojo(note: ZNote?): Long {
        return userRepo.userDbHelper.zNoteDataHelper.updateViewPojo(note)
    }

    suspend fun updateViewPojoAndSearchPojo(
            zResource: ZResource,
            content: String?
    ) {
        userRepo.userDbHelper.zNoteDataHelper.updateViewPojoAndSearchPojo(zResource, content)
    }

    private suspend fun updateViewPojo(zResource: ZResource): Long {
        return userRepo.userDbHelper.zNoteDataHelper.updateViewPojo(zResource)
    }

    /**
     * Refreshes the view record of a note group and then its search record, using the parent
     * notebook's title as the search title.
     */
    suspend fun updateViewPojoAndSearchPojo(
        zNoteGroup: ZNoteGroup?,
        isNoteGroupSharedWithMe: Boolean
    ){
        // Only note groups created by the user (createdBy == 1) or shared with the user are updated
        if (zNoteGroup?.id == null || (zNoteGroup.createdBy == null || zNoteGroup.createdBy != 1) && !isNoteGroupSharedWithMe) return
        // The view id returned here links the search record updated below to this group's view
        // record.
        val viewId = updateViewPojo(zNoteGroup)
        val notebook = zNoteGroup.notebookId?.let { userRepo.zNotebookRepo.getById(it) }
        // A missing notebook, including a null notebookId, gives "Untitled"; a notebook with an
        // empty title gives "", otherwise its own title.
        val notebookTitle: String = if (notebook != null) (if (TextUtils.isEmpty(notebook.title)) "" else notebook.title) else "Untitled"
        // The notebook title becomes the search title and the group's title becomes the search
        // content.
        updateSearchPojo(viewId, notebookTitle, zNoteGroup.title);
    }
}

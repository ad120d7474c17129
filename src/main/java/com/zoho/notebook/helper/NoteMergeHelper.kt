package com.zoho.notebook.helper

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ProgressListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.copySpecificStructuredContents
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import com.zoho.notebook.utils.filecard.FileCardUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mContext is used only to show toasts and read string resources, and a null progressListener
 * simply means no progress callbacks.
 */
class NoteMergeHelper(private val mContext: Context, private val progressListener: ProgressListener?) {

    /**
     * Null or empty titles add nothing. Only the destination's title is ever passed here, so the
     * title saved at the end equals the destination's own title, or an empty string if it had
     * none.
     */
    private fun appendTitle(titleBuilder: StringBuilder, title : String?) {
        if(!TextUtils.isEmpty(title)) {
            titleBuilder.append(title)
        }
    }

    private fun copyTodos(sourceNote : ZNote, destinationNote : ZNote, zNoteDataHelper: ZNoteDataHelper) {
        val zTodos: List<ZTodo> = sourceNote.zTodos
        val tempTodoList : MutableList<ZTodo> = ArrayList()
        zTodos.forEach { it ->
            val tempTodo = ZTodo()
            tempTodo.zNote = destinationNote
            tempTodo.checked = it.checked
            tempTodo.content = it.content
            tempTodoList.add(tempTodo)
        }

        zNoteDataHelper.saveBulkZTodo(tempTodoList)
    }

    /**
     * Returns false and shows a toast when the combined notes would exceed a limit for the
     * template type. Any type not listed in the when passes without a check.
     */
    private fun isValidToMerge(destinationNoteId: Long,
                               mergeNoteIds: ArrayList<Long>,
                               zNoteDataHelper: ZNoteDataHelper, templateType: String) : Boolean {
        val tempNoteIds = ArrayList(mergeNoteIds)
        tempNoteIds.add(destinationNoteId)
        when(templateType) {
            "note/checklist" -> {
                val paidFrameworkUtils = NoteBookApplication.getInstance().paidFrameworkUtils
                val noteMaxTodoCount = paidFrameworkUtils.getTodoCountLimit()
                if (zNoteDataHelper.getTodoCountByNoteIds(tempNoteIds) > noteMaxTodoCount) {
                    Analytics.logEvent(ZAEvents.NOTE_CHECK.MERGE_LIMIT_EXCEEDED)
                    Analytics.logEvent(ZAEvents.NOTE_CHECK.TODO_COUNT_LIMIT)
                    Toast.makeText(mContext, String.format(mContext.getString(R.string.check_note_merge_size_exceed),
                            noteMaxTodoCount),
                            Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            "note/image" -> {
                if (!FileCardUtils.isValidNoteSize(zNoteDataHelper.getResourceSizeByNoteIds(tempNoteIds).toLong())) {
                    Analytics.logEvent(ZAEvents.NOTE_IMAGE.MERGE_LIMIT_EXCEEDED)
                    Toast.makeText(mContext, mContext.getString(R.string.merge_size_exceed_text),
                            Toast.LENGTH_SHORT).show()
                    return false
                }
            }

            "note/mixed" -> {
                val totalResourceSize = zNoteDataHelper.getResourceSizeByNoteIds(tempNoteIds)
                val totalContentSize = zNoteDataHelper.getNoteContentByNoteIds(tempNoteIds)
                // Resource bytes and the string size of all the notes' content are added together
                // and checked against the single note-size limit.
                if (!FileCardUtils.isValidNoteSize(totalResourceSize.toLong() + CommonUtils.getStringSize(totalContentSize))) {
                    Analytics.logEvent(ZAEvents.NOTE_TEXT.MERGE_LIMIT_EXCEEDED)
                    Toast.makeText(mContext, mContext.getString(R.string.merge_size_exceed_text),
                            Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            "note/document" -> {
                // Document notes use the same resource-size check, and the same image analytics
                // event, as image notes.
                if (!FileCardUtils.isValidNoteSize(zNoteDataHelper.getResourceSizeByNoteIds(tempNoteIds).toLong())) {
                    Analytics.logEvent(ZAEvents.NOTE_IMAGE.MERGE_LIMIT_EXCEEDED)
                    Toast.makeText(mContext, mContext.getString(R.string.merge_size_exceed_text),
                            Toast.LENGTH_SHORT).show()
                    return false
                }
            }
        }

        return true
    }

    /**
     * The destination is saved, then its content is set to its own content followed by the
     * source's content.
     */
    private fun copyMixedData(sourceNote: ZNote, destinationNote: ZNote, copiedResourceIds: HashMap<Long, Long>, zNoteDataHelper: ZNoteDataHelper) {
        zNoteDataHelper.saveNote(destinationNote)
        zNoteDataHelper.saveContent(destinationNote, destinationNote.content +sourceNote.content)
        // Maps each source resource name to the name of its copy (copiedResourceIds, from
        // copyAllResources), so the content points at attachments that now belong to the
        // destination.
        sourceNote.resources.forEach { sourceResource ->
            zNoteDataHelper.saveContent(destinationNote, destinationNote.content.replace(sourceResource.name, zNoteDataHelper.getResourceForId(copiedResourceIds[sourceResource.id]).name))
        }
    }

    private fun associateTag(zNoteDataHelper: ZNoteDataHelper, sourceNoteId: Long, destinationNoteId: Long) {
        // Tags returned for model type 1 and the source id are linked to the destination; a null
        // result links nothing.
        val tags = zNoteDataHelper.getTagsIdForModelTypeAndId(1, sourceNoteId)
        tags?.forEach { zNoteDataHelper.associateTagWithNote(it, destinationNoteId, false) }
    }

    /**
     * refresh reloads the destination so its content includes the merges just saved before note
     * links are removed from it.
     */
    private fun checkNoteLink(destinationNote: ZNote, noteIds: ArrayList<Long>, zNoteDataHelper: ZNoteDataHelper) {
        destinationNote.refresh()
        noteIds.apply {
            val tempNoteIds = ArrayList(this)
            // The destination id goes first in a copy, so the caller's noteIds is untouched and
            // links from the destination are handled too.
            tempNoteIds.add(0, destinationNote.id)
            tempNoteIds.forEach {parentNoteId ->
                handleNoteLink(destinationNote, parentNoteId, tempNoteIds, zNoteDataHelper)
            }
        }
    }

    private fun handleNoteLink(destinationNote: ZNote, parentNoteId: Long, noteIds: ArrayList<Long>, zNoteDataHelper: ZNoteDataHelper) {
        // Looks up links from parentNoteId to any note in the merged set. If any exist, their
        // references are removed from the destination's content and then the link records
        // themselves are removed.
        val noteLinks : List<Long>? = zNoteDataHelper.getNoteLinkId(parentNoteId, noteIds)
        if(noteLinks?.isNotEmpty() == true) {
            zNoteDataHelper.saveNote(destinationNote)
            zNoteDataHelper.saveContent(destinationNote, CommonUtils.removeNoteLinks(destinationNote.content,
                    noteLinks as ArrayList<Long>))
            noteLinks.forEach {linkId ->
                zNoteDataHelper.removeNoteLink(linkId)
            }
        }
    }

    private fun mergeRespectiveNotes(destinationNoteId: Long, noteIds: ArrayList<Long>, zNoteDataHelper: ZNoteDataHelper, templateType: String) {
        progressListener?.onProgressStart()
        // The coroutine runs in GlobalScope, so it is not cancelled with any screen and finishes
        // even if the caller goes away.
        GlobalScope.launch(Dispatchers.IO) {
            val destinationNote: ZNote? = zNoteDataHelper.getNoteForId(destinationNoteId)
            // If the destination can no longer be loaded, nothing is merged, but onProgressEnd is
            // still posted below.
            if(destinationNote != null) {
                val titleBuilder = StringBuilder()
                appendTitle(titleBuilder, destinationNote.title)
                noteIds.forEach {noteId ->
                    val sourceNote = zNoteDataHelper.getNoteForId(noteId)
                    // Source ids with no note are skipped.
                    if(sourceNote != null) {
                        when (templateType) {
                            "note/image" -> {
                                zNoteDataHelper.copyAllResources(sourceNote, destinationNote)
                            }
                            "note/mixed" -> {
                                // copyAllResources returns a map from each old resource id to its
                                // new id, which copyMixedData needs to rename attachments in the
                                // content.
                                val copiedResourceIds = zNoteDataHelper.copyAllResources(sourceNote, destinationNote)
                                copyMixedData(sourceNote, destinationNote, copiedResourceIds, zNoteDataHelper)
                            }
                            "note/checklist" -> {
                                copyTodos(sourceNote, destinationNote, zNoteDataHelper)
                            }
                            "note/document" -> {
                                val oldResourceLocalIdNewResourceMap = zNoteDataHelper.copyAllResources(sourceNote, destinationNote)
                                zNoteDataHelper.copySpecificStructuredContents(sourceNote, destinationNote, oldResourceLocalIdNewResourceMap,
                                        sourceNote.structureContents)
                            }
                        }
                        // Tags are copied for every source note that was found, whatever the
                        // template type.
                        associateTag(zNoteDataHelper, sourceNote.id, destinationNote.id)
                    }
                }
                //remove the note links between the destination note and the merged notes
                checkNoteLink(destinationNote, noteIds, zNoteDataHelper)

                // These fields are set after all per-type saves and link removal, so the final
                // saveNote stores them on top of that work.
                destinationNote.dirty = true
                destinationNote.title = titleBuilder.toString()

                zNoteDataHelper.saveNote(destinationNote)
            }
            // Runs as a child coroutine on the main thread so the listener can touch the UI,
            // whether or not the destination existed.
            launch(Dispatchers.Main) {
                progressListener?.onProgressEnd()
            }
        }
    }

    fun mergeNotes(destinationNoteId: Long?, noteIds: ArrayList<Long>,
                   zNoteDataHelper: ZNoteDataHelper?){
        // A null, zero or negative destination id, a null helper or an empty source list aborts
        // the merge with only a log line and no progress callbacks.
        if(destinationNoteId != null && destinationNoteId > 0 && zNoteDataHelper != null && noteIds.isNotEmpty()) {
            // The destination's template type drives both the limit check and the copy strategy,
            // so source notes are merged as if they had that type.
            val notType = zNoteDataHelper.getNoteTemplateType(destinationNoteId)
            if(isValidToMerge(destinationNoteId, noteIds, zNoteDataHelper, notType)) {
                mergeRespectiveNotes(destinationNoteId, noteIds, zNoteDataHelper, notType)
            } else {
                Log.d("Notes", "Not able to merge note, Abort!!")
            }
        } else {
            Log.d("Notes", "Not able to merge note, Abort!!")
        }
    }
}

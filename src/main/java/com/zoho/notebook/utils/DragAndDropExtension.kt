/*
 * Extensions that start a system-wide drag carrying a note's content to other apps. Files are
 * shared as content URIs from the app's FileProvider authority, not as raw paths.
 * dropNoteToOtherApps picks what goes into the clip from the note's template type and passes it to
 * dropFileAndContentToOtherApps (text plus files) or dropFileToOtherApps (files only). Every path
 * ends in startCustomDrag, which sets DisplayUtils.isDragFromOurApp before the drag begins.
 */
package com.zoho.notebook.utils

import android.content.ClipData
import android.content.ClipDescription
import android.view.View

import androidx.core.content.FileProvider

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.getMimeType
import com.zoho.notebook.nb_data.zusermodel.ZNote

import java.io.File

/**
 * The text is always the first clip item, and each path adds one URI item after it. A null list,
 * as the checklist case passes, yields a text-only clip.
 */
fun View.dropFileAndContentToOtherApps(content :String, filePaths: ArrayList<String>?= null){
    val clipData = ClipData.newPlainText("", content)
    if (filePaths!=null){
        for(path in filePaths){
            val file: File = File(path)
            val uri = FileProvider.getUriForFile(context, resources.getString(R.string.notebook_provider), file)
            clipData.addItem(ClipData.Item(uri))
        }
    }
    startCustomDrag(clipData)
}

/**
 * The single-file variant declares exactly one MIME type, taken from that file's URI.
 */
fun View.dropFileToOtherApps(path: String){
    val file: File = File(path)
    val uri = FileProvider.getUriForFile(context, resources.getString(R.string.notebook_provider), file)
    val types = arrayOfNulls<String>(1)
    types[0] = uri.getMimeType(context)
    val description = ClipDescription("Description", types)
    val item = ClipData.Item(uri)
    val clipData = ClipData(description, item)
    startCustomDrag(clipData)
}

/**
 * If no template is found, ntName is null, no branch matches and nothing is dragged. A null view
 * likewise skips the drag.
 */
fun ZNote.dropNoteToOtherApps(view: View?){
    val ntName  = NoteBookApplication.getInstance().getzNoteDataHelper().getZNoteTypeTemplateByNoteId(this.id)?.type
    when(ntName){
        "note/text" -> {
            val list = ArrayList<String>()
            val htmlText = ShareHelper.getHtmlForTextNote(NoteBookApplication.getContext(), this)
            // Only downloaded resources are attached; resources not yet downloaded are skipped
            // silently.
            if (resources!=null && !resources.isEmpty()){
                for (resource in resources){
                    if (resource.isDownloaded) list.add(resource.path)
                }
            }
            view?.dropFileAndContentToOtherApps(htmlText,list)
        }

        "note/document" -> {
            if (resources!=null && !resources.isEmpty()){
                val list = ArrayList<String>()
                for(resource in resources){
                    // Document notes leave out resources whose resourceType is 1 but keep those
                    // with a null type.
                    if (resource.isDownloaded && (resource.resourceType == null || resource.resourceType!=1)){
                        list.add(resource.path)
                    }
                }
                // The emptiness check matters because the list overload reads uris[0] and would
                // fail on an empty list.
                if (list.isEmpty().not()) view?.dropFileToOtherApps(list)
            }
        }

        "note/audio","note/video","note/sketch","note/file" -> {
            // Media and file notes are dragged only when there is exactly one resource and it is
            // downloaded.
            if (resources!=null && !resources.isEmpty() && resources.size==1){
                val resource = resources[0]
                if(resource!=null && resource.isDownloaded) view?.dropFileToOtherApps(arrayListOf(resource.path))
            }
        }

        "note/image" -> {
            if (resources!=null && !resources.isEmpty()){
                val list = ArrayList<String>()
                for(resource in resources){
                    if (resource.isDownloaded) list.add(resource.path)
                }
                if (list.isEmpty().not()) view?.dropFileToOtherApps(list)
            }
        }

        "note/mixed" -> {
            val list = ArrayList<String>()
            var htmlText = ShareHelper.getHtmlForTextNote(NoteBookApplication.getContext(), this)
            if (resources!=null && !resources.isEmpty()){
                for (resource in resources){
                    if (resource.isDownloaded) list.add(resource.path)
                }
            }
            view?.dropFileAndContentToOtherApps(htmlText,list)
        }

        "note/checklist" -> {
            val description = ShareHelper.getTextForCheckNote(this)
            view?.dropFileAndContentToOtherApps(description)
        }
    }

}

/**
 * DRAG_FLAG_GLOBAL lets the drag leave this app, and DRAG_FLAG_GLOBAL_URI_READ grants the
 * receiving app read access to the clip's content URIs. No local state object is passed.
 */
fun View.startCustomDrag(clipData: ClipData){
    DisplayUtils.isDragFromOurApp = true
    startDragAndDrop(clipData, View.DragShadowBuilder(this), null, View.DRAG_FLAG_GLOBAL or View.DRAG_FLAG_GLOBAL_URI_READ)
}

fun View.dropFileToOtherApps(paths: ArrayList<String>){
    // The clip lists each file's MIME type and carries one URI item per file.
    val uris = paths.map { FileProvider.getUriForFile(context, resources.getString(R.string.notebook_provider), File(it)) }
    // distinct() collapses repeated types, so two files of the same type add one entry to the
    // description while still adding two URI items.
    val types = uris.map { it.getMimeType(context) }.distinct().toTypedArray()
    // The first URI seeds the clip, and the rest are appended in path order.
    val clipData = ClipData(ClipDescription("Description", types), ClipData.Item(uris[0]))
    for (uri in uris.drop(1)){
        clipData.addItem(ClipData.Item(uri))
    }
    startCustomDrag(clipData)
}

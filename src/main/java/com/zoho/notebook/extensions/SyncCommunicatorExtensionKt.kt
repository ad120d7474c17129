/*
 * Reads a note or resource id from an intent's extras, loads that record through the app's note
 * data helper, and routes download broadcasts to a handler.
 */
@file:JvmName("SyncCommunicatorExtensionKt")

package com.zoho.notebook.extensions

import android.content.Intent
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

fun Intent.getNote():ZNote?{
    val modelId = getLongExtra("modelId", 0)
    // A missing extra reads as 0, so zero or negative ids return null without a lookup.
    if (modelId > 0) {
        return NoteBookApplication.getInstance().getzNoteDataHelper()
            .getNoteForId(modelId)
    }
    return null
}

fun Intent.getResource():ZResource?{
    val resourceId = getLongExtra("resourceId", 0)
    if (resourceId > 0) {
        return NoteBookApplication.getInstance().getzNoteDataHelper()
            .getResourceForId(resourceId)
    }
    return null
}

fun Intent.handleDownloads(onNoteDownload:(ZNote)->Unit,onResourceDownload:(ZResource)->Unit){
    val dwnload = getIntExtra("broadCastType", -1)
    // 1002 sends the note, 1001 the resource; any other type or failed lookup calls neither
    // handler.
    when (dwnload) {
        1002 -> {
            getNote()?.let(onNoteDownload)
        }
        1001 -> {
             getResource()?.let(onResourceDownload)
        }
    }
}

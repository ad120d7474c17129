/*
 * Extension functions that fill a MixedModel list for the trash view. Each function wraps one
 * model type from a mixed list, sets modelObj and decides whether a title is shown. Items of other
 * types are skipped, and a null list adds nothing. addLoading and removeLoading append a loading
 * placeholder and trim it from the end.
 */
package com.zoho.notebook.nb_data.utils

import android.text.TextUtils
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard

/**
 * A notebook's title is shown only when it is non-empty. Otherwise the item carries just the
 * model.
 */
fun <T : ArrayList<MixedModel>> T.addTrashedNoteBookObject(list: List<*>?) = list?.filterIsInstance<ZNotebook>()?.map {
    MixedModel().apply {
        if (!it.title.isNullOrEmpty()) {
            this.isShowTitle = true
            this.title = it.title
        }
        modelObj = it
    }
}?.let { addAll(it) }

fun <T : ArrayList<MixedModel>> T.addTrashedNoteObject(list: List<*>?) = list?.filter { it is ZNote }?.map {
    MixedModel().apply {
        modelObj = (it as ZNote)
    }
}?.let { addAll(it) }


/**
 * Items are added one at a time, since some note groups are skipped or labelled differently.
 */
fun <T : ArrayList<MixedModel>> T.addTrashedNoteGroupObject(list: List<*>?) = list?.filter { it is ZNoteGroup }?.forEach {
    val ngroup = it as ZNoteGroup
    // A group with no notes is skipped unless createdBy is 1.
    if (ngroup.allNotes.size <= 0 && ngroup.createdBy?.toInt() != 1)
        return@forEach

    this.add(MixedModel().apply {
        // A title is shown only for a named group that is not "untitled" in any case and has
        // trashed notes. For example, "Trip" with one trashed note and createdBy 2 shows no title,
        // while two trashed notes would show it.
        if (!TextUtils.isEmpty(ngroup.title) && !ngroup.title.equals("untitled", true)
                && ngroup.trashedNotes != null && (ngroup.trashedNotes.size > 1 || ngroup.createdBy?.toInt() == 1)) {
            this.isShowNGTitle = true
            this.title = ngroup.title
        }
        modelObj = it
    })
}

fun <T : ArrayList<MixedModel>> T.addTrashedWhiteBoardObject(list: List<*>?) = list?.filterIsInstance<ZWhiteBoard>()?.map {
    MixedModel().apply {
        if (!it.title.isNullOrEmpty()) {
            this.isShowTitle = true
            this.title = it.title ?: ""
        }
        modelObj = it
    }
}?.let { addAll(it) }

fun <T : ArrayList<MixedModel>> T.addLoading() = this.add(MixedModel().apply {
    isLoading = true
})

fun <T : ArrayList<MixedModel>> T.removeLoading() {
    // Removes only the trailing run of loading items. For example, [a, loading, b, loading]
    // becomes [a, loading, b]. The result is a new list, so it is copied back into this list.
    val list = dropLastWhile { it.isLoading }.toMutableList()
    val newList = ArrayList<MixedModel>(list)
    clear()
    addAll(newList)
}

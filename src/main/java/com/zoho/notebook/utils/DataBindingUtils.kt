/*
 * Binding adapters that take a value bound in a layout and either set a view property directly or
 * pick an image loader (ImageLoaderTask, ImageCacheUtils or GlideUtils) from the runtime type of
 * the bound model. The object holds no state. Each adapter is @JvmStatic so generated binding code
 * can call it as a static method. The two setSearchResult overloads are told apart by their
 * attribute name and parameter type.
 */
package com.zoho.notebook.utils

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.zoho.notebook.R
import com.zoho.notebook.glide.GlideUtils
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.glide.ImageLoaderTask
import com.zoho.notebook.models.ZGridItemModel
import com.zoho.notebook.nb_core.models.zn.MixedModel
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard

object DataBindingUtils{

    /**
     * Returns null and loads nothing when the notebook or its cover is null. The cache key joins
     * notebook id and cover id, using 0 when coverId is null: id 12 with cover 3 gives "12_3", so
     * picking another cover gives a new key.
     */
    @BindingAdapter("coverSrc")
    @JvmStatic
    fun setBookCover(view: ImageView, noteBook: ZNotebook?): Unit? {
        return noteBook?.zCover?.let {
            // Smaller corner radius on Chromebook and desktop mode
            val radiusSize = if(DisplayUtils.isChromebook(view.context) || DisplayUtils.isDesktopMode(view.context)){
                10
            } else {
                25
            }
            ImageCacheUtils.loadNotebookCovers(it.previewPath, view, radiusSize, "${noteBook.id}_${noteBook.coverId ?: 0}")
        }
    }

    @BindingAdapter("image")
    @JvmStatic
    fun setImageResource(imageView: ImageButton, resource: Int){
        imageView.setImageResource(resource)
    }

    /**
     * Dispatches on favObject's runtime type. A null model gives a null favObject, which falls to
     * the broken-image branch, so each typed branch runs only with a non-null model.
     */
    @BindingAdapter("searchResult")
    @JvmStatic
    fun setSearchResult(view: ImageView, model: ZGridItemModel?) {
        val favObject = model?.favObject
        when(favObject){
            is ZNote -> {
                ImageLoaderTask.loadGridNoteSnap(model!!.favObject as ZNote, view)
            }
            is ZNotebook ->{
                ImageCacheUtils.loadNotebookCovers((model!!.favObject as ZNotebook).zCover?.previewPath, view)
            }
            is ZNoteGroup ->{
                ImageLoaderTask.loadGridNoteGroup(model!!.favObject as ZNoteGroup, view, null)
            }
            is ZViewProxyPojo ->{
                val data = model!!.favObject as ZViewProxyPojo
                // loadView receives only the pojo, so the target view is stored on it before the
                // call.
                data.simpleDraweeView = view
                ImageLoaderTask.loadView(data)
            }
            is ZWhiteBoard -> {
                val favObject = model!!.favObject
                val board: ZWhiteBoard? = if (favObject is ZWhiteBoard) model!!.favObject as ZWhiteBoard else null
                // A whiteboard whose path is null or empty gets the broken-image drawable instead
                // of a Glide load.
                if(TextUtils.isEmpty(board?.path)) {
                    view.setImageResource(R.drawable.broken_image_black)
                }else{
                    GlideUtils.loadCachedImage(model!!.favObject as ZWhiteBoard, board?.path, view)
                }
            }
            else -> {
                view.setImageResource(R.drawable.broken_image_black)
            }
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
     */
    @BindingAdapter("childViewVisibleStatus")
    @JvmStatic
    fun setViewVisibleStatus(view: View, show: Boolean) {
        view.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * Unlike the grid-item adapter, a null model or an unmatched type leaves the view untouched,
     * because the else branch is empty.
     */
    @BindingAdapter("mixedModel")
    @JvmStatic
    fun setSearchResult(view: ImageView, mixedModel: MixedModel?) {
        val favObject = mixedModel?.modelObj
        when(favObject){
            is ZNote -> {
                ImageLoaderTask.loadGridNoteSnap(favObject as ZNote?, view)
            }
            is ZNotebook ->{
                // Like the grid-item adapter, a notebook with no cover passes a null path.
                ImageCacheUtils.loadNotebookCovers(favObject.zCover?.previewPath, view)
            }
            is ZNoteGroup ->{
                val noteGroup = favObject
                // Viewed from the recycle bin
                if (noteGroup!!.getViewedFrom() == 4) {
                    // Inside the recycle bin, a group with createdBy 1 always renders as a group;
                    // otherwise a group holding exactly one trashed note shows that note's
                    // snapshot.
                    if (noteGroup!!.getCreatedBy() != null
                            && noteGroup.getCreatedBy() == 1) {
                        ImageLoaderTask.loadGridNoteGroup(noteGroup, view, null)
                    } else if (noteGroup!!.getTrashedNotes() != null && noteGroup!!.getTrashedNotes().size == 1) {
                        // The group's viewedFrom is copied onto the single note before loading, so
                        // the snapshot loader sees the same origin as the group.
                        noteGroup!!.getTrashedNotes()[0].viewedFrom = noteGroup.getViewedFrom()
                        ImageLoaderTask.loadGridNoteSnap(noteGroup!!.getTrashedNotes()[0], view)
                    } else {
                        ImageLoaderTask.loadGridNoteGroup(noteGroup, view, null)
                    }
                } else {
                    // Outside the bin, the same one-note rule uses the live notes list; zero or
                    // several notes render as a group.
                    if (noteGroup!!.notes != null && noteGroup!!.notes.size == 1) {
                        noteGroup!!.notes[0].viewedFrom = noteGroup.getViewedFrom()
                        ImageLoaderTask.loadGridNoteSnap(noteGroup!!.notes[0], view)
                    } else {
                        ImageLoaderTask.loadGridNoteGroup(noteGroup, view, null)
                    }
                }
            }
            else -> {

            }
        }
    }
}

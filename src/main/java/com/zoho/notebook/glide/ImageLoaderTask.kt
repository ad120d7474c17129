package com.zoho.notebook.glide

import android.view.View
import android.widget.ImageView
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZViewProxyPojo

/**
 * Grid snapshot loading for the list adapters and data bindings. The snapshots are read from or
 * created in the note cache by [ImageCacheUtils]; a null note or group leaves the view as it is.
 */
object ImageLoaderTask {

    fun loadGridNoteSnap(zNote: ZNote?, imageView: ImageView?) {
        zNote ?: return
        ImageCacheUtils.loadGridNoteSnap(zNote, imageView)
    }

    fun loadGridNoteGroup(zNoteGroup: ZNoteGroup?, imageView: ImageView?, moreOptionView: View?) {
        zNoteGroup ?: return
        ImageCacheUtils.loadGridNoteGroup(zNoteGroup, imageView, moreOptionView)
    }

    fun loadView(zViewProxyPojo: ZViewProxyPojo?) {
        ImageCacheUtils.loadView(zViewProxyPojo)
    }
}

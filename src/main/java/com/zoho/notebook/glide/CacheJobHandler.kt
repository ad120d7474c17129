/*
 * Builds snapshot images for notes, note groups and other objects in the background and shows them
 * in an ImageView through Glide. The public generateSnap tags the view with the path, records the
 * path in PROCESSING_PATH and calls startSnapGenerating. That method shows the existing file or a
 * placeholder at once, then runs the private generateSnap on an IO coroutine. The coroutine
 * creates the snap and updates the view on the main thread, and only after that drops the path
 * from PROCESSING_PATH. Within this object every access to PROCESSING_PATH is synchronized on the
 * list itself.
 */
package com.zoho.notebook.glide

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup

import java.io.File
import java.security.SecureRandom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CacheJobHandler {
    const val SNAP_HELPER_COUNT = 6

    val PROCESSING_PATH = ArrayList<String>()
    /**
     * SupervisorJob keeps one failing snap job from cancelling the other jobs that share this
     * scope.
     */
    private val SCOPE =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private suspend fun generateSnap(it: NewSnapSupport) = withContext(Dispatchers.IO) {
        val creationProcess = SnapCreationProcess()
        creationProcess.createSnap(it)

        // When no drawable can be built from the bitmap, FAILURE_DRAWABLE is used, and the same
        // drawable serves as fallback, error and placeholder below.
        var tileDrawable = GlideUtils.bitmapDrawableForSnap(it.bitmap)
            ?: BaseNBCacheUtils.FAILURE_DRAWABLE
        val resultBitmap = tileDrawable?.bitmap

        val oldBitmap = it.bitmap
        // The old bitmap is recycled only when a different bitmap now backs the drawable, so the
        // bitmap being displayed is never recycled.
        if (oldBitmap != null && resultBitmap != null && oldBitmap != resultBitmap && !oldBitmap.isRecycled) {
            oldBitmap.recycle()
        }
        // A fresh random signature makes Glide reload the regenerated snapshot instead of a cached one
        val requestOption = when (val model = it.currentObject) {
            is ZNote -> {
                model.supportCache = RequestOptions().signature(ObjectKey(SecureRandom().nextInt()))
                model.supportCache as RequestOptions
            }
            is ZNoteGroup -> {
                model.supportCache = RequestOptions().signature(ObjectKey(SecureRandom().nextInt()))
                model.supportCache as RequestOptions
            }
            else -> {
                RequestOptions().signature(ObjectKey(SecureRandom().nextInt()))
            }
        }.diskCacheStrategy(DiskCacheStrategy.RESOURCE).fallback(tileDrawable).error(tileDrawable)
            .placeholder(tileDrawable)

        withContext(Dispatchers.Main) {
            GlideUtils.clear(it.simpleDraweeView)
            // The view may have been recycled for another path meanwhile
            var viewTag = it.simpleDraweeView?.getTag(R.id.custom_cache_tag)
            if (viewTag == null || viewTag != it.path) {
                GlideUtils.setFailure(it.simpleDraweeView, BaseNBCacheUtils.PLACEHOLDER_DRAWABLE)
            } else {
                GlideUtils.startGlide(
                    it.path,
                    it.simpleDraweeView,
                    requestOption,
                    note = it.currentObject as? ZNote
                )
            }
        }

        // Removing the path only after the view update means the count read in startSnapGenerating
        // still includes snaps that are being drawn. ArrayList.remove drops one occurrence, so a
        // path added twice stays listed until both jobs finish.
        synchronized(PROCESSING_PATH) { PROCESSING_PATH.remove(it.path) }
        creationProcess.updateRemainingSnap(it.currentObject)
        creationProcess.revertInvalidateObjects(it.currentObject)
    }

    private fun startSnapGenerating(newSnapSupport: NewSnapSupport?) {
        if (newSnapSupport == null) {
            return
        }
        if (newSnapSupport.path == null) {
            return
        }
        if (newSnapSupport.currentObject == null) {
            return
        }

        if (newSnapSupport.simpleDraweeView == null) {
            return
        }

        // The new path is already in the list when this runs. With 7 paths listed, 7 > 6, so the
        // placeholder is shown without decoding the file.
        val drawable = if (synchronized(PROCESSING_PATH) { PROCESSING_PATH.size } <= SNAP_HELPER_COUNT) {
            // The null check on path above guarantees the `!!` cannot throw here.
            if (File(newSnapSupport.path!!).exists()) {
                BitmapDrawable(
                    NoteBookApplication.getContext().resources,
                    BitmapFactory.decodeFile(newSnapSupport.path)
                )
            } else {
                BaseNBCacheUtils.PLACEHOLDER_DRAWABLE
            }
        } else {
            BaseNBCacheUtils.PLACEHOLDER_DRAWABLE
        }
        newSnapSupport.simpleDraweeView?.setImageDrawable(drawable)
        SCOPE.launch(Dispatchers.IO) {
            try {
                generateSnap(newSnapSupport)
            } catch (e: Exception) {
                Log.logException(e)
                // A failed job still removes its path, so it stops counting toward
                // SNAP_HELPER_COUNT.
                synchronized(PROCESSING_PATH) { PROCESSING_PATH.remove(newSnapSupport.path) }
            }
        }
    }

    fun generateSnap(
        obj: Any,
        path: String,
        imageView: ImageView,
        viewMode: Int,
        optionView: View?
    ) {
        try {
            GlideUtils.setFailure(imageView)
            // The tag is set before generation starts so the main-thread check in the coroutine
            // can detect that the view was rebound to another path.
            imageView.setTag(R.id.custom_cache_tag, path)
            val newSnapSupport = NewSnapSupport()
            newSnapSupport.path = path
            newSnapSupport.viewMode = viewMode
            newSnapSupport.currentObject = obj
            newSnapSupport.optionView = optionView
            newSnapSupport.simpleDraweeView = imageView
            synchronized(PROCESSING_PATH) { PROCESSING_PATH.add(path) }
            startSnapGenerating(newSnapSupport)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }
}

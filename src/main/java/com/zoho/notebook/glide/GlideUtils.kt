/*
 * Glide helpers for note images: a bitmap copy, clearing a view, error states and one load entry
 * point. startGlide loads a path into an ImageView with the given options and, when it gets a
 * note, reports a failed snapshot load for it. loadCachedImage builds whiteboard options and calls
 * startGlide. setFailure and releaseImageView both call clear first, so a pending request for the
 * view is cancelled before a drawable is set. Glide calls in clear and startGlide are wrapped so
 * that an exception is logged instead of thrown.
 */
package com.zoho.notebook.glide

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZWhiteBoard

object GlideUtils {

    /** A copy the caller may recycle or hand on; null for a null or recycled bitmap. */
    @JvmStatic
    fun copyBitmapForDrawable(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        // A bitmap with no reported config is copied as ARGB_8888; false makes the copy immutable.
        return bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
    }

    @JvmStatic
    fun bitmapDrawableForSnap(bitmap: Bitmap?): BitmapDrawable? {
        val copy = copyBitmapForDrawable(bitmap) ?: return null
        // Uses the application context's resources, so no activity is needed to build the
        // drawable.
        return BitmapDrawable(NoteBookBaseApplication.getContext().resources, copy)
    }

    @JvmStatic
    fun clear(imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        try {
            Glide.with(imageView).clear(imageView)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setFailure(imageView: ImageView?, drawable: Drawable = BaseNBCacheUtils.FAILURE_DRAWABLE) {
        if (imageView == null) {
            return
        }
        // Cleared first, so a request still in flight cannot later replace the failure drawable.
        clear(imageView)
        imageView.setImageDrawable(drawable)
    }

    @JvmStatic
    fun releaseImageView(imageView: ImageView?) {
        if (imageView == null) {
            return
        }
        clear(imageView)
        imageView.setImageDrawable(null)
    }

    @JvmStatic
    @JvmOverloads
    fun startGlide(path: String?, imageView: ImageView?, requestOptions: RequestOptions, note: ZNote? = null) {
        if (imageView == null) {
            return
        }
        try {
            val request = Glide.with(imageView).load(path).apply(requestOptions)
            if (note != null) {
                request.addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        // The note is reported for a snapshot retry; returning false lets Glide
                        // still show the options' error drawable.
                        BookmarkSnapshotLoadRetry.onBookmarkSnapLoadFailed(note)
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Returning false lets Glide put the loaded drawable into the view as
                        // usual.
                        return false
                    }
                })
            }
            request.into(imageView)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    /** Loads a whiteboard preview, cached until the board is modified. */
    @JvmStatic
    fun loadCachedImage(whiteBoard: ZWhiteBoard, path: String?, imageView: ImageView) {
        // Example: a board modified at a later time gets a new signature key, so its older cached
        // preview is not reused; a board with no modification date always uses key 0.
        val requestOptions = RequestOptions()
            .signature(ObjectKey(whiteBoard.lastModifiedDate?.time ?: 0L))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(BaseNBCacheUtils.FAILURE_DRAWABLE)
        startGlide(path, imageView, requestOptions)
    }
}

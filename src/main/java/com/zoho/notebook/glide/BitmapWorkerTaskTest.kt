/*
 * Builds a snapshot bitmap on a worker thread and then shows it in an ImageView through Glide.
 * loadBitmap first checks whether the view is already bound to a task for the same path. If not,
 * it starts a new task on the serial executor and puts an AsyncDrawable on the view that weakly
 * points back to that task. doInBackground hands the NewSnapSupport to SnapCreationProcess.
 * onPostExecute releases the path and loads the image only if the view still points to this task,
 * then does the snapshot bookkeeping. The task and the view refer to each other only through weak
 * references, so neither keeps the other alive.
 */
package com.zoho.notebook.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.helper.WidgetHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * support.simpleDraweeView must be non-null at construction, because init dereferences it with !!.
 */
class BitmapWorkerTaskTest(var support: NewSnapSupport) : AsyncTask<NewSnapSupport, Void?, NewSnapSupport?>() {
    private val weakReference: WeakReference<ImageView>
    /**
     * Stays empty until loadBitmap sets it; cancelPotentialWork compares a new request's path
     * against this value.
     */
    private var url: String = ""
    public override fun onPreExecute() {
    }

    /**
     * Only the first vararg is used. A null result makes onPostExecute return at once.
     */
    public override fun doInBackground(vararg support: NewSnapSupport?): NewSnapSupport? {
        return SnapCreationProcess().createSnap(support[0])
    }

    public override fun onPostExecute(support: NewSnapSupport?) {
        if (support == null) return
        // Drops this path from the shared processingPath collection once the work ends, whether or
        // not the image is shown below.
        if (support.path != null && support.processingPath != null) {
            if (support.processingPath?.contains(support.path!!)!!) {
                support.processingPath?.remove(support.path!!)
            }
        }
        if (!isCancelled) {
            val imageView: ImageView? = weakReference.get()
            // A reused view may now hold another task's AsyncDrawable. In that case the identity
            // check fails and this stale result is not drawn over the newer one.
            if (this === getBitmapWorkerTask(imageView)) {
                loadImage(imageView, support.bitmap, support.path)
            }
        }
        val process = SnapCreationProcess()
        process.revertInvalidateObjects(support.currentObject!!)
        // onPostExecute runs on the main thread, so this update is moved onto its own thread.
        Thread {
            process.updateSnapCreatedTime(support.path!!)
        }.start()
        if (support.currentObject != null && support.currentObject is ZNote) {
            WidgetHelper.unPinnedNote((support.currentObject as ZNote).id)
        }
    }

    /**
     * Builds a new task for each call; the receiver's own support and url are not used here.
     */
    fun loadBitmap(context: Context, support: NewSnapSupport) {
        if (cancelPotentialWork(support.path!!, support.simpleDraweeView!!)) {
            val task = BitmapWorkerTaskTest(support)
            task.url = support.path!!
            val placeHolderBmp: Bitmap? =
                GlideUtils.copyBitmapForDrawable(support.bitmap)
            val asyncDrawable: AsyncDrawable = AsyncDrawable(
                context.resources, placeHolderBmp, task
            )
            if (support.simpleDraweeView != null) {
                support.simpleDraweeView!!.setImageDrawable(asyncDrawable)
            }
            // SERIAL_EXECUTOR runs queued snapshot tasks one at a time, in submission order.
            task.executeOnExecutor(SERIAL_EXECUTOR, support)
        }
    }

    /**
     * Being an inner class, each instance also holds the BitmapWorkerTaskTest that called
     * loadBitmap.
     */
    inner class AsyncDrawable(
        res: Resources, bitmap: Bitmap?,
        bitmapWorkerTask: BitmapWorkerTaskTest
    ) : BitmapDrawable(res, bitmap) {
        private val bitmapWorkerTaskReference: WeakReference<BitmapWorkerTaskTest>
        fun getBitmapWorkerTask(): BitmapWorkerTaskTest? {
            return bitmapWorkerTaskReference.get()
        }

        init {
            bitmapWorkerTaskReference = WeakReference(bitmapWorkerTask)
        }
    }

    // False when the view is already bound to a task loading the same path.
    private fun cancelPotentialWork(src: String, imageView: ImageView): Boolean {
        // Returns true in every other case: no bound task, an empty path on either side, or a
        // different path. An earlier task is not cancelled. Example: bound url "a.png" with src
        // "a.png" gives false; src "b.png" gives true.
        val bitmapWorkerTask: BitmapWorkerTaskTest = getBitmapWorkerTask(imageView) ?: return true
        if (src.length != 0) {
            val bitmapUrl: String = bitmapWorkerTask.url
            if (bitmapUrl.length != 0) {
                if (src == bitmapWorkerTask.url) return false
            }
        }
        return true
    }

    /**
     * Gives null for a null view, a view with no drawable, or a drawable that is not an
     * AsyncDrawable.
     */
    private fun getBitmapWorkerTask(imageView: ImageView?): BitmapWorkerTaskTest? {
        if (imageView != null) {
            val drawable: Drawable = imageView.getDrawable() ?: return null
            if (drawable is AsyncDrawable) {
                val asyncDrawable: AsyncDrawable = drawable
                return asyncDrawable.getBitmapWorkerTask()
            }
        }
        return null
    }

    private fun loadImage(imageView: ImageView?, bitmap: Bitmap?, path: String?) {
        var placeHolder: BitmapDrawable? = GlideUtils.bitmapDrawableForSnap(bitmap)
        if (placeHolder == null) {
            placeHolder = BaseNBCacheUtils.FAILURE_DRAWABLE
        }
        var requestOptions: RequestOptions = RequestOptions().placeholder(placeHolder).error(
            placeHolder
        ).fallback(placeHolder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        var holderBitmap: Bitmap? = null
        placeHolder?.let {
            holderBitmap = it.bitmap
        }
        // If the placeholder wraps a different bitmap from the incoming one, the incoming bitmap
        // is recycled so that only the placeholder's bitmap stays in use.
        if (bitmap != null && holderBitmap != null) {
            if (bitmap !== holderBitmap && !bitmap.isRecycled()) {
                bitmap.recycle()
            }
        }
        // With a null or empty path, Glide is never started, and the view keeps the AsyncDrawable.
        if (!TextUtils.isEmpty(path)) {
            val file = File((path)!!)
            if (file.exists()) {
                // Keying the signature on the file's last-modified time means a snapshot rewritten
                // at the same path misses Glide's earlier cache entry.
                requestOptions = requestOptions.signature(
                    ObjectKey(
                        Date(file.lastModified()).time
                    )
                )
            }
            startGlide(path, imageView, requestOptions)
        }
    }

    private fun startGlide(path: String?, simpleDraweeView: ImageView?, mRequestOptions: RequestOptions?) {
        try {
            try {
                val glide = Glide.with(NoteBookApplication.getContext())
                // Clears any earlier Glide request on the view first. A failure here is logged,
                // and the new load still goes ahead.
                glide.clear(simpleDraweeView as View)
            } catch (e: Exception) {
                NoteBookApplication.logException(e)
            }
            Glide.with(NoteBookApplication.getContext()).load(path).apply(
                (mRequestOptions)!!
            ).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into((simpleDraweeView)!!)
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    init {
        weakReference = WeakReference(this.support.simpleDraweeView!!)
    }
}

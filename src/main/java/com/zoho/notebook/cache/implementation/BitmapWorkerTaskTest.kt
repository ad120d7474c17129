/*
 * Builds a snap bitmap off the main thread through SnapCreationProcess and then shows the file in
 * an ImageView through Glide. loadBitmap looks at the view's current drawable and starts nothing
 * if its task already targets the same path. Otherwise it puts an AsyncDrawable on the view, which
 * holds the current bitmap and a weak reference to a new task, and runs that task on the serial
 * executor. onPostExecute takes the path out of the shared processingPath list. It loads the image
 * only if the view still carries this task's drawable, then reverts invalidation and records the
 * creation time.
 */
package com.zoho.notebook.cache.implementation

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.glide.GlideApp
import com.zoho.notebook.glide.NewSnapSupport
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

class BitmapWorkerTaskTest(var support: NewSnapSupport) : AsyncTask<NewSnapSupport?, Void?, NewSnapSupport?>() {
    /**
     * Weak, so a pending task does not keep the view reachable; it is read again in onPostExecute.
     */
    private val weakReference: WeakReference<ImageView?>
    /**
     * Only loadBitmap sets this, on the task it creates, so on other instances it stays empty.
     */
    private var url = ""

    init {
        // Throws if the support has no view, so simpleDraweeView must be set before construction.
        weakReference = WeakReference(support.simpleDraweeView!!)
    }

    override fun doInBackground(vararg param: NewSnapSupport?): NewSnapSupport? {
        // Only the first argument is used; loadBitmap passes exactly one.
        return SnapCreationProcess().createSnap(param[0])
    }

    override fun onPreExecute() {}
    override fun onPostExecute(support: NewSnapSupport?) {
        if (support != null) {
            // The finished path leaves the shared in-progress list whether or not the task was
            // cancelled.
            if (support.path != null && support.processingPath != null && support.processingPath!!.contains(support.path!!)) {
                support.processingPath!!.remove(support.path!!)
            }
            if (!isCancelled()) {
                val imageView: ImageView? = weakReference.get()
                val bitmapWorkerTask: BitmapWorkerTaskTest? = getBitmapWorkerTask(imageView)
                // The view may since carry a drawable from a later loadBitmap call; the image
                // loads only while the drawable still points to this task.
                if (this === bitmapWorkerTask) {
                    loadImage(imageView, support.bitmap, support.path)
                }
            }
            val snapCreationProcess = SnapCreationProcess()
            // currentObject must be non-null here, or this throws.
            snapCreationProcess.revertInvalidateObjects(support.currentObject!!)
            // Runs on a plain thread, not the serial executor, so it is not ordered with later
            // tasks.
            Thread {
                snapCreationProcess.updateSnapCreatedTime(
                    support.path!!
                )
            }.start()
        }
    }

    private fun cancelPotentialWork(url: String?, imageView: ImageView?): Boolean {
        val initWorkerTask = getBitmapWorkerTask(imageView)
        if (initWorkerTask != null) {
            val dataUrl = initWorkerTask.url
            // Returns false only when the view's task targets the same non-empty path, for example
            // "a.png" against "a.png"; a different path or no task gives true.
            if (url == null || url.isEmpty() || dataUrl.isEmpty() || url != dataUrl) {
            } else {
                return false
            }
        }
        return true
    }

    private fun loadImage(view: ImageView?, bitmap: Bitmap?, filePath: String?) {
        var requestOptions: RequestOptions? = null
        val context = NoteBookApplication.getContext()
        // The current bitmap serves as placeholder, error and fallback, so the view keeps showing
        // it while Glide loads or if loading fails.
        val drawable = BitmapDrawable(context.resources, bitmap)
        requestOptions = RequestOptions()
            .placeholder(drawable)
            .error(drawable)
            .fallback(drawable)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath!!)
            if (file.exists()) {
                val modification = file.lastModified()
                // The file's last-modified milliseconds become the signature, so a rewritten file
                // gets a new key; a missing file keeps the default signature.
                val key = ObjectKey(Date(modification).time)
                requestOptions = requestOptions.signature(key)
            }
            // With an empty path nothing loads, and the AsyncDrawable stays on the view.
            startGlide(filePath, view, requestOptions)
        }
    }

    private fun startGlide(filePath: String, view: ImageView?, option: RequestOptions?) {
        try {
            // Drop any pending request on the view before starting a new one
            try {
                GlideApp.with(NoteBookApplication.getContext()).clear(view as View)
            } catch (e: Exception) {
                NoteBookApplication.logException(e)
            }
            GlideApp.with(NoteBookApplication.getContext()).load(filePath)
                .apply(option!!)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view!!)
        } catch (e: Exception) {
            NoteBookApplication.logException(e)
        }
    }

    fun loadBitmap(context: Context, support: NewSnapSupport) {
        // Both path and view must be non-null, or this throws before any work starts.
        val filePath: String = support.path!!
        val view: ImageView = support.simpleDraweeView!!
        if (cancelPotentialWork(filePath, view)) {
            // A new task is built and run, so this instance only acts as the launcher.
            val task = BitmapWorkerTaskTest(support)
            task.url = support.path!!
            val drawable = AsyncDrawable(
                context.resources, support.bitmap, task
            )
            if (support.simpleDraweeView != null) support.simpleDraweeView!!.setImageDrawable(
                drawable
            )
            task.executeOnExecutor(SERIAL_EXECUTOR, support)
        }
    }

    /**
     * Being inner, it also holds a strong reference to the launching instance, not to the task it
     * wraps.
     */
    internal inner class AsyncDrawable(res: Resources, bitmap: Bitmap?, bitmapWorkerTask: BitmapWorkerTaskTest) : BitmapDrawable(
        res, bitmap
    ) {
        private val bitmapWorkerTaskReference: WeakReference<BitmapWorkerTaskTest>

        init {
            bitmapWorkerTaskReference = WeakReference(bitmapWorkerTask)
        }

        val bitmapWorkerTask: BitmapWorkerTaskTest?
            get() = bitmapWorkerTaskReference.get()
    }

    /**
     * Returns null for a null view, a drawable that is not an AsyncDrawable, or a task that has
     * been collected.
     */
    private fun getBitmapWorkerTask(imageView: ImageView?): BitmapWorkerTaskTest? {
        if (imageView != null) {
            val drawable = imageView.drawable
            if (drawable is AsyncDrawable) {
                val asyncDrawable = drawable
                return asyncDrawable.bitmapWorkerTask
            }
        }
        return null
    }
}

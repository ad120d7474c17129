/*
 * Loads note, notebook-cover, note-group and combined snapshot bitmaps into ImageViews off the UI
 * thread, backed by a memory and disk ImageCache. Each load method resolves a cache key or file
 * path and shows a memory-cache hit at once. Otherwise it cancels any task already bound to the
 * view for a different key, attaches a placeholder drawable that weakly references a new
 * BitmapWorkerTask, and executes that task. The task waits while work is paused, then tries the
 * disk cache, composite rendering, file decoding and note rendering in turn, and stores what it
 * produced back in the cache. Cache setup, flush, clear and close run through CacheAsyncTask, and
 * the pause flag and its lock are shared between the UI thread and the tasks.
 */
package com.zoho.notebook.cache;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;
import com.zoho.notebook.utils.BitmapUtils;
import com.zoho.notebook.utils.NBUtil;
import com.zoho.notebook.utils.SnapshotUtil;

import d.o.a.d_2;
import d.o.a.i_2;

import f.b.a.a.a;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * This class wraps up completing some arbitrary long running work when loading a bitmap to an
 * ImageView. It handles things like using a memory and disk cache, running the work in a background
 * thread and setting a placeholder image.
 */
public abstract class ImageWorker {
    public static final int FADE_IN_TIME = 200;

    /**
     * Shared by every load path and by the background tasks; closeCacheInternal sets it back to
     * null, after which only the methods that check for null skip it.
     */
    public ImageCache mImageCache;
    public ImageCache.ImageCacheParams mImageCacheParams;
    public Bitmap mLoadingBitmap;
    public boolean mFadeInBitmap = false;
    /**
     * When true, each stage of a running BitmapWorkerTask is skipped, so pending tasks return
     * quickly with whatever they already have.
     */
    public boolean mExitTasksEarly = false;
    /**
     * Guarded by mPauseWorkLock; while true, tasks block at the start of doInBackground until
     * setPauseWork(false) or cancellation wakes them.
     */
    public boolean mPauseWork = false;
    public final Object mPauseWorkLock = new Object();

    public Context mContext;
    public Resources mResources;
    public SnapshotUtil snapshotUtil;
    /**
     * Snapshot layout indices that updateSnapshot regenerates; tablets get all four, phones only 0
     * and 2.
     */
    public int[] layouts;

    /**
     * Target size handed to ImageResizer when a file is decoded; both stay 0 until setImageSize is
     * called.
     */
    public int mImageWidth;
    public int mImageHeight;

    /**
     * Command codes read by CacheAsyncTask.doInBackground to choose which cache operation to run
     * on the background thread.
     */
    public static final int MESSAGE_CLEAR = 0;
    public static final int MESSAGE_INIT_DISK_CACHE = 1;
    public static final int MESSAGE_FLUSH = 2;
    public static final int MESSAGE_CLOSE = 3;

    /**
     * mContext must be assigned before addImageCache runs, because the no-argument overload
     * fetches the cache singleton from it.
     */
    public ImageWorker(Context context) {
        mResources = context.getResources();
        mContext = context;
        snapshotUtil = new SnapshotUtil(context);
        // Starts disk-cache initialisation on a background task, so the disk cache may not be
        // ready when the first load call arrives.
        addImageCache();

        // The tablet check is made once here, so layouts does not change for the lifetime of this
        // worker.
        if(DisplayUtils.isTablet(mContext)){
            layouts = new int[]{0,1,2,3};
        } else {
            layouts = new int[]{0,2};
        }
    }

    /**
     * Loads the snapshot of the given note into the ImageView, choosing the snapshot for the
     * current view mode and orientation.
     */
    public void loadImageNote(ImageView imageView, boolean isInvalidate, ZNote data) {
        try {
            // The key is the snapshot path chosen for the current view mode and orientation; any
            // exception from path lookup or task start is printed and the view is left unchanged.
            startTask(imageView, getPathFromNoteObj(data), data, false, isInvalidate, false);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * No model object is passed, so the task can only hit the disk cache or decode the file at
     * path; the note and group rendering stages never run.
     */
    public void loadImageFromPath(ImageView imageView, boolean isInvalidate, String path, boolean isRoundedCornerImage){
        try {
            startTask(imageView, path, null, isRoundedCornerImage, isInvalidate, false);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same as loadImageFromPath except that the task's view mode is fixed at 500 instead of the
     * stored preference.
     */
    public void loadImageFromPathForGrid(ImageView imageView, boolean isInvalidate, String path, boolean isRoundedCornerImage){
        try {
            startTask(imageView, path, null, isRoundedCornerImage, isInvalidate, true);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Unlike startTask, this path does not consult isUpdateSnap; only isInvalidate forces a reload
     * past a memory-cache hit.
     */
    public void loadListNote(ImageView imageView, boolean isInvalidate, ZNote data) {
        if (imageView == null || data == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        String path = getListSnapPathFromNote(data);
        // The key is the list snapshot path, so a tablet in landscape and in portrait use
        // different cache entries for the same note.
        BitmapDrawable value = mImageCache.getBitmapFromMemCache(path);
        if (value != null && !isInvalidate) {
            imageView.setImageDrawable(value);
        } else if(cancelPotentialWork(path, imageView)){
            // View mode 501 is passed so that, if rendering is needed, createBitmapFromNote picks
            // the same layout index that getListSnapPathFromNote used for the key.
            BitmapWorkerTask task = new BitmapWorkerTask(path, imageView, data, 501, false, isInvalidate);

            // Reached only when a cached value exists but isInvalidate is true, so the stale image
            // stays visible while the refresh task runs.
            if(value != null) {
                imageView.setImageDrawable(value);
            } else {
                // A true result selects the looping animation placeholder; any other note gets the
                // plain colour placeholder.
                if (a.a(data, "note/image")) {
                    // The constructor itself sets the drawable on the view and starts it, so the
                    // instance need not be stored here.
                    new AsyncAnimationDrawable(mResources, imageView, task);
                } else {
                    final AsyncColorDrawable asyncDrawable = new AsyncColorDrawable(mResources, mLoadingBitmap, task);
                    imageView.setImageDrawable(asyncDrawable);
                }
            }
            // Executed only after the placeholder is attached, so getAttachedImageView inside the
            // task can find this task through the view.
            task.execute();
        }
    }

    /**
     * Tablets in landscape use layout 3 and every other case uses layout 2; for example, a phone
     * in landscape still gets layout 2.
     */
    private String getListSnapPathFromNote(ZNote data){
        String path = null;
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (DisplayUtils.isTablet(mContext)) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                path = snapshotUtil.getSnapshotPath(data, 3);
            } else {
                path = snapshotUtil.getSnapshotPath(data, 2);
            }
        } else {
            path = snapshotUtil.getSnapshotPath(data, 2);
        }
        return path;
    }

    /**
     * Stored view mode 501 maps to layout 3 on a landscape tablet and to layout 2 otherwise; any
     * other view mode maps to layout 0 on every device, matching createBitmapFromNote.
     */
    private String getPathFromNoteObj(ZNote data){
        String path = null;
        int viewMode = UserPreferences.getInstance().getViewMode();
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (DisplayUtils.isTablet(mContext)) {
            if (viewMode == 501) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    path = snapshotUtil.getSnapshotPath(data, 3);
                } else {
                    path = snapshotUtil.getSnapshotPath(data, 2);
                }
            } else {
                path = snapshotUtil.getSnapshotPath(data, 0);
            }
        } else {
            if (viewMode == 501) {
                path = snapshotUtil.getSnapshotPath(data, 2);
            } else {
                path = snapshotUtil.getSnapshotPath(data, 0);
            }
        }
        return path;
    }

    /**
     * Keyed by the all-notes path from preferences; the notebook is passed so the task can build
     * the stacked composite of its notes.
     */
    public void loadImageForAllNote(ImageView imageView, boolean isInvalidate, ZNotebook data) {
        try {
            startTask(imageView, UserPreferences.getInstance().getAllNotesPath(), data, false, isInvalidate, false);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Always keyed by the layout 0 snapshot path and run with view mode 500, whatever the stored
     * preference is.
     */
    public void loadGridImageForNote(ImageView imageView, boolean isInvalidate, ZNote data) {
        try {
            startTask(imageView, snapshotUtil.getSnapshotPath(data, 0), data, false, isInvalidate, true);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors loadListNote but keyed by the layout 0 path and run with view mode 500, so rendering
     * yields the layout 0 snapshot.
     */
    public void loadGridNote(ImageView imageView, boolean isInvalidate, ZNote data) {
        if (imageView == null || data == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        String path = snapshotUtil.getSnapshotPath(data, 0);
        BitmapDrawable value = mImageCache.getBitmapFromMemCache(path);
        if (value != null && !isInvalidate) {
            imageView.setImageDrawable(value);
        } else if(cancelPotentialWork(path, imageView)){
            BitmapWorkerTask task = new BitmapWorkerTask(path, imageView, data, 500, false, isInvalidate);

            if(value != null) {
                imageView.setImageDrawable(value);
            } else {
                if (a.a(data, "note/image")) {
                    new AsyncAnimationDrawable(mResources, imageView, task);
                } else {
                    final AsyncColorDrawable asyncDrawable = new AsyncColorDrawable(mResources, mLoadingBitmap, task);
                    imageView.setImageDrawable(asyncDrawable);
                }
            }
            task.execute();
        }

    }

    private void updateRemaningSnap(final ZNote data){
        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                snapshotUtil.generateSnapshots(data);
                return null;
            }
        }.execute();
    }

    /**
     * The string is used both as the cache key and as the file path to decode; an empty string or
     * null view returns without any change.
     */
    public void loadNoteBookCovers(ImageView imageView, boolean isInvalidate, String data) {
        if (imageView == null || TextUtils.isEmpty(data)) {
            return;
        }
        // The view stays hidden until a cached image is shown; on a miss it stays invisible behind
        // the placeholder while the task runs.
        imageView.setVisibility(View.INVISIBLE);
        BitmapDrawable value = mImageCache.getBitmapFromMemCache(data);
        if (value != null && !isInvalidate) {
            imageView.setImageDrawable(value);
            imageView.setVisibility(View.VISIBLE);
        } else if(cancelPotentialWork(data, imageView)){
            // A null model object means the task can only use the disk cache or the file; the true
            // flag asks for rounded corners after decoding.
            BitmapWorkerTask task = new BitmapWorkerTask(data, imageView, null, 500, true, isInvalidate);

            if(value != null) {
                imageView.setImageDrawable(value);
                imageView.setVisibility(View.VISIBLE);
            } else {
                final AsyncColorDrawable asyncDrawable = new AsyncColorDrawable(mResources, mLoadingBitmap, task);
                imageView.setImageDrawable(asyncDrawable);
            }
            task.execute();
        }

    }

    /**
     * Loads the combined "all notes" snapshot into the ImageView, using the memory cache when
     * available and otherwise starting a background task.
     */
    public void loadAllNotes(ImageView imageView, boolean isInvalidate,ZNotebook data) {
        if (imageView == null) {
            return;
        }
        BitmapDrawable value = null;

        // The all-notes path doubles as the cache key; the task renders a composite only when this
        // key equals "all_notes_path" and the object is a ZNotebook.
        String key = UserPreferences.getInstance().getAllNotesPath();
        value = mImageCache.getBitmapFromMemCache(key);

        if (value != null && !isInvalidate) {
            // Bitmap found in memory cache
            Log.d("", "Bitmap drawable is available in memcache");
            imageView.setImageDrawable(value);
        } else if(cancelPotentialWork(key, imageView)){
            // View mode 500 is passed, though the composite stage renders each note with 500 on
            // its own.
            BitmapWorkerTask task = new BitmapWorkerTask(key, imageView, data, 500, false, isInvalidate);
            if(value != null) {
                Log.d("", "Bitmap drawable is available & start task");
                imageView.setImageDrawable(value);
            } else {
                Log.d("", "Bitmap drawable is not available");
                final AsyncColorDrawable asyncDrawable = new AsyncColorDrawable(mResources, mLoadingBitmap, task);
                imageView.setImageDrawable(asyncDrawable);
            }
            task.execute();
        }
    }

    public ImageCache getImageCache() {
        return mImageCache;
    }

    /**
     * Cancels any pending work attached to the provided ImageView.
     * @param imageView
     */
    public static void cancelWork(ImageView imageView) {
        // cancel(true) may interrupt the background thread; a task blocked in the pause wait
        // catches the interruption and then leaves the loop because isCancelled is true.
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            bitmapWorkerTask.cancel(true);
        }
    }

    /**
     * Returns true if the current work has been canceled or if there was no work in
     * progress on this image view.
     * Returns false if the work in progress deals with the same data. The work is not
     * stopped in that case.
     */
    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
        // A null task means the view holds no placeholder, so the caller is free to start new
        // work.
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            final Object bitmapData = bitmapWorkerTask.mData;
            // A task whose key is null or differs is cancelled; for example, a recycled row that
            // held "a.png" and now asks for "b.png" cancels the first task and returns true.
            if (bitmapData == null || !bitmapData.equals(data)) {
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress.
                return false;
            }
        }
        return true;
    }

    /**
     * @param imageView Any imageView
     * @return Retrieve the currently active work task (if any) associated with this imageView.
     * null if there is no such task.
     */
    public static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        // A finished image is a plain BitmapDrawable, which matches none of these types, so the
        // result is null once the placeholder has been replaced.
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncColorDrawable) {
                final AsyncColorDrawable asyncDrawable = (AsyncColorDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            } else if (drawable instanceof AsyncBitmapDrawable) {
                final AsyncBitmapDrawable asyncDrawable = (AsyncBitmapDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            } else if (drawable instanceof AsyncAnimationDrawable) {
                final AsyncAnimationDrawable asyncDrawable = (AsyncAnimationDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * The actual AsyncTask that will asynchronously process the image.
     */
    public class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
        /**
         * Cache key and, for file-based loads, the path to decode; cancelPotentialWork compares it
         * to decide whether a running task can be kept.
         */
        public String mData;
        /**
         * Model object that selects the composite or rendering stages: a ZNotebook, ZNoteGroup,
         * ZNote, or null for plain file loads.
         */
        public Object mObject;
        /**
         * Held weakly so a pending task does not keep a discarded view, and with it its Activity,
         * in memory.
         */
        public final WeakReference<ImageView> imageViewReference;
        /**
         * Passed to createBitmapFromNote to choose the snapshot layout when a note has to be
         * rendered.
         */
        public int mViewMode;
        public boolean mIsRoundedCorner;
        public boolean mIsInvalidate;

        /**
         * Only stores its arguments; no work starts until execute is called.
         */
        public BitmapWorkerTask(String data, ImageView imageView, Object object, int viewMode, boolean isRoundedCorner, boolean isInvalidate) {
            mObject = object;
            mData = data;

            imageViewReference = new WeakReference<ImageView>(imageView);
            mViewMode = viewMode;
            mIsRoundedCorner = isRoundedCorner;
            mIsInvalidate = isInvalidate;
        }


        /**
         * Background processing.
         */
        @Override
        public BitmapDrawable doInBackground(Void... params) {
            // Wait here if work is paused and the task is not cancelled
            synchronized (mPauseWorkLock) {
                // Re-checked in a loop so that a wake-up from notifyAll while work is still paused
                // puts the task back to sleep, and a cancelled task leaves without waiting.
                while (mPauseWork && !isCancelled()) {
                    try {
                        // Released by setPauseWork(false) or by onCancelled; an interruption is
                        // printed and the loop condition is checked again.
                        mPauseWorkLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Stays null through each stage that does not apply, so the later stages run only when
            // the earlier ones produced nothing.
            Bitmap bitmap = null;

            // Try the disk cache first unless the snapshot has to be refreshed
            if (mImageCache != null && !isCancelled() && getAttachedImageView() != null
                    && !mExitTasksEarly && !mIsInvalidate &&
                    !(mImageCache.isUpdateSnap(mObject,mData))) {
                // The disk cache is skipped when the caller asked for invalidation or the cache
                // reports the entry needs updating, so a stale file is not served again.
                bitmap = mImageCache.getBitmapFromDiskCache(mData);
                if(bitmap != null) {
                    BitmapDrawable drawable = new BitmapDrawable(mResources, bitmap);
                    // A disk hit is promoted to the memory cache and returned straight away,
                    // bypassing the clear-and-store steps below.
                    mImageCache.adBitmapToMemCache(mData, drawable);
                    return drawable;
                }
            }

            // Builds the stacked image of up to three notes without saving it; this stage runs
            // even if the earlier disk lookup was skipped for invalidation.
            if (mData.equals("all_notes_path") && !isCancelled() && getAttachedImageView() != null
                    && !mExitTasksEarly && mObject instanceof  ZNotebook) {
                bitmap = generateSnapshotForAllNotes(((ZNotebook) mObject).getAllNotes(), false);
            }

            // Only keys containing "_group" paired with a ZNoteGroup build the group composite; it
            // returns null for groups with one note or fewer.
            if(bitmap == null && mData.contains("_group") && mObject != null && !isCancelled() && getAttachedImageView() != null
                && !mExitTasksEarly && (mObject instanceof ZNoteGroup)) {
                bitmap = generateSnapshotForGroupFromCache((ZNoteGroup)mObject);
            }

            // Files are decoded only when the path exists on disk and the key is not the all-notes
            // literal, which names no real file.
            if (bitmap == null && !isCancelled() && getAttachedImageView() != null
                    && !mExitTasksEarly && (new File(mData.toString())).exists()
                    && !mData.equals("all_notes_path")) {
                // Downsampled toward mImageWidth by mImageHeight; with the default 0 by 0 the
                // decoder receives no useful target until setImageSize is called.
                bitmap = ImageResizer.decodeSampledBitmapFromFile(mData.toString(), mImageWidth,
                        mImageHeight, mImageCache);
                if (mIsRoundedCorner && bitmap != null) {
                    // The rounded-corner step runs on the freshly decoded bitmap, so cache entries
                    // for cover keys hold the rounded version.
                    bitmap = getRoundedCornerBitmap(bitmap);
                }
            }

            // If nothing was found so far and the task is bound to a note, render the note's
            // snapshot for the requested view mode
            if (bitmap == null && mObject != null && !mData.toString().contains("_group")
                    && mObject instanceof ZNote) {
                // Last resort: a note with nothing found in cache or on disk is rendered through
                // SnapshotUtil for the task's view mode; group keys are excluded here.
                bitmap = createBitmapFromNote((ZNote) mObject, mViewMode);
                if (bitmap != null) {
                    // The bitmap's own width and height are passed as the target, so the rendered
                    // snapshot keeps its size through this step.
                    bitmap = ImageResizer.decodeSampledBitmapFromSnapshot(bitmap, bitmap.getWidth(), bitmap.getHeight(), mImageCache);
                }
            }

            // The old entry is removed before storing the new one, even when no bitmap was
            // produced, so an invalidated key can end up with no cache entry.
            if (mImageCache != null && (mIsInvalidate || (mImageCache.isUpdateSnap(mObject,mData)))) {
                mImageCache.clearImageFromCache(mData);
            }

            // If the bitmap was processed and the image cache is available, then add the processed
            // bitmap to the cache for future use. Note we don't check if the task was cancelled
            // here, if it was, and the thread is still running, we may as well add the processed
            // bitmap to our cache as it might be used again in the future
            BitmapDrawable drawable = null;
            // A null bitmap leaves drawable null, so the task returns null and nothing is cached.
            if (bitmap != null) {
                if (Utils.hasHoneycomb()) {
                    // Running on Honeycomb or newer, so wrap in a standard BitmapDrawable
                    drawable = new BitmapDrawable(mResources, bitmap);
                } else {
                    // Running on Gingerbread or older, so wrap in a RecyclingBitmapDrawable
                    // which will recycle automagically
                    drawable = new RecyclingBitmapDrawable(mResources, bitmap);
                }
                // addBitmapToCache stores the result for the key; here mImageCache is checked
                // because closeCacheInternal may have cleared it meanwhile.
                if (mImageCache != null) {
                    mImageCache.addBitmapToCache(mData, drawable);
                }
            }

            // Returned to onPostExecute on the UI thread; the drawable has already been stored in
            // the cache by this point.
            return drawable;
        }

        @Override
        public void onPostExecute(BitmapDrawable value) {
        }

        /**
         * Returns the ImageView associated with this task as long as the ImageView's task still
         * points to this task as well. Returns null otherwise.
         */
        private ImageView getAttachedImageView() {
            // Returns the view only while its current placeholder still points back to this task,
            // so a view rebound to another key stops this task's stages.
            final ImageView imageView = imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

            // Identity comparison: an equal key in a different task instance does not count.
            if (this == bitmapWorkerTask) {
                return imageView;
            }

            return null;
        }

        @Override
        public void onCancelled(BitmapDrawable value) {
            // Wakes any task blocked in the pause wait so that a cancelled task can notice
            // isCancelled and exit.
            super.onCancelled(value);
            synchronized (mPauseWorkLock) {
                // notifyAll wakes every waiting task, not only this one; the others go back to
                // waiting because mPauseWork is still true.
                mPauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * A custom Drawable that will be attached to the imageView while the work is in progress.
     * Contains a reference to the actual worker task, so that it can be stopped if a new binding is
     * required, and makes sure that only the last started worker task can bind its result.
     */
    public class AsyncColorDrawable extends ColorDrawable {
        /**
         * Weak, so the placeholder does not keep a finished or cancelled task alive;
         * getBitmapWorkerTask may return null after collection.
         */
        public final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncColorDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            // Filled with the app container background colour from resources, taken from the outer
            // worker's context rather than the res argument.
            super(mContext.getResources().getColor(R.color.application_container_background_color));
            bitmapWorkerTaskReference =
                    new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Placeholder used when an image for the key is already in memory but a reload is running: it
     * shows the existing bitmap while weakly referencing the refresh task, so getBitmapWorkerTask
     * and cancelPotentialWork can still find that task.
     */
    public class AsyncBitmapDrawable extends BitmapDrawable {
        public final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncBitmapDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
            super(res, bitmap);
            bitmapWorkerTaskReference =
                    new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * A custom Drawable that will be attached to the imageView to process animation
     */
    public class AsyncAnimationDrawable extends AnimationDrawable{
        /**
         * Weak reference to the task, read by getBitmapWorkerTask like the other placeholder
         * types.
         */
        public final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncAnimationDrawable(Resources res, ImageView imageView, BitmapWorkerTask bitmapWorkerTask) {
            super();
            bitmapWorkerTaskReference =
                    new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
            // Loads sixteen frames named "ic_loading_01" to "ic_loading_16"; at 50 ms each, one
            // loop takes 800 ms.
            for (int i = 1; i <= 16; i++) {
                StringBuilder builder = new StringBuilder();
                builder.append("ic_loading_");
                // Zero-pads the index to two digits, so 7 becomes "07" and matches the resource
                // name.
                builder.append(String.format("%02d", i));
                Drawable drawable = res.getDrawable(res.getIdentifier(builder.toString(),
                        "drawable", mContext.getPackageName()));

                // Frames are looked up by name at run time, so every name must exist as a drawable
                // in this package.
                addFrame(drawable, 50);
            }
            // The white background shows behind the animation frames; it stays on the view after
            // the animation is replaced.
            imageView.setBackgroundColor(Color.WHITE);
            imageView.setImageDrawable(this);
            setOneShot(false);
            // Looping (not one-shot) and started immediately, so it animates until the view's
            // drawable is replaced.
            start();
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }
    }

    /**
     * Called when the processing is complete and the final bitmap should be set on the ImageView.
     * @param imageView
     * @param drawable
     */
    private void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (mFadeInBitmap) {
            // Transition drawable with a transparent drawable and the final drawable
            final TransitionDrawable td =
                    new TransitionDrawable(new Drawable[] {
                            new ColorDrawable(Color.TRANSPARENT),
                            drawable
                    });

            imageView.setImageDrawable(td);
            td.startTransition(FADE_IN_TIME);
        } else {
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Fades the given view in.
     * @param view
     */
    private void setAlphaAnimation(final View view) {
        if(view == null)
            return;
        AnimatorSet s = new AnimatorSet();
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.invalidate();
            }
        });
        s.playTogether(fade);
        s.setDuration(250);
        s.start();
    }

    private void setZoomAnimation(final ImageView imgView) {
        if(imgView == null)
            return;
        AnimatorSet s = new AnimatorSet();
        ObjectAnimator fadeinX = ObjectAnimator.ofFloat(imgView, "scaleX", 0.6f, 1f);
        fadeinX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                imgView.invalidate();
            }
        });
        ObjectAnimator fadeinY = ObjectAnimator.ofFloat(imgView, "scaleY", 0.6f, 1f);

        fadeinY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                imgView.invalidate();
            }
        });
        s.setInterpolator(new AccelerateDecelerateInterpolator());
        s.playTogether(fadeinX, fadeinY);
        s.setDuration(200);
        s.start();
    }

    /**
     * Calls the background thread for loading the process image to be displayed
     * @param imageView
     * @param path
     * @param object
     * @param isRoundedCorner
     * @param isInvalidate
     * @param isGrid
     */
    private void startTask(ImageView imageView, String path, Object object, boolean isRoundedCorner,
                          boolean isInvalidate, boolean isGrid){
        // Empty or null paths return before any cache lookup, leaving the view as it was.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        BitmapDrawable value = null;

        // The memory cache is consulted only when no invalidation is requested and the cache does
        // not flag the entry for update.
        if (mImageCache != null && !isInvalidate && !(mImageCache.isUpdateSnap(object,path))) {
            value = mImageCache.getBitmapFromMemCache(path);
        }

        if (value != null) {
            imageView.setImageDrawable(value);
            imageView.setVisibility(View.VISIBLE);
        } else if (cancelPotentialWork(path, imageView)) {

            // Grid loads force view mode 500; other loads use the stored preference so that
            // rendering matches getPathFromNoteObj.
            final BitmapWorkerTask task = new BitmapWorkerTask(path, imageView, object,
                    isGrid ? 500 : UserPreferences.getInstance().getViewMode(),
                    isRoundedCorner, isInvalidate);
            Bitmap myData = null;

            // Read again without the update check, so a stale bitmap can still serve as the
            // placeholder while the refresh runs.
            BitmapDrawable drawable = mImageCache.getBitmapFromMemCache(path);
            if(drawable != null) {
                myData = drawable.getBitmap();
            }

            boolean isImage = true;
            // With nothing cached, notes get the animation placeholder when the type check on
            // "note/image" is true; every other case falls through to the colour placeholder.
            if (myData == null) {
                if (object instanceof ZNote) {
                    imageView.setVisibility(View.VISIBLE);
                    // When the check is true, isImage is cleared so the colour placeholder below
                    // is not set over the animation.
                    if(a.a((ZNote)object,"note/image")){
                        isImage = false;
                        new AsyncAnimationDrawable(mResources, imageView, task);
                    }
                }
                if (isImage) {
                    final AsyncColorDrawable asyncDrawable = new AsyncColorDrawable(mResources, mLoadingBitmap, task);
                    imageView.setImageDrawable(asyncDrawable);
                }
            } else {
                // The stale bitmap is wrapped so that the view still exposes the running task to
                // later cancelPotentialWork calls.
                final AsyncBitmapDrawable asyncDrawable = new AsyncBitmapDrawable(mResources, myData, task);
                imageView.setImageDrawable(asyncDrawable);
                imageView.setVisibility(View.VISIBLE);
            }

            // Started last, after the view holds a placeholder that references the task.
            task.execute();
        }
    }

    /**
     * The corner offset scales with width using integer division: a 440-pixel bitmap gives 440 /
     * 22 - 2 = 18, and a 44-pixel one gives 0.
     */
    private Bitmap getRoundedCornerBitmap(Bitmap input){
        int offset = (input.getWidth() / 22) - 2 ;
        return BitmapUtils.getRoundedCornerBitmap(input, 0, 0, offset, offset, offset, offset, 0, 0);
    }

    /**
     * Read by the file-decode stage of later tasks; tasks already running may read either the old
     * or new values.
     */
    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * Set placeholder bitmap that shows when the the background thread is running.
     * @param bitmap
     */
    public void setLoadingImage(Bitmap bitmap) {
        mLoadingBitmap = bitmap;
    }

    /**
     * Set placeholder bitmap that shows when the the background thread is running.
     * @param resId
     */
    public void setLoadingImage(int resId) {
        // Decodes synchronously on the calling thread.
        mLoadingBitmap = BitmapFactory.decodeResource(mResources, resId);
    }

    /**
     * Set whether the new image should be "faded-in" when it is finally loaded.
     * @param fadeIn
     */
    public void setImageFadeIn(boolean fadeIn) {
        mFadeInBitmap = fadeIn;
    }

    /**
     * Also clears the pause flag so that tasks blocked in the wait loop wake and exit promptly.
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
        setPauseWork(false);
    }

    /**
     * Processing hook to be implemented by subclasses.
     * @param data
     */
    public abstract Bitmap processBitmap(Object data);

    /**
     * Adds an {@link ImageCache} to this worker in the background to avoid blocking the UI thread.
     */
    public void addImageCache(d_2 activity, String dirName) {
        // Builds cache parameters from the given argument and dirName, then replaces any cache
        // this worker already held.
        mImageCacheParams = new ImageCache.ImageCacheParams(activity, dirName);
        mImageCache = ImageCache.getInstance(activity.getSupportFragmentManager(), mImageCacheParams);
        // Disk initialisation runs on a background thread because it touches the file system.
        new CacheAsyncTask().execute(MESSAGE_INIT_DISK_CACHE);
    }

    /**
     * Adds an {@link ImageCache} to this worker in the background to avoid blocking the UI thread.
     */
    public void addImageCache(i_2 fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        // Uses the caller's parameters unchanged; like the other overloads, the disk cache is set
        // up asynchronously.
        mImageCacheParams = cacheParams;
        mImageCache = ImageCache.getInstance(fragmentManager, mImageCacheParams);
        new CacheAsyncTask().execute(MESSAGE_INIT_DISK_CACHE);
    }

    /**
     * Uses the context-based singleton; the constructor calls this, so every worker starts with a
     * cache.
     */
    public void addImageCache(){
        mImageCache = ImageCache.getInstance(mContext);
        new CacheAsyncTask().execute(MESSAGE_INIT_DISK_CACHE);
    }

    /**
     * Sets the pause work state.
     *
     * @param pauseWork
     */
    public void setPauseWork(boolean pauseWork) {
        // The lock keeps the flag change and the wake-up atomic with respect to tasks checking the
        // flag in their wait loop.
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                // Waiters are woken only on resume; pausing just sets the flag, which tasks see
                // before their next stage.
                mPauseWorkLock.notifyAll();
            }
        }
    }

    /**
     * Regenerates each snapshot layout for the note and overwrites the matching cache entries, so
     * later loads do not serve outdated images.
     */
    public void updateSnapshot(ZNote data){
        if(data == null)
            return;
        try {
            for(int layout : layouts) {
                Bitmap bitmap = snapshotUtil.getSnapshot(data, layout, false);
                String path = null;
                if(bitmap != null){
                    // Layouts 0 and 1 share the layout 0 path, so on a tablet the entry written
                    // for layout 1, coming later in the loop, is the one left in the cache.
                    switch (layout){
                        case 0:
                        case 1:
                            path = snapshotUtil.getSnapshotPath(data, 0);
                            break;
                        case 2:
                            path = snapshotUtil.getSnapshotPath(data, 2);
                            break;
                        case 3:
                            path = snapshotUtil.getSnapshotPath(data, 3);
                            break;
                    }

                    // An empty path or a closed cache skips the store; exceptions from any layout
                    // end the whole loop.
                    if(mImageCache != null && !TextUtils.isEmpty(path)) {
                        mImageCache.clearImageFromCache(path);
                        mImageCache.addBitmapToCache(path, new BitmapDrawable(mResources, bitmap));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used to create a snapshot
     *  @param allNotes
     * @param saveSnapshot
     */
    public Bitmap generateSnapshotForAllNotes(List<ZNote> allNotes, boolean saveSnapshot)
    {
        // Null or empty lists yield no composite.
        if(allNotes == null || allNotes.size() == 0)
            return null;
        Bitmap finalBitmap = null;

        // Each card is the notebook width minus the shadow height, as a square; for example, a
        // 300-pixel notebook and a 20-pixel shadow give a 280 by 280 frame with 270 by 270 cards.
        int shadowHeight = (int) mContext.getResources().getDimension(R.dimen.note_book_shadow_height);
        int maxPerc = mContext.getResources().getInteger(R.integer.note_book_margin_perc);
        int notebookWidth = DisplayUtils.getNoteBookWidth(maxPerc, mContext, NBUtil.isMultiWindow(mContext));
        int halfOfShadowHeight = shadowHeight / 2;
        int imageWidth = notebookWidth - shadowHeight;
        int imageHeight = imageWidth;
        // A single note is drawn flat; with two or more, cards at indices 1 and 2 are tilted.
        boolean isNeedToRotate = (allNotes.size() == 1) ? false : true;
        FrameLayout parentFrameLayout = new FrameLayout(mContext);
        parentFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
        int count = 0;
        // At most the first three notes are used, however long the list is.
        if(allNotes.size() > 3)
            count = 3;
        else
            count = allNotes.size();

        // Iterates from the last used index down to 0 so the first note is added last and drawn on
        // top of the others.
        for(int i=count-1;i>=0;i--) {
            ImageView view1 = new ImageView(mContext);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(imageWidth -halfOfShadowHeight, imageHeight - halfOfShadowHeight);
            params1.gravity = Gravity.CENTER;
            view1.setLayoutParams(params1);
            Bitmap bitmap = null;
            // The cached snapshot is used only when the cache does not flag it for update;
            // otherwise the note is rendered fresh.
            if(!mImageCache.isUpdateSnap(allNotes.get(i), snapshotUtil.getSnapshotPath(allNotes.get(i), 0))){
                bitmap = getBitmapFromCache(snapshotUtil.getSnapshotPath(allNotes.get(i), 0));
            }

            if(bitmap == null){
                // Rendered with view mode 500, so createBitmapFromNote picks layout 0, matching
                // the cache key tried above.
                bitmap = createBitmapFromNote(allNotes.get(i), 500);
            }

            if(bitmap != null) {
                view1.setImageBitmap(bitmap);
                // Index 0 is never rotated; indices 1 and 2 take two different angles from
                // resources.
                if (isNeedToRotate) {
                    if (i == 1) {
                        view1.setRotation(mContext.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                    } else if (i == 2) {
                        view1.setRotation(mContext.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                    }
                }
                // Notes with no bitmap are left out, so the composite may show fewer cards than
                // count.
                parentFrameLayout.addView(view1);
            }
        }
        // The frame is rendered at the computed size even if no child was added.
        finalBitmap = snapshotUtil.getSnapshot(parentFrameLayout, imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

        // Only saved when requested; the background task passes false and relies on its own cache
        // step instead.
        if(finalBitmap != null && saveSnapshot){
            getImageAndUpdateImage(UserPreferences.getInstance().getAllNotesPath(), finalBitmap);
        }

        return finalBitmap;
    }

    /**
     * Builds a stacked card image from the first three notes of a group; one note or none returns
     * null.
     */
    public Bitmap generateSnapshotForGroupFromCache(ZNoteGroup data) {
        Bitmap finalBitmap = null;
        int normal_margin = mContext.getResources().getInteger(R.integer.note_card_margin_perc);
        int vertical_margin = mContext.getResources().getInteger(R.integer.note_card_vertical_margin_perc);
        // The frame is a card plus one vertical spacing, and each child is that size minus the
        // spacing, leaving room for the tilted cards.
        int cardSize = DisplayUtils.getNoteCardWidthAndHeight(normal_margin, mContext, NBUtil.isMultiWindow(mContext))
                + DisplayUtils.getVerticalSpacing(vertical_margin, mContext, NBUtil.isMultiWindow(mContext));
        List<ZNote> notes = data.getNotes();
        int noteSize = notes.size();
        if(noteSize > 1) {
            FrameLayout layout = new FrameLayout(mContext);
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(cardSize, cardSize);
            frameParams.gravity = Gravity.CENTER;
            layout.setLayoutParams(frameParams);

            // Caps the stack at three cards, drawn in reverse so the first note ends on top.
            noteSize = noteSize > 3 ? 3 : noteSize;
            for (int i = noteSize - 1; i >= 0; i--) {
                ImageView imageView = new ImageView(mContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardSize -
                        DisplayUtils.getVerticalSpacing(vertical_margin, mContext, NBUtil.isMultiWindow(mContext)), cardSize -
                        DisplayUtils.getVerticalSpacing(vertical_margin, mContext, NBUtil.isMultiWindow(mContext)));
                params.gravity = Gravity.CENTER;
                imageView.setLayoutParams(params);
                Bitmap bitmap = null;
                // Notes flagged for invalidation skip the cache and are always rendered fresh.
                if (!notes.get(i).isShouldInvalidateCache()) {
                    bitmap = getBitmapFromCache(snapshotUtil.getSnapshotPath(notes.get(i), 0));
                }
                if (bitmap == null) {
                    // Rendered with layout 0 and true as the third argument, unlike
                    // createBitmapFromNote, which passes false.
                    bitmap = snapshotUtil.getSnapshot(notes.get(i), 0, true);
                    // Writes the new snapshot back under the note's layout 0 path so the next
                    // group build can reuse it.
                    getImageAndUpdateImage(snapshotUtil.getSnapshotPath(notes.get(i), 0), bitmap);
                }
                imageView.setImageBitmap(bitmap);
                // Unlike the all-notes composite, rotation here does not depend on the count,
                // since this branch already requires two or more notes.
                if (i == 1) {
                    imageView.setRotation(mContext.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                } else if (i == 2) {
                    imageView.setRotation(mContext.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                }
                layout.addView(imageView);
            }

            // The whole frame is captured as one ARGB_8888 bitmap of cardSize by cardSize.
            finalBitmap = snapshotUtil.getSnapshot(layout, cardSize, cardSize, Bitmap.Config.ARGB_8888);
        }
        return finalBitmap;
    }

    /**
     * Runs on a background thread; once it finishes, mImageCache is null and the guarded cache
     * operations stop.
     */
    public void closeCache() {
        new CacheAsyncTask().execute(MESSAGE_CLOSE);
    }

    /**
     * Asynchronous, so the call returns before the data is written out.
     */
    public void flushCache() {
        new CacheAsyncTask().execute(MESSAGE_FLUSH);
    }

    /**
     * Asynchronous; loads racing with it may still read entries being cleared.
     */
    public void clearCache() {
        new CacheAsyncTask().execute(MESSAGE_CLEAR);
    }

    public class CacheAsyncTask extends AsyncTask<Object, Void, Void> {

        @Override
        public Void doInBackground(Object... params) {
            // The first argument must be an Integer command; an unmatched value does nothing.
            switch ((Integer) params[0]) {
                case MESSAGE_CLEAR:
                    clearCacheInternal();
                    break;
                case MESSAGE_INIT_DISK_CACHE:
                    initDiskCacheInternal();
                    break;
                case MESSAGE_FLUSH:
                    flushCacheInternal();
                    break;
                case MESSAGE_CLOSE:
                    closeCacheInternal();
                    break;
            }
            return null;
        }
    }

    /**
     * These internal methods run on the CacheAsyncTask thread and skip quietly when no cache is
     * attached.
     */
    public void initDiskCacheInternal() {
        if (mImageCache != null) {
            mImageCache.initDiskCache();
        }
    }

    public void clearCacheInternal() {
        if (mImageCache != null) {
            mImageCache.clearCache();
        }
    }

    public void flushCacheInternal() {
        if (mImageCache != null) {
            mImageCache.flush();
        }
    }

    public void closeCacheInternal() {
        if (mImageCache != null) {
            mImageCache.close();
            // Dropping the reference after close makes later internal calls no-ops instead of
            // acting on a closed cache.
            mImageCache = null;
        }
    }

    /**
     * Renders a note's snapshot for the view mode without touching the cache; for example, view
     * mode 501 on a portrait tablet picks layout 2, and view mode 500 on any device picks layout
     * 0.
     */
    public Bitmap createBitmapFromNote(ZNote data, int viewMode){
        if(DisplayUtils.isTablet(mContext)) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            if (viewMode == 501) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return snapshotUtil.getSnapshot(data, 3, false);
                } else {
                    return snapshotUtil.getSnapshot(data, 2, false);
                }
            } else {
                return snapshotUtil.getSnapshot(data, 0, false);
            }
        } else {
            if (viewMode == 501) {
                return snapshotUtil.getSnapshot(data, 2, false);
            } else {
                return snapshotUtil.getSnapshot(data, 0, false);
            }
        }

    }

    /**
     * Checks memory first, then disk; a disk hit is copied into the memory cache so the next
     * lookup is faster. Empty paths return null.
     */
    public Bitmap getBitmapFromCache(String path){
        if(TextUtils.isEmpty(path))
            return null;
        Bitmap bitmap = null;
        BitmapDrawable drawable = mImageCache.getBitmapFromMemCache(path);
        if(drawable != null) {
            bitmap = drawable.getBitmap();
        }

        if(bitmap == null) {
            bitmap = mImageCache.getBitmapFromDiskCache(path);
            if(bitmap != null){
                BitmapDrawable bitmapDrawable = new BitmapDrawable(mResources, bitmap);
                mImageCache.adBitmapToMemCache(path, bitmapDrawable);
            }
        }
        return bitmap;
    }

    /**
     * Replaces the cache entry for path with the given bitmap; null or empty input is ignored and
     * exceptions are printed, not thrown.
     */
    public void getImageAndUpdateImage(String path, Bitmap bitmap){
        try {
            if(TextUtils.isEmpty(path) || bitmap == null)
                return;
            if (mImageCache != null) {
                mImageCache.clearImageFromCache(path);
                mImageCache.addBitmapToCache(path, new BitmapDrawable(mResources, bitmap));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

/*
 * Loads, generates and caches thumbnail snapshots of notes, note groups and notebooks for
 * SimpleDraweeView and ImageView targets, using the Fresco image pipeline and snapshot files on
 * disk. For each path, the load methods either show an existing file directly or start a
 * BitmapWorkerTask that renders a new snapshot through SnapshotUtil, saves it with StorageUtils
 * and then displays it. A placeholder drawable set on the view holds a weak reference to its
 * running task, which is how later calls find, keep or cancel work for the same view. Snapshot
 * creation times are kept in a details text file under the thumbs cache directory and compared
 * with model modification dates to judge when a snapshot is stale. initalizeObjects must run
 * before the methods that read mContext, mSnapshotUtil or mStorageUtils, because it is the only
 * place these fields are set.
 */
package com.zoho.notebook.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.cache.Utils;
import com.zoho.notebook.interfaces.CacheListener;
import com.zoho.notebook.nb_core.utils.DateUtils;
import com.zoho.notebook.nb_core.utils.DisplayUtils;
import com.zoho.notebook.nb_core.utils.StorageUtils;
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper;
import com.zoho.notebook.utils.UserPreferences;
import com.zoho.notebook.nb_data.zusermodel.ZCover;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses may override createSnapForRemainingNoteGroup; every other behaviour is shared here.
 */
abstract class BaseCache {
    /**
     * Set only by initalizeObjects; it is an Activity when one was passed there, otherwise the
     * application context.
     */
    private Context mContext;
    /**
     * One shared colour placeholder, reused as the placeholder image of several hierarchies.
     */
    private AsyncColorDrawable mAsyncColorDrawable;
    /**
     * Taken from Fresco once at construction and used by getBitmapFromCacheOrPath; other methods
     * call Fresco.getImagePipeline() directly.
     */
    private ImagePipeline mImagePipeline;
    private SnapshotUtil mSnapshotUtil;
    protected StorageUtils mStorageUtils;
    /**
     * Captured once from UserPreferences at construction; loadAllNotes and BitmapWorkerTask
     * compare against this value, not a fresh read.
     */
    private String mAllNotesPath;

    public final int TYPE_ALL_NOTES = 1;
    public final int TYPE_NOTES = 2;
    public final int TYPE_NOTEGROUP = 3;
    public final int TYPE_COVER = 4;
    public final int TYPE_NOTEBOOK_COVER = 5;

    /**
     * Uses the passed context only for resources, because mContext is still null here until
     * initalizeObjects is called.
     */
    public BaseCache(Context context) {
        mAsyncColorDrawable = new AsyncColorDrawable(context.getResources());
        mImagePipeline = Fresco.getImagePipeline();
        mAllNotesPath = UserPreferences.getInstance().getAllNotesPath();
    }

    /**
     * Hook run on a background thread by updateRemaningSnap(ZNoteGroup, int) after a group or note
     * snapshot has been written.
     */
    public void createSnapForRemainingNoteGroup(ZNoteGroup noteGroup, int viewMode) {
        // No-op by default
    }

    /**
     * Plain background-coloured placeholder with no task attached, so getBitmapWorkerTask never
     * treats it as pending work.
     */
    private class AsyncColorDrawable extends ColorDrawable {
        public AsyncColorDrawable(Resources resources) {
            super(resources.getColor(R.color.application_container_background_color));
        }
    }

    /**
     * Placeholder that marks a view as waiting for a BitmapWorkerTask; the task is held weakly so
     * the drawable does not keep a finished task alive, and the path lets onPostExecute know which
     * file the view was waiting for.
     */
    private class AsyncColorDrawableForNote extends ColorDrawable {
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;
        private String mPath;

        public AsyncColorDrawableForNote(BitmapWorkerTask bitmapWorkerTask, String path) {
            // Reads mContext, so it can only be built after initalizeObjects has run.
            super(mContext.getResources().getColor(R.color.application_container_background_color));
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);

            this.mPath = path;
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }

        public String getPath() {
            return mPath;
        }
    }

    /**
     * The result arrives through a Fresco subscriber on whatever thread delivers it, so the view
     * update is moved onto the UI thread by checkCurrentThread.
     */
    public void loadProfilePic(String path, ImageView imageView) {

        // A null view or empty path ends here; the default account icon is shown when a view
        // exists.
        if (imageView == null || TextUtils.isEmpty(path)) {
            if (imageView != null) imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_account_circle_white_24dp));
            return;
        }
        getBitmapFromCacheOrPath(path, new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> closeableImageRef) {
                checkCurrentThread(imageView, new ThreadInterface() {
                    @Override
                    public void performAction() {
                        try {
                            Bitmap bitmap = getBitmapFromCloseableReference(closeableImageRef);
                            if (bitmap != null) {
                                imageView.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
                            } else {
                                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_account_circle_white_24dp));
                            }
                        } finally {
                            // The listener owns the reference it receives, and the bitmap has
                            // already been copied out of it, so it is closed once the view has
                            // been set.
                            CloseableReference.closeSafely(closeableImageRef);
                        }
                    }
                });
            }

            @Override
            public void onAvailableBitmap(Bitmap bitmap) {

            }
        });
    }

    /**
     * An empty path shows the broken-image drawable; otherwise the hierarchy gets right-side
     * rounded corners and the file is loaded by URI.
     */
    public void loadNoteBookCovers(SimpleDraweeView view, String path) {
        if (TextUtils.isEmpty(path)) {
            view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
            return;
        }
        setHierarchyForNoteBookCovers(view);
        view.setImageURI(Uri.fromFile(new File(path)));
    }

    /**
     * Returns the status that was handled (8000, 8003, 8004 or 8005) after setting a placeholder,
     * or -1 when nothing was set. A null object or view, or any mType other than TYPE_NOTES,
     * TYPE_COVER and TYPE_NOTEBOOK_COVER, gives -1.
     */
    public int setImageBasedOnStatus(Object object, SimpleDraweeView simpleDraweeView, int mType) {
        int status = -1;
        if (object == null || simpleDraweeView == null) return -1;
        if (mType == TYPE_NOTES) {
            ZNote note = ((ZNote)object);
            // A note whose status is 8004 is turned into -1 here, so for notes the 8004 case below
            // is never reached and -1 is returned. For example, status 8003 shows the broken image
            // and returns 8003.
            status = note.getNoteStatus(this.mContext).intValue() != 8004 ? note.getNoteStatus(this.mContext) : -1;
        } else if (mType == TYPE_NOTEBOOK_COVER) {
            ZNotebook noteBook = (ZNotebook)object;
            ZCover cover = noteBook.getZCover();
            status = cover != null ? cover.getStatus() : -1;
        } else if (mType == TYPE_COVER) {
            ZCover cover = (ZCover)object;
            // Covers are handled the same way, so only TYPE_NOTEBOOK_COVER can reach the 8004
            // case, where the cover status is used as it is.
            status = cover.getStatus().intValue() != 8004 ? cover.getStatus() : -1;
        }

        // Only these statuses get a placeholder; any other status is reported as -1
        switch (status) {
            case 8003:
            case 8004:
                simpleDraweeView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
                break;
            case 8000:
            case 8005:
                // The check avoids replacing an animation that is already running on a rebound
                // view, which would restart it from the first frame.
                if (!(simpleDraweeView.getDrawable() instanceof AnimationDrawable)) {
                    simpleDraweeView.setImageDrawable(new AsyncAnimationDrawable());
                }
                break;
            default:
                return -1;
        }
        return status;
    }

    /**
     * Builds a hierarchy with no fade, a colour placeholder and a broken-image failure drawable
     * when the view has none; an existing hierarchy only has its fade and rounding replaced.
     */
    private void setHierarchyForNoteBookCovers(SimpleDraweeView simpleDraweeView) {
        if (simpleDraweeView.getHierarchy() == null) {
            GenericDraweeHierarchy genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setPlaceholderImage(mAsyncColorDrawable)
                    .setFadeDuration(0)
                    .setFailureImage(mContext.getResources().getDrawable(R.drawable.broken_image_black))
                    .build();
            RoundingParams roundingParams = new RoundingParams();
            // Fresco takes radii in the order top-left, top-right, bottom-right, bottom-left, so
            // only the right-hand corners are rounded, by 20 pixels.
            roundingParams.setCornersRadii(0, 20+0, 20+0, 0);
            genericDraweeHierarchy.setRoundingParams(roundingParams);
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);
        } else {
            GenericDraweeHierarchy genericDraweeHierarchy = simpleDraweeView.getHierarchy();
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(0, 20+0, 20+0, 0);
            genericDraweeHierarchy.setFadeDuration(0);
            genericDraweeHierarchy.setRoundingParams(roundingParams);
        }
    }

    /**
     * Unlike loadNoteBookCovers, this always installs a new hierarchy, and it leaves the view
     * untouched when the view is null or the path is empty.
     */
    public void shortCutNoteBookCover(String path, SimpleDraweeView simpleDraweeView) {
        if (simpleDraweeView != null && !TextUtils.isEmpty(path)) {
            GenericDraweeHierarchy genericDraweeHierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setPlaceholderImage(mAsyncColorDrawable)
                    .setFailureImage(mContext.getResources().getDrawable(R.drawable.broken_image_black))
                    .build();
            RoundingParams roundingParams = new RoundingParams();
            // Left corners get radius 3 and right corners radius 10, in Fresco's top-left,
            // top-right, bottom-right, bottom-left order.
            roundingParams.setCornersRadii(3, 10, 10, 3);
            genericDraweeHierarchy.setRoundingParams(roundingParams);
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);
            simpleDraweeView.setImageURI(Uri.fromFile(new File(path)));
            simpleDraweeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops every cached entry for the file URI so the next load reads the file from disk again;
     * an empty path does nothing and exceptions are only printed.
     */
    private void evictImageFromCache(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(path)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point to evictImageFromCache; called before each snapshot file is rewritten so
     * the old image is not served from Fresco's caches.
     */
    public void clearFerscoCache(String path) {
        evictImageFromCache(path);
    }

    /**
     * Shows the file at mPath through a new controller that reuses the view's old one. The
     * hierarchy is adjusted only when the file is not already in the decoded memory cache.
     */
    public void justLoadImage(final String mPath, final SimpleDraweeView mImageView, int layoutPos, int moreOptionsPos) {
        if (!isBitmapAvailableInMemCache(mPath)) {
            // A 300 ms fade is used only on this uncached path, where the image still has to be
            // decoded from disk.
            GenericDraweeHierarchy hierarchy = setHierarchyForDraweeView(mImageView, 300);
            hierarchy.setPlaceholderImage(mAsyncColorDrawable);
            hierarchy.setFailureImage(mContext.getResources().getDrawable(R.drawable.broken_image_black));
        }

        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new ControllerListener<ImageInfo>() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                            }

                            @Override
                            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {

                            }

                            // On failure the file's cache entries are evicted and the same file
                            // URI is set again, so a snapshot rewritten during the load is read
                            // fresh.
                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                clearFerscoCache(mPath);
                                mImageView.setImageURI(Uri.fromFile(new File(mPath)));
                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        })
                        .setUri(Uri.fromFile(new File(mPath)))
                        .setOldController(mImageView.getController())
                        .setAutoPlayAnimations(false)
                        .build();
        mImageView.setController(controller);
    }

    /**
     * A null view does nothing; an empty path or a missing file shows the broken-image drawable
     * before any request is built.
     */
    public void loadHeaderBg(String path, SimpleDraweeView mImageView) {
        if (mImageView == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
            return;
        }
        // Checking the file first shows the broken image at once instead of waiting for the
        // pipeline's failure callback.
        if(!new File(path).exists()){
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
            return;
        }
        BasePostprocessor redMeshPostprocessor = new BasePostprocessor() {
            @Override
            public void process(Bitmap bitmap) {
                mContext.getResources().getColor(R.color.alpha_black);
            }

            @Override
            public String getName() {
                return "redMeshPostprocessor";
            }
        };

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                .setPostprocessor(redMeshPostprocessor)
                .build();
        PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();
        mImageView.setController(controller);
    }

    /**
     * Decides, for a single note snapshot at mPath, whether to render a new one on a worker task,
     * refresh it with the current image as placeholder, or just show the existing file. Nothing
     * happens when the view already has a running task for the same path.
     */
    protected void loadNoteBitmap(final SimpleDraweeView mImageView, final ZNote note, final int mViewMode, final String mPath
            , final int mType, boolean shouldInvalidateCache, int layoutPos, int moreOPtionsPos) {
        // Read before any work starts, so the branches below act on the file's state at the time
        // of the call.
        final boolean fileExists = new File(mPath).exists();
        // Entries not in the bitmap memory cache are evicted from the other cache levels, so a
        // file rewritten on disk is decoded again.
        if (!isBitmapAvailableInMemCache(mPath)) {
            evictImageFromCache(mPath);
        }
        if (cancelPotentialWork(mPath, mImageView)) {
            // With no file yet there is no image to show meanwhile, so a colour placeholder
            // carrying the task is set before the task starts.
            if (!fileExists) {
                final BitmapWorkerTask task = new BitmapWorkerTask(mPath, mImageView, note, null, mViewMode, mType);
                final AsyncColorDrawableForNote drawable = new AsyncColorDrawableForNote(task, mPath);
                mImageView.setImageDrawable(drawable);
                mImageView.setVisibility(View.VISIBLE);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (shouldInvalidateCache || isUpdateSnap(note, mPath, mType) ){
                // The snapshot is stale because the caller asked for it or because the details
                // file shows it predates the note's last change; the current image is fetched so
                // it can stay visible while the new one renders.
                getBitmapFromCacheOrPath(mPath, new CacheListener() {
                    @Override
                    public void onAvailableCloseableReference(CloseableReference<CloseableImage> closeableImageRef) {
                        // Checked again because the fetch is asynchronous and another request may
                        // have bound this view to a task in the meantime.
                        if (cancelPotentialWork(mPath, mImageView)) {
                            startAsycTaskForCreateBitmap(mImageView, mPath, note, mViewMode, mType, null, closeableImageRef);
                        }
                    }

                    @Override
                    public void onAvailableBitmap(Bitmap bitmap) {

                    }
                });
            } else {
                // A fresh existing file is shown directly with no worker task.
                mImageView.setVisibility(View.VISIBLE);
                justLoadImage(mPath, mImageView, layoutPos, moreOPtionsPos);
            }
        }
    }

    /**
     * A notebook with no notes shows the broken-image drawable and is never rendered.
     */
    public void loadAllNotes(SimpleDraweeView mImageView, boolean shouldInvalidateCache, ZNotebook noteBook, int layoutPos, int moreOPtionsPos) {
        if (noteBook == null || noteBook.getAllNotes() == null || noteBook.getAllNotes().size() == 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
            return;
        }
        // An existing combined snapshot is reused unless the caller asks for a new one.
        if (new File(mAllNotesPath).exists() && !shouldInvalidateCache) {
            mImageView.setVisibility(View.VISIBLE);
            justLoadImage(mAllNotesPath, mImageView, layoutPos, moreOPtionsPos);
        } else if (cancelPotentialWork(mAllNotesPath, mImageView) && !isAlreadyProcessing(noteBook, mImageView)) {
            // Always passes view mode 500 and TYPE_ALL_NOTES, so the worker builds the combined
            // stack with generateSnapshotForAllNotes.
            getBitmapFromCacheOrPath(mAllNotesPath, new CacheListener() {
                @Override
                public void onAvailableCloseableReference(CloseableReference<CloseableImage> closeableImageRef) {
                    startAsycTaskForCreateBitmap(mImageView, mAllNotesPath, noteBook, 500, TYPE_ALL_NOTES
                            , null, closeableImageRef);
                }

                @Override
                public void onAvailableBitmap(Bitmap bitmap) {

                }
            });
        }
    }

    /**
     * A null note does nothing; otherwise snapshot generation for every view mode is left to
     * SnapshotUtil.
     */
    public void generateSnapForAllViewMode(ZNote note) {
        if (note == null) return;
        mSnapshotUtil.generateSnapForAllViewMode(note);
    }


    /**
     * Renders a group card by stacking up to three of its notes' snapshots in a FrameLayout and
     * saves the result as PNG at the group's index-0 snapshot path. A group with one note or none
     * returns null without writing anything.
     */
    public Bitmap generateSnapshotForGroupFromCache(ZNoteGroup noteGroup, int mViewMode, int overrideViewMode) {
        Bitmap bitmap = null;
        int spacing = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_margin_perc);
        int verticalSpacing = NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_vertical_margin_perc);
        verticalSpacing = DisplayUtils.getVerticalSpacing(verticalSpacing, mContext, NBUtil.isMultiWindow(mContext));
        // spacing ends up as the card side plus the vertical spacing; each note image below is
        // spacing minus verticalSpacing, so it fills the card and leaves the margin around it.
        spacing =  DisplayUtils.getNoteCardWidthAndHeight(spacing, mContext, NBUtil.isMultiWindow(mContext)) + verticalSpacing;
        List<ZNote> notes = new ArrayList<>();
        notes.addAll(noteGroup.getNotes());

        if (notes.size() > 1) {
            FrameLayout frameLayout = new FrameLayout(NoteBookApplication.getContext());
            FrameLayout.LayoutParams relativeLayoutParams = new FrameLayout.LayoutParams(spacing, spacing);
            relativeLayoutParams.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(relativeLayoutParams);
            // Caps the stack at three notes: a group of 5 uses indices 2, 1 and 0.
            int max = notes.size() > 3 ? 3 : notes.size();
            // Iterating from the highest index down adds note 0 last, so in the FrameLayout it is
            // drawn on top of the others.
            for (int i = max - 1; i >= 0; i--) {
                ImageView imageView = new ImageView(NoteBookApplication.getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(spacing - verticalSpacing, spacing - verticalSpacing);
                layoutParams.gravity = Gravity.CENTER;
                imageView.setLayoutParams(layoutParams);
                ZNote note = notes.get(i);
                String path = mSnapshotUtil.getSnapshotPath(note, 0);
                Bitmap cachedSnap = null;
                // A saved snapshot is reused only when the note is neither dirty nor flagged for
                // invalidation and the details file does not mark it stale.
                if (!note.getDirty() && !note.isShouldInvalidateCache() && !isUpdateSnap(note, path,TYPE_NOTES)) {
                    cachedSnap = mStorageUtils.getSnapshotFromPath(path);
                }

                // A missing or unreadable file also lands here, so the note snapshot is rendered
                // and saved before it is used in the stack.
                if (cachedSnap == null) {
                    cachedSnap = mSnapshotUtil.getSnapshot(note, 0, true);
                    if (cachedSnap != null) {
                        clearFerscoCache(path);
                        saveSnapshot(cachedSnap, path, note);
                    }
                }
                imageView.setImageBitmap(cachedSnap);
                // Only the two cards under the top one are rotated, by two different angles from
                // resources, which gives a fanned stack.
                if (i == 1) {
                    imageView.setRotation(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                } else if (i == 2) {
                    imageView.setRotation(NoteBookApplication.getContext().getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                }
                frameLayout.addView(imageView);
            }
            // The FrameLayout is never attached to a window; SnapshotUtil renders it at spacing by
            // spacing pixels.
            bitmap = mSnapshotUtil.getSnapshot(frameLayout, spacing, spacing, Bitmap.Config.ARGB_8888);
            if (bitmap != null) {
                String path = mSnapshotUtil.getSnapshotPath(noteGroup, 0);
                clearFerscoCache(path);
                saveSnapshotForGroupType(bitmap, path);
            }
        }
        return bitmap;
    }

    /**
     * Renders the combined all-notes thumbnail from the first three notes and saves it as PNG at
     * path; a null or empty list returns null.
     */
    public Bitmap generateSnapshotForAllNotes(List<ZNote> notes, String path) {
        if (notes == null || notes.size() == 0) return null;
        // Works on a copy so the caller's list is not affected by what happens during rendering.
        notes = new ArrayList<>(notes);
        int bottomSpacing = (int) mContext.getResources().getDimension(R.dimen.note_book_shadow_height);
        int notebookWidth = mContext.getResources().getInteger(R.integer.note_book_margin_perc);
        notebookWidth = DisplayUtils.getNoteBookWidth(notebookWidth, mContext, NBUtil.isMultiWindow(mContext));
        // Shadow room is taken off the width: with a notebook width of 300 and a shadow height of
        // 20, the canvas is 280 and each card 280 - 10 = 270.
        int bottomPadding = bottomSpacing/2;
        notebookWidth = notebookWidth - bottomSpacing;
        // A single note is drawn flat; with two or more, the second and third cards are rotated.
        boolean shouldRotate = notes.size() != 1;
        FrameLayout frameLayout = new FrameLayout(mContext);
        ViewGroup.LayoutParams relativeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(relativeLayoutParams);
        int max = notes.size() > 3 ? 3 : notes.size();
        for (int i = max - 1; i >= 0; i--) {
            ImageView imageView = new ImageView(mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(notebookWidth - bottomPadding, notebookWidth - bottomPadding);
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            ZNote note = notes.get(i);
            String notePath = mSnapshotUtil.getSnapshotPath(note, 0);
            Bitmap cachedSnap = null;
            // The saved note snapshot is reused only when the file exists and none of the
            // invalidation checks apply; otherwise it is rendered again.
            if (new File(notePath).exists() && !note.isShouldInvalidateCache()
                    && !isUpdateSnap(note, notePath,TYPE_NOTES)
                    && !note.getDirty()) {
                cachedSnap = mStorageUtils.getSnapshotFromPath(notePath);
            } else {
                cachedSnap = mSnapshotUtil.getSnapshot(note, 0, true);
                if (cachedSnap != null) {
                    clearFerscoCache(notePath);
                    saveSnapshot(cachedSnap, notePath, note);
                }
                // The flag is cleared even when rendering returned null, so that note is not
                // forced to render again on the next pass.
                note.setShouldInvalidateCache(false);
            }
            // A note with no snapshot is left out of the stack instead of showing an empty card.
            if (cachedSnap != null) {
                imageView.setImageBitmap(cachedSnap);
                if (shouldRotate) {
                    if (i == 1) {
                        imageView.setRotation(mContext.getResources().getInteger(R.integer.note_card_group_rotation_angle_b));
                    } else if (i == 2) {
                        imageView.setRotation(mContext.getResources().getInteger(R.integer.note_card_group_rotation_angle_a));
                    }
                }
                frameLayout.addView(imageView);
            }
        }
        // The canvas is notebookWidth on each side; if no note produced a snapshot, the
        // FrameLayout is rendered empty.
        Bitmap bitmap = mSnapshotUtil.getSnapshot(frameLayout, notebookWidth, notebookWidth, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            clearFerscoCache(path);
            saveSnapshotForGroupType(bitmap, path);
        }
        return bitmap;
    }


    /**
     * Replaces the view's image with a placeholder that carries a new BitmapWorkerTask and starts
     * the task on the thread pool. The placeholder is the copied current image when there is one,
     * then the file on disk, then a plain colour.
     */
    private void startAsycTaskForCreateBitmap(final SimpleDraweeView mImageView, final String mPath
            , final Object object, final int mViewMode, final int mType
            , final View moreOptionView, final CloseableReference<CloseableImage> closeableImageRef) {
        // Runs on the UI thread, because the Fresco listener that calls this may run on a
        // background thread.
        checkCurrentThread(mImageView, new ThreadInterface() {
            @Override
            public void performAction() {
                try {
                    // Skipped when the view is already bound to a task for this path; a task for
                    // another path is cancelled instead.
                    if (cancelPotentialWork(mPath, mImageView)) {
                        // The bitmap is a copy, so it stays valid after the reference is closed in
                        // the finally block.
                        final Bitmap newBitmap = getBitmapFromCloseableReference(closeableImageRef);
                        final BitmapWorkerTask task = new BitmapWorkerTask(mPath, mImageView, object, moreOptionView, mViewMode, mType);

                        Bitmap bitmapFromPath = null;
                        // With no in-memory image, the saved file is read as the placeholder so
                        // the old snapshot stays visible while the new one renders.
                        if (newBitmap == null && new File(mPath).exists()){
                            // fetching the saved bitmap from disk if available
                            bitmapFromPath = mStorageUtils.getSnapshotFromPath(mPath);
                        } else {
                            // setting new bitmap as place holder
                            bitmapFromPath = newBitmap;
                        }
                        // Both placeholder types carry the task and path, which is how
                        // getBitmapWorkerTask and onPostExecute find them again.
                        Drawable drawable = null;
                        if (bitmapFromPath != null) {
                            // if bitmap is available set placeholder as bitmap;
                            drawable = new AsyncBitmapDrawable(mContext.getResources(), bitmapFromPath, task, mPath);
                        } else {
                            // setting placeholder as color
                            drawable = new AsyncColorDrawableForNote(task, mPath);
                        }
                        mImageView.setImageDrawable(drawable);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        mImageView.setVisibility(View.VISIBLE);
                    }
                } finally {
                    // Closed on every path, including when no task is started, because this method
                    // owns the reference it was given.
                    CloseableReference.closeSafely(closeableImageRef);
                }
            }
        });
    }

    /**
     * Shows the snapshot at mPath for a note or group card, or renders a new one; the more-options
     * view is shown at once when an existing file is used, and by the worker task otherwise.
     */
    public void loadImageForNoteGroup(SimpleDraweeView mImageView, boolean shouldInvalidateCache, Object object
            , int adapterPosition, int layoutPosition, View moreOptionView, int type, int mViewMode, String mPath) {
        if (object != null && mPath != null &&!TextUtils.isEmpty(mPath)) {
            // Same eviction as in loadNoteBitmap, so a rewritten file is decoded again.
            if (!isBitmapAvailableInMemCache(mPath)) {
                evictImageFromCache(mPath);
            }
            // Unlike loadNoteBitmap, there is no staleness check here; only the caller's
            // shouldInvalidateCache forces a new render.
            if (new File(mPath).exists() && !shouldInvalidateCache) {
                justLoadImage(mPath, mImageView, adapterPosition, layoutPosition);
                if (moreOptionView != null) {
                    moreOptionView.setVisibility(View.VISIBLE);
                }
            } else if (cancelPotentialWork(mPath, mImageView)) {
                getBitmapFromCacheOrPath(mPath, new CacheListener() {
                    @Override
                    public void onAvailableCloseableReference(CloseableReference<CloseableImage> closeableImageRef) {
                        startAsycTaskForCreateBitmap(mImageView, mPath, object, mViewMode, type
                                , moreOptionView, closeableImageRef);
                    }

                    @Override
                    public void onAvailableBitmap(Bitmap bitmap) {

                    }
                });
            }
        } else {
            // A null object or an empty or null path shows the broken-image drawable.
            mImageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
        }
    }

    /**
     * Reads the preference on every call, whereas loadAllNotes and BitmapWorkerTask use the value
     * captured in the constructor.
     */
    public String getAllNotesPath() {
        return UserPreferences.getInstance().getAllNotesPath();
    }

    /**
     * View mode 500 maps to the index-0 snapshot path, and any other mode to the list path from
     * getPathForList (index 3 on a landscape tablet, 2 otherwise).
     */
    public String getPathFromNote(Object object, int viewMode) {
        String path = null;
        if (viewMode == 500) {
            path = mSnapshotUtil.getSnapshotPath((ZNote) object, 0);
        } else {
            path = getPathForList((ZNote) object);
        }
         return path;
    }

    /**
     * Renders a note snapshot for the current device and view mode, evicts path from Fresco and
     * saves the bitmap there. The caller must pass the path that matches the chosen index, as
     * getPathFromNote does for modes 500 and 501.
     */
    public Bitmap createBitmapFromNote(ZNote note, int viewMode, String path) {
        Bitmap bitmap = null;
        // Index choice: mode 501 uses 3 on a landscape tablet and 2 on a portrait tablet or phone;
        // every other mode uses 0.
        if (DisplayUtils.isTablet(mContext)) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            if (viewMode == 501) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    bitmap = mSnapshotUtil.getSnapshot(note, 3, false);
                } else {
                    bitmap = mSnapshotUtil.getSnapshot(note, 2, false);
                }
            } else {
                bitmap = mSnapshotUtil.getSnapshot(note, 0, false);
            }
        } else {
            if (viewMode == 501) {
                bitmap = mSnapshotUtil.getSnapshot(note, 2, false);
            } else {
                bitmap = mSnapshotUtil.getSnapshot(note, 0, false);
            }
        }
        // Eviction runs before the save so no cache keeps the old image for this path;
        // saveSnapshot skips a null bitmap.
        clearFerscoCache(path);
        saveSnapshot(bitmap, path, note);
        return bitmap;
    }

    /**
     * Renders and saves every snapshot index that createBitmapFromNote did not produce for this
     * mode and orientation, and records each creation time in the details file. For example, mode
     * 501 on a landscape tablet already produced index 3, so this writes 2 and 0.
     */
    public void createSnapForRemainingNote(ZNote note, int viewMode) {
        // Tablet cases: mode 501 portrait writes 3 and 0, and any other mode writes 3 and 2. Phone
        // cases below: mode 501 writes 0, and any other mode writes 2.
        if (DisplayUtils.isTablet(mContext)) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            if (viewMode == 501) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Bitmap bitmapPortrait = mSnapshotUtil.getSnapshot(note, 2, false);
                    clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 2));
                    saveSnapshot(bitmapPortrait, mSnapshotUtil.getSnapshotPath(note, 2), note);
                    addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 2), true);
                    Bitmap otherBitmap = mSnapshotUtil.getSnapshot(note, 0, false);
                    clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 0));
                    saveSnapshot(otherBitmap, mSnapshotUtil.getSnapshotPath(note, 0), note);
                    addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 0), true);
                } else {
                    Bitmap bitmapLandscape = mSnapshotUtil.getSnapshot(note, 3, false);
                    clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 3));
                    saveSnapshot(bitmapLandscape, mSnapshotUtil.getSnapshotPath(note, 3), note);
                    addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 3), true);
                    Bitmap otherBitmap = mSnapshotUtil.getSnapshot(note, 0, false);
                    clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 0));
                    saveSnapshot(otherBitmap, mSnapshotUtil.getSnapshotPath(note, 0), note);
                    addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 0), true);
                }
            } else {
                Bitmap bitmapLandscape = mSnapshotUtil.getSnapshot(note, 3, false);
                clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 3));
                saveSnapshot(bitmapLandscape, mSnapshotUtil.getSnapshotPath(note, 3), note);
                addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 3), true);
                Bitmap otherBitmap = mSnapshotUtil.getSnapshot(note, 2, false);
                clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 2));
                saveSnapshot(otherBitmap, mSnapshotUtil.getSnapshotPath(note, 2), note);
                addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 2), true);
            }
        } else {
            if (viewMode == 501) {
                Bitmap otherBitmap = mSnapshotUtil.getSnapshot(note, 0, false);
                clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 0));
                saveSnapshot(otherBitmap, mSnapshotUtil.getSnapshotPath(note, 0), note);
                addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 0), true);
            } else {
                Bitmap bitmapLandscape = mSnapshotUtil.getSnapshot(note, 2, false);
                clearFerscoCache(mSnapshotUtil.getSnapshotPath(note, 2));
                saveSnapshot(bitmapLandscape, mSnapshotUtil.getSnapshotPath(note, 2), note);
                addAndRemoveSnapCreatedTime(mSnapshotUtil.getSnapshotPath(note, 2), true);
            }
        }
    }

    /**
     * Returns the view's existing hierarchy after setting its fade duration. When the view has no
     * hierarchy a new one is installed and null is returned, and a null view also gives null.
     */
    public GenericDraweeHierarchy setHierarchyForDraweeView(SimpleDraweeView simpleDraweeView, int duration) {
        GenericDraweeHierarchy draweeHierarchy = null;
        if (simpleDraweeView != null) {
            if (simpleDraweeView.getHierarchy() != null) {
                draweeHierarchy = simpleDraweeView.getHierarchy();
                draweeHierarchy.setFadeDuration(duration);
            } else {
                simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(mContext.getResources())
                        .setFadeDuration(duration)
                        .setPlaceholderImage(new AsyncColorDrawable(mContext.getResources()))
                        .setFailureImage(mContext.getResources().getDrawable(R.drawable.broken_image_black))
                        .build());
            }
        }
        return draweeHierarchy;
    }

    /**
     * Deletes depth-first and stops with false at the first child that cannot be deleted, leaving
     * the rest in place; a plain file is just deleted.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory itself is removed only after all its children are gone, since a non-empty
        // directory cannot be deleted.
        return dir.delete();
    }

    /**
     * Returns a mutable ARGB_8888 copy of the decoded bitmap, so it outlives the pipeline's
     * reference; a null reference, a non-bitmap image or an exception gives null.
     */
    public Bitmap getBitmapFromCloseableReference(CloseableReference<CloseableImage> closeableImageRef) {
        Bitmap bitmap = null;
        if (closeableImageRef == null) return bitmap;
        try {
            if (closeableImageRef != null) {
                if (closeableImageRef.get() instanceof CloseableBitmap) {
                    CloseableBitmap closeableBitmap = (CloseableBitmap)closeableImageRef.get();
                    bitmap = closeableBitmap.getUnderlyingBitmap().copy(Bitmap.Config.ARGB_8888, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Must run before use: it sets mContext, mSnapshotUtil and mStorageUtils, which the
     * constructor leaves unset.
     */
    public void initalizeObjects(Context context) {
        // An Activity context is kept so checkCurrentThread can use runOnUiThread; any other
        // context is replaced by the application context.
        if (context instanceof Activity) {
            mContext = context;
        } else {
            mContext = NoteBookApplication.getContext();
        }
        mSnapshotUtil = new SnapshotUtil(mContext);
        mStorageUtils = StorageUtils.getInstance();
    }

    /**
     * Renders one snapshot in the background by type and, if the view is still bound to this task,
     * shows it and then clears the model's invalidation state on a separate thread.
     */
    private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        private Object object;
        private String mPath;
        private SimpleDraweeView mDraweeView;
        /**
         * The weak reference lets a detached view be collected while the task runs, and
         * getAttachedImageView reads the view through it.
         */
        private final WeakReference<SimpleDraweeView> imageViewReference;
        private int mType;
        private View moreOPtionView;
        private int mViewMode;

        /**
         * The view argument is cast to SimpleDraweeView, so any other view type fails here.
         */
        public BitmapWorkerTask(String path, Object imageViewObject, Object targetObject, View moreOptionsView, int viewMode, int type) {
            SimpleDraweeView imageView = (SimpleDraweeView)imageViewObject;
            this.object = targetObject;
            mPath = path;
            mType = type;
            this.moreOPtionView = moreOptionsView;
            this.mViewMode = viewMode;
            mDraweeView = imageView;
            imageViewReference = new WeakReference<SimpleDraweeView>(mDraweeView);
        }

        /**
         * Returns the view only while its current placeholder still points to this task; a view
         * rebound to another path gets null, so a late result does not overwrite it.
         */
        private SimpleDraweeView getAttachedImageView() {
            final SimpleDraweeView simpleDraweeView = imageViewReference.get();
            final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(simpleDraweeView);
            if (this == bitmapWorkerTask) {
                return simpleDraweeView;
            }
            return null;
        }

        /**
         * Sets the finished bitmap as both placeholder and failure image with no fade, then loads
         * the saved file, so the view never flashes empty while the file is decoded.
         */
        private void loadImage(Bitmap bitmap, SimpleDraweeView imageView) {
            GenericDraweeHierarchy hierarchy =  setHierarchyForDraweeView(imageView, 0);
            hierarchy.setFailureImage(new BitmapDrawable(mContext.getResources(), bitmap));
            hierarchy.setPlaceholderImage(new BitmapDrawable(mContext.getResources(), bitmap));
            justLoadImage(mPath, imageView);
        }

        /**
         * Makes the view visible before the background work starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mDraweeView  != null) {
                mDraweeView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only TYPE_ALL_NOTES, TYPE_NOTES and TYPE_NOTEGROUP produce a bitmap; any other type
         * returns null and onPostExecute stops.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            switch (mType) {
                case TYPE_ALL_NOTES:
                    ZNotebook noteBook = (ZNotebook)object;
                    if (noteBook.getAllNotes() != null && noteBook.getAllNotes().size() > 0) {
                        bitmap = generateSnapshotForAllNotes(noteBook.getAllNotes(), mPath);
                    }
                    break;
                case TYPE_NOTES:
                    bitmap = createBitmapFromNote((ZNote) object, mViewMode, mPath);
                    break;
                case TYPE_NOTEGROUP:
                    bitmap = generateSnapshotForGroupFromCache((ZNoteGroup) object, 0, 0);
                    break;
            }
            return bitmap;
        }

        /**
         * Stops when rendering returned null or the view has moved on to other work.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            SimpleDraweeView imageView = getAttachedImageView();
            if (bitmap == null || imageView == null) {
                return;
            }
            // The path is read from the placeholder before loadImage gives the view a new
            // controller. getAttachedImageView has already confirmed the drawable is one of the
            // two placeholder types, so a path is found here.
            Drawable drawable = imageView.getDrawable();
            String mPath = null;
            if (drawable instanceof AsyncColorDrawableForNote) {
                mPath = ((AsyncColorDrawableForNote) drawable).getPath();
            } else if (drawable instanceof AsyncBitmapDrawable) {
                mPath = ((AsyncBitmapDrawable) drawable).getPath();
            }

            imageView.setVisibility(View.VISIBLE);
            loadImage(bitmap,imageView);
            final String finalMPath = mPath;
            // The bookkeeping below writes files and model data, so it runs on a plain thread
            // instead of the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The combined notebook image only clears the notebook's dirty and invalidate
                    // flags; it records no creation time and renders nothing more.
                    if (finalMPath.equals(mAllNotesPath) && mType == TYPE_ALL_NOTES) {
                        ZNotebook noteBook = (ZNotebook)object;
                        noteBook.setDirty(false);
                        noteBook.setInvalidateCache(false);
                    } else {
                        // Recording the creation time is what later lets isUpdateSnap compare this
                        // snapshot with the model's last change.
                        updateSnapCreatedTime(finalMPath);
                        // The view visibility change is posted to the UI thread.
                        if (moreOPtionView != null) {
                            moreOPtionView.post(new Runnable() {
                                @Override
                                public void run() {
                                    moreOPtionView.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        // Clears the flags and persists the clean state first, then renders the
                        // remaining snapshots for that object type; notebooks and unknown objects
                        // render nothing more.
                        int type = revertInvalidateObjects(object);
                        switch (type) {
                            case TYPE_NOTES:
                                updateRemaningSnap(((ZNote)object), mViewMode);
                                // A note edit also changes its group card, so a group with more
                                // than one note is rendered again unless the note is onboarding
                                // content.
                                if (!((ZNote)object).isOnboarding() && ((ZNote)object).getZNoteGroup() != null && ((ZNote)object).getZNoteGroup().getNotes().size() > 1) {
                                    updateRemaningSnap(((ZNote)object).getZNoteGroup(), mViewMode);
                                }
                                break;
                            case TYPE_NOTEGROUP:
                                updateRemaningSnap(((ZNoteGroup)object), mViewMode);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Returns true only when the view's placeholder belongs to a task whose path equals the given
     * object; unlike cancelPotentialWork, it never cancels anything.
     */
    protected boolean isAlreadyProcessing(Object mPath, Object imageView) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(simpleDraweeView);

        if (bitmapWorkerTask != null) {
            final String bitmapData = bitmapWorkerTask.mPath;
            if (bitmapData != null && bitmapData.equals(mPath)) {
                // The same work is already in progress
                return true;
            }
        }
        // No task associated with the ImageView, or the task works on other data
        return false;
    }

    /**
     * Returns false when the view's task already works on this path; otherwise cancels that task,
     * if there is one, and returns true so the caller can start new work.
     */
    private boolean cancelPotentialWork(Object mPath, Object imageView) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) imageView;
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(simpleDraweeView);

        // Only tasks still reachable through the view's placeholder are seen; once the view shows
        // a loaded image, there is nothing to cancel.
        if (bitmapWorkerTask != null) {
            final String bitmapData = bitmapWorkerTask.mPath;
            if (bitmapData != null && bitmapData.equals(mPath)) {
                // The same work is already in progress
                return false;
            }

            if (bitmapData != null && bitmapData.equals(mPath)) {
                // The same work is already in progress.
                return false;
            } else {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            }
        }
        // No task associated with the ImageView, or an existing task was cancelled
        return true;
    }

    /**
     * Finds the task through whichever of the two placeholder types the view shows; any other
     * drawable, or a null view, gives null.
     */
    private BitmapWorkerTask getBitmapWorkerTask(SimpleDraweeView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncBitmapDrawable) {
                AsyncBitmapDrawable asyncDrawable = (AsyncBitmapDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            } else if (drawable instanceof AsyncColorDrawableForNote) {
                AsyncColorDrawableForNote asyncDrawable = (AsyncColorDrawableForNote) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Bitmap placeholder counterpart of AsyncColorDrawableForNote: it shows the previous snapshot
     * while carrying a weak task reference and the path.
     */
    private class AsyncBitmapDrawable extends BitmapDrawable {
        private String mPath;
        private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

        public AsyncBitmapDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask, String path) {
            super(res, bitmap);
            this.mPath = path;
            bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask() {
            return bitmapWorkerTaskReference.get();
        }

        public String getPath() {
            return mPath;
        }
    }

    /**
     * Looping loading spinner built from drawables named ic_loading_01 to ic_loading_16, looked up
     * by name at runtime.
     */
    private class AsyncAnimationDrawable extends AnimationDrawable {
        public AsyncAnimationDrawable() {
            Resources resources = mContext.getResources();
            // Indexes 1 to 9 get a leading zero, so the names sort and match as ic_loading_01 up
            // to ic_loading_16.
            for (int i = 1; i <= 16; i++) {
                String name = i <= 9 ? "ic_loading_0" + i : "ic_loading_" + i;
                int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
                Drawable drawable = resources.getDrawable(id);
                if (drawable != null) {
                    addFrame(drawable, 50);
                }
            }
            // Sixteen frames of 50 ms each give an 800 ms cycle that repeats until stopped, and it
            // starts running as soon as it is built.
            setOneShot(false);
            start();
        }
    }

    /**
     * Renders a new snapshot for a note or group on the thread pool, using the view mode stored in
     * UserPreferences, then schedules the remaining snapshots; any other object type renders
     * nothing.
     */
    public void replaceSnap(Object objectToBeReplaced) {
        new AsyncTask<Object, Void, Bitmap>() {
            private Object mObject;
            private int mViewMode;
            @Override
            protected Bitmap doInBackground(Object... params) {
                Bitmap bitmap = null;
                mObject = params[0];
                // Read on the background thread and kept in a field so onPostExecute uses the same
                // mode that was rendered.
                mViewMode = UserPreferences.getInstance().getViewMode();
                String path = null;
                if (mObject instanceof  ZNote) {
                    path = getPathFromNote(mObject, mViewMode);
                    bitmap = createBitmapFromNote((ZNote)mObject, mViewMode, path);
                } else if (mObject instanceof ZNoteGroup) {
                    bitmap = generateSnapshotForGroupFromCache((ZNoteGroup)mObject, 0, 0);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the UI thread after rendering, even when the bitmap is null, and clears
                // the invalidation flag before scheduling more work.
                super.onPostExecute(bitmap);
                if (mObject instanceof  ZNote) {
                    ((ZNote)mObject).setShouldInvalidateCache(false);
                    updateRemaningSnap((ZNote) mObject, mViewMode);
                    if (((ZNote)mObject).getZNoteGroup().getNotes().size() > 1) {
                        updateRemaningSnap(((ZNote) mObject).getZNoteGroup(), mViewMode);
                    }
                } if (mObject instanceof ZNoteGroup) {
                    ((ZNoteGroup)mObject).setShouldInvalidateCache(false);
                    updateRemaningSnap((ZNoteGroup)mObject, mViewMode);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objectToBeReplaced);
    }

    /**
     * execute() queues the work on AsyncTask's default serial executor, so remaining-snapshot jobs
     * run one at a time, apart from the thread-pool worker tasks.
     */
    private void updateRemaningSnap(final ZNote note, final int viewMode) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                createSnapForRemainingNote(note, viewMode);
                return null;
            }
        }.execute();

    }

    /**
     * Same queueing as the note overload; the group work itself is the overridable
     * createSnapForRemainingNoteGroup.
     */
    private void updateRemaningSnap(final ZNoteGroup noteGroup, final int viewMode) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                createSnapForRemainingNoteGroup(noteGroup, viewMode);
                return null;
            }
        }.execute();

    }

    /**
     * Stops the animation and clears the view; frame bitmaps come from shared resources and are
     * left for later animations.
     */
    public void recycleAnimationDrawable(SimpleDraweeView simpleDraweeView) {
        if (simpleDraweeView == null) return;
        final Drawable drawable = simpleDraweeView.getDrawable();
        if (drawable instanceof  AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable != null) {
                animationDrawable.stop();
                // Each frame's callback is cleared so the frames no longer call back into this
                // animation.
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    Drawable frame = animationDrawable.getFrame(i);
                    frame.setCallback(null);
                }
            }
        }
        // Cleared even when the view holds no animation, so after this call the view always shows
        // nothing.
        simpleDraweeView.setImageDrawable(null);
    }

    /**
     * Supplier that always hands out the same MyDataSource; changing the URI swaps the pipeline
     * fetch beneath it instead of creating a new data source.
     */
    class MyDataSourceSupplier implements Supplier<DataSource<CloseableReference<CloseableImage>>> {
        private MyDataSource mCurrentDataSource;
        private Uri mCurrentUri;

        public MyDataSourceSupplier() {
            mCurrentDataSource = new MyDataSource();
        }

        public void setUri(Uri uri) {
            mCurrentUri = uri;
            if (mCurrentDataSource != null) {
                mCurrentDataSource.setUri(uri);
            }
        }

        /**
         * Each call re-applies the stored URI, which closes the previous underlying fetch and
         * starts a new one before the same source is returned.
         */
        @Override
        public DataSource<CloseableReference<CloseableImage>> get() {
            MyDataSource currentDataSource = mCurrentDataSource;
            mCurrentDataSource.setUri(mCurrentUri);
            return currentDataSource;
        }

        /**
         * Data source that forwards the final result of an inner pipeline fetch as its own, so its
         * consumers stay attached while the URI changes.
         */
        private class MyDataSource extends AbstractDataSource<CloseableReference<CloseableImage>> {
            private DataSource mUnderlyingDataSource;

            public MyDataSource() {
            }

            @Override
            public boolean close() {
                if (mUnderlyingDataSource != null) {
                    mUnderlyingDataSource.close();
                    mUnderlyingDataSource = null;
                }
                return super.close();
            }

            /**
             * The earlier fetch is closed first so only one inner fetch is live; a null URI or a
             * closed source leaves it without one.
             */
            public void setUri(Uri uri) {

                if (mUnderlyingDataSource != null) {
                    mUnderlyingDataSource.close();
                    mUnderlyingDataSource = null;
                }

                if (uri == null || isClosed()) {
                    return;
                }

                // CallerThreadExecutor below delivers the inner result on the thread that produces
                // it, with no thread switch.
                mUnderlyingDataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(uri), null);
                DataSubscriber dataSubscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

                    @Override
                    protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Only a finished inner result is forwarded, and it is passed as not the
                        // last result so a later URI can still replace it.
                        if (dataSource == null || dataSource.isFinished()) {
                            MyDataSource.super.setResult(dataSource.getResult(), false);
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }
                };
                mUnderlyingDataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
            }

            /**
             * Called for results this source releases, so each held reference is closed exactly
             * here.
             */
            @Override
            protected void closeResult(CloseableReference<CloseableImage> result) {
                CloseableReference.closeSafely(result);
            }

            /**
             * Returns a clone, so each caller owns and must close its own reference while this
             * source keeps its own.
             */
            @Override
            public CloseableReference<CloseableImage> getResult() {
                return CloseableReference.cloneOrNull(super.getResult());
            }
        }
    }

    /**
     * Two-argument form used by BitmapWorkerTask.loadImage; it leaves the hierarchy alone, because
     * loadImage has just set it up.
     */
    public void justLoadImage(final String mPath, final SimpleDraweeView mImageView) {
        // Files not held as decoded bitmaps are evicted from the other cache levels, so a freshly
        // saved snapshot is read from disk.
        if (!isBitmapAvailableInMemCache(mPath)) {
            clearFerscoCache(mPath);
        }
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new ControllerListener<ImageInfo>() {
                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                            }

                            @Override
                            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                clearFerscoCache(mPath);
                                mImageView.setImageURI(Uri.fromFile(new File(mPath)));
                            }

                            @Override
                            public void onRelease(String id) {

                            }
                        })
                        .setUri(Uri.fromFile(new File(mPath)))
                        .setOldController(mImageView.getController())
                        .setAutoPlayAnimations(false)
                        .build();
        mImageView.setController(controller);
    }

    /**
     * Checks only Fresco's decoded bitmap memory cache for the file URI; an empty path is reported
     * as not cached.
     */
    public boolean isBitmapAvailableInMemCache(String path) {
        if (TextUtils.isEmpty(path)) return false;
        Uri uri = Uri.fromFile(new File(path));
        if(Fresco.getImagePipeline().isInBitmapMemoryCache(uri)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds or removes a path entry in the details file, creating the thumbs directory and an empty
     * details file first when they are missing; any exception is only printed.
     */
    private void addAndRemoveSnapCreatedTime (String path, boolean isToAdd) {
        try {
            File waterMarkCache = getDiskCacheDir(NoteBookApplication.getContext(), "thumbs");
            if (!(waterMarkCache.exists())) waterMarkCache.mkdirs();
            File waterMarkCacheList = new File(waterMarkCache.getAbsolutePath() + File.separator + "details");
            if (!(waterMarkCacheList.exists())) waterMarkCacheList.createNewFile();

            if (isToAdd)
                updateSnapCreatedDate(waterMarkCacheList, waterMarkCache.getAbsolutePath(), path);
            else
                removeSnapCreatedDetails(waterMarkCacheList, waterMarkCache.getAbsolutePath(), path);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every line except the ones whose key matches path into temp_details.txt, then renames
     * the copy over the original file.
     */
    private void removeSnapCreatedDetails(File file, String absolutePath, String path) {
        try {
            File outPutFile = new File(absolutePath + File.separator + "temp_details.txt");

            BufferedReader reader = new BufferedReader(new FileReader(file));
            BufferedWriter writer = new BufferedWriter(new FileWriter(outPutFile));

            String contentInString;
            while ((contentInString = reader.readLine()) != null) {
                String[] contents = contentInString.split("&");
                // The key is the text before the first &, so every line with that exact key is
                // dropped.
                if (contents[0].equals(path)) continue;
                writer.write(contentInString+"\n");
            }
            reader.close();
            writer.close();
            // Replacing the whole file through the temporary copy means readers never see a
            // half-edited details file while it is being written.
            outPutFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the details file with path's entry set to the current time: a matching line is
     * replaced in place, and a new path is appended at the end.
     */
    private void updateSnapCreatedDate(File file, String parentPath, String path) {
        try {
            File outPutFile = new File(parentPath + File.separator + "temp_details.txt");

            BufferedReader reader = new BufferedReader(new FileReader(file));
            BufferedWriter writer = new BufferedWriter(new FileWriter(outPutFile));

            String contentInString;
            // Stays true only when no line matched, which decides whether an entry is appended
            // after the loop.
            boolean isPathNotAvailable = true;
            while ((contentInString = reader.readLine()) != null) {
                String[] contents = contentInString.split("&");
                if (contents[0].equals(path)) {
                    // Lines have the form path&date, with the date written by Date.toString();
                    // isUpdateSnap later splits on & and parses this text.
                    writer.write(path + "&" + new Date()+"\n");
                    isPathNotAvailable = false;
                } else {
                    writer.write(contentInString+"\n");
                }
            }
            if (isPathNotAvailable) {
                writer.write(path + "&" + new Date()+"\n");
            }
            reader.close();
            writer.close();
            outPutFile.renameTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty path is ignored; otherwise the details file is updated on AsyncTask's serial
     * executor, away from the caller's thread.
     */
    private void updateSnapCreatedTime(String mPath) {
        if (TextUtils.isEmpty(mPath)) return;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                addAndRemoveSnapCreatedTime(mPath, true);
                return null;
            }
        }.execute();
    }

    /**
     * Returns true when the details file's time for path is old next to the model's last
     * modification, as judged by DateUtils.shouldInvalidateCache. A missing file, a missing entry,
     * an unhandled type or any exception gives false.
     */
    private boolean isUpdateSnap(Object o, String path, int mType) {

        try {
            // A note that is onboarding content, or has been checked once already, is reported
            // current without reading the file.
            if (mType == TYPE_NOTES && o instanceof ZNote && (((ZNote) o).isOnboarding()
                    || ((ZNote) o).isSnapUpdateVerified() != null)) {
                return false;
            }

            File waterMarkCache = getDiskCacheDir(NoteBookApplication.getContext(), "thumbs");
            File waterMarkCacheList = new File(waterMarkCache.getAbsolutePath() + File.separator + "details");
            if (!(waterMarkCacheList.exists())) return false;
            BufferedReader bufferedReader = new BufferedReader(new FileReader(waterMarkCacheList));
            String contentString = bufferedReader.readLine();

            // Scanning stops at the matching line, at an empty line or at the end of the file; if
            // no line matched, contentString ends up empty or null.
            while (!TextUtils.isEmpty(contentString)) {
                String[] contents = contentString.split("&");
                if (contents[0].equals(path)) break;
                contentString = bufferedReader.readLine();
            }
            bufferedReader.close();

            if (TextUtils.isEmpty(contentString)) {
                return false;
            } else {
                String date = contentString.split("&")[1];
                Date snapCreatedDate = DateUtils.formatDateForCache(date);
                // After one lookup the note is marked as verified, so later calls for it return
                // false at the check above.
                if (mType == TYPE_NOTES) {
                    ((ZNote)o).setSnapUpdateVerified(true);
                    return DateUtils.shouldInvalidateCache(((ZNote)o).getLastModifiedDate(), snapCreatedDate);
                } else if (mType == TYPE_NOTEGROUP) {
                    return DateUtils.shouldInvalidateCache(((ZNoteGroup)o).getLastModifiedDate(), snapCreatedDate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Despite its name, this always defers the action to the UI thread: through runOnUiThread when
     * mContext is an Activity, otherwise by posting to the view.
     */
    private void checkCurrentThread(final ImageView mImageView, final ThreadInterface threadInterface) {
        if (mContext != null && mContext instanceof Activity) {
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (threadInterface != null) {
                        threadInterface.performAction();
                    }
                }
            });
        } else {
            mImageView.post(new Runnable() {
                @Override
                public void run() {
                    if (threadInterface != null) {
                        threadInterface.performAction();
                    }
                }
            });
        }
    }


    /**
     * Deletes the application cache directory tree, including the directory itself, then clears
     * Fresco's memory and disk caches; failures are only printed.
     */
    public void trimApplicationCache() {
        try {
            File file = mContext.getCacheDir();

            if (file != null && file.isDirectory()){
                deleteDir(file);
            }
            // Runs after the files are gone so Fresco does not keep serving images of deleted
            // snapshots.
            Fresco.getImagePipeline().clearCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback run by checkCurrentThread on the UI thread.
     */
    interface ThreadInterface {
        public void performAction();
    }

    /**
     * A null bitmap or empty path writes nothing; note is read only to pick the file format.
     */
    private void saveSnapshot(Bitmap bitmap, String path, ZNote note) {
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
            int compreesValue = 100;
            // Image notes are saved as JPEG at quality 80; every other note is saved as lossless
            // PNG, for which the quality value 100 has no effect.
            if (note.getZNoteTypeTemplate().getType().equals("note/image")) {
                compressFormat = Bitmap.CompressFormat.JPEG;
                compreesValue = 80;
            }
            mStorageUtils.saveSnapshotToPath(bitmap, path, compressFormat, compreesValue);
        }
    }

    /**
     * Group and notebook snapshots are always written as PNG.
     */
    private void saveSnapshotForGroupType(Bitmap bitmap, String path) {
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            mStorageUtils.saveSnapshotToPath(bitmap, path, Bitmap.CompressFormat.PNG, 100);
        }
    }

    /**
     * An empty path first reports a null bitmap through onAvailableBitmap, and the fetch below
     * still runs.
     */
    public void getImageFromCache(String path, CacheListener cacheListener) {
        if (TextUtils.isEmpty(path) && cacheListener != null) {
            cacheListener.onAvailableBitmap(null);
        }
        getBitmapFromCacheOrPath(path, cacheListener);
    }

    /**
     * Fetches the image for a file path and reports it through onAvailableCloseableReference; the
     * listener owns each reference it receives and must close it.
     */
    private void getBitmapFromCacheOrPath(final String path, final CacheListener cacheListener) {
        Uri uri = Uri.fromFile(new File(path));
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request = builder.build();

        DataSource<CloseableReference<CloseableImage>> dataSource;
        // A file already decoded in memory is read from the bitmap cache only; otherwise the
        // pipeline may decode it from the file.
        if (isBitmapAvailableInMemCache(path)) {
            dataSource = mImagePipeline.fetchImageFromBitmapCache(request, mContext);
        } else {
            dataSource = mImagePipeline.fetchDecodedImage(request, mContext);
        }

        if (dataSource != null) {
            DataSubscriber dataSubscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

                @Override
                protected void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A result that is not final is reported as null, so a listener may be called
                    // more than once for a single request.
                    if (!dataSource.isFinished()) {
                        if (cacheListener != null)
                            cacheListener.onAvailableCloseableReference(null);
                        return;
                    }
                    if (cacheListener != null) {
                        // getResult hands back a new reference, which passes straight to the
                        // listener without being closed here.
                        CloseableReference<CloseableImage> imageReference = dataSource.getResult();
                        cacheListener.onAvailableCloseableReference(imageReference);
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (cacheListener != null) {
                        cacheListener.onAvailableCloseableReference(null);
                    }
                }
            };
            // CallerThreadExecutor delivers the callbacks on the thread that completes the fetch,
            // which is why the listeners move view updates to the UI thread.
            dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
        } else {
            if (cacheListener != null) {
                cacheListener.onAvailableCloseableReference(null);
            }
        }
    }

    /**
     * Decodes the file into Fresco's bitmap memory cache ahead of time, so
     * isBitmapAvailableInMemCache is true and later loads skip eviction.
     */
    public void prefetchImageToSnap(String mPath) {
        if (TextUtils.isEmpty(mPath)) return;
        Uri uri = Uri.fromFile(new File(mPath));
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ImageRequest request = builder.build();
        Fresco.getImagePipeline().prefetchToBitmapCache(request, CallerThreadExecutor.getInstance());
    }

    /**
     * Shows the file's bitmap, falling back to errorDrawable, then to the broken-image drawable; a
     * null view or an empty path ends before any fetch.
     */
    public void loadBitmapFromPath(String path, final ImageView imageView, final Drawable errorDrawable) {

        if (imageView == null || TextUtils.isEmpty(path)) {
            if (imageView != null) imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
            return;
        }
        getBitmapFromCacheOrPath(path, new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> closeableImageRef) {
                checkCurrentThread(imageView, new ThreadInterface() {
                    @Override
                    public void performAction() {
                        try {
                            Bitmap bitmap = getBitmapFromCloseableReference(closeableImageRef);
                            if (bitmap != null) {
                                imageView.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
                            } else if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            } else {
                                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.broken_image_black));
                            }
                        } finally {
                            CloseableReference.closeSafely(closeableImageRef);
                        }
                    }
                });
            }
            @Override
            public void onAvailableBitmap(Bitmap bitmap) {
            }
        });
    }

    /**
     * Returns the type subdirectory under the external cache directory, or under the internal one
     * when the external directory does not exist; for "thumbs" this is the directory that holds
     * the details file.
     */
    private File getDiskCacheDir(Context context, String type) {

        // External storage is picked when it is mounted or not removable; otherwise the internal
        // cache directory is used.
        final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !isExternalStorageRemovable() ? getExternalCacheDir(context).getPath() :
                context.getCacheDir().getPath();

        // The external directory's existence is checked separately and, when it is missing,
        // overrides the choice above with the internal cache directory.
        File file = new File(getExternalCacheDir(context).getPath());
        // fall back to the internal cache folder if the external one doesn't exist
        String finalPath = file.exists() ? cachePath : context.getCacheDir().getPath();

        return new File(finalPath + File.separator + type);
    }

    /**
     * Uses the context's own external cache directory when Utils.hasFroyo() is true; otherwise
     * builds the path under the external storage root.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
        if (Utils.hasFroyo())
            return context.getExternalCacheDir();

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        // The built path has the form <external storage>/Android/data/<package name>/cache/.
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * Reports removable storage when Utils.hasGingerbread() is false, which sends getDiskCacheDir
     * to the internal cache unless the external storage is mounted.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private boolean isExternalStorageRemovable() {
        if (Utils.hasGingerbread())
            return Environment.isExternalStorageRemovable();
        return true;
    }

    /**
     * Tablets in landscape use snapshot index 3; portrait tablets and phones use index 2, matching
     * the indices createBitmapFromNote uses for mode 501.
     */
    private String getPathForList(ZNote note) {
        String path = null;
        if (DisplayUtils.isTablet(mContext)) {
            int orientation = mContext.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                path = mSnapshotUtil.getSnapshotPath(note, 3);
            } else {
                path = mSnapshotUtil.getSnapshotPath(note, 2);
            }
        } else {
            path = mSnapshotUtil.getSnapshotPath(note, 2);
        }
        return path;
    }

    /**
     * Clears the in-memory invalidation flags of a note, group or notebook, persists the clean
     * state through ZNoteDataHelper, and returns TYPE_NOTES, TYPE_NOTEGROUP, TYPE_NOTEBOOK_COVER
     * or -1 for other objects.
     */
    private int revertInvalidateObjects(Object object) {
        int mObject = -1;
        if (object instanceof ZNote) {
            mObject = TYPE_NOTES;
            ZNote mNote = (ZNote) object;
            // Onboarding notes only have their flags cleared in memory and are never written back
            // as clean.
            mNote.setShouldInvalidateCache(false);
            if (mNote.getDirty() != null && mNote.getDirty()){
                mNote.setDirty(false);
                if (!mNote.isOnboarding())
                    new ZNoteDataHelper(mContext).markNoteAsClean(mNote);
            }
        } else if (object instanceof ZNoteGroup) {
            mObject = TYPE_NOTEGROUP;
            ZNoteGroup mNoteGroup = (ZNoteGroup) object;
            // The group is refreshed from storage before its flags are reset, so the clean state
            // is applied to current data.
            new ZNoteDataHelper(mContext).refreshNoteGroup(mNoteGroup);
            mNoteGroup.setShouldInvalidateCache(false);
            if (mNoteGroup.getDirty() != null && mNoteGroup.getDirty()){
                mNoteGroup.setDirty(false);
                if (!mNoteGroup.isOnboarding())
                    new ZNoteDataHelper(mContext).markNoteGroupAsClean(mNoteGroup);
            }
        } else if (object instanceof ZNotebook) {

            mObject = TYPE_NOTEBOOK_COVER;

            ZNotebook mNotebook = (ZNotebook)object;
            mNotebook.setInvalidateCache(false);

            // A notebook is marked clean in storage only when it is dirty and has an id other than
            // -1.
            if (mNotebook.getDirty() != null && mNotebook.getDirty()
                    && mNotebook.getId() != null && mNotebook.getId()!= -1){
                mNotebook.setDirty(false);
                new ZNoteDataHelper(mContext).markNoteBookAsClean(mNotebook);
            }
        }

        return mObject;
    }

}

/*
 * Binds note, notebook, cover and profile images to Fresco drawee views, plain ImageViews and
 * widget RemoteViews, and keeps the on-disk snapshot images of notes and note groups current.
 * Snapshot paths are read from the model objects; when a path is empty, the snapshot utility
 * generates a key and the path is read again. Load methods show the existing file, or call
 * createNewSnap when a refresh is requested or the file is missing. replaceSnap rebuilds a
 * snapshot on a pool thread, then on the UI thread clears the object's invalidate flag and updates
 * its other view-mode snapshots. Status-driven placeholders switch between a looping loading
 * animation and the failure drawable, and trimApplicationCache empties the app cache directory and
 * Fresco's caches.
 */
package com.zoho.notebook.utils;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.R;
import com.zoho.notebook.cache.FrescoUtils;
import com.zoho.notebook.cache.ImageLoader;
import com.zoho.notebook.helper.ZNoteDataHelper;
import com.zoho.notebook.interfaces.CacheListener;
import com.zoho.notebook.service.WidgetProviderNotes;
import com.zoho.notebook.widgets.ShadowImageView;
import com.zoho.notebook.zusermodel.ZCover;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteGroup;
import com.zoho.notebook.zusermodel.ZNotebook;

import java.io.File;
import java.util.List;

/**
 * Abstract helper layer over ImageLoader, whose inherited state it uses throughout: mContext,
 * mAllNotesPath, and helpers such as getSnapshotUtil, getFailureDrawable, getAsyncColorDrawable,
 * createNewSnap and getBitmapFromCacheOrPath.
 */
abstract class BaseCacheNew extends ImageLoader {

    BaseCacheNew(Context mContext) {
        super(mContext);
    }

    /**
     * An Activity context is kept as given; any other context is replaced with the application
     * context, so a service or receiver context is not stored in mContext.
     */
    void initalizeObjects(Context context) {
        if (context instanceof Activity) {
            mContext = context;
        } else {
            mContext = NoteBookApplication.getContext();
        }
    }

    /**
     * The view must be a ShadowImageView, or the casts below throw ClassCastException. With an
     * empty path the view shows the failure drawable on an opaque background, scaled
     * CENTER_INSIDE; otherwise the background is made transparent and the file is loaded through
     * the cover hierarchy.
     */
    void loadNoteBookCovers(final SimpleDraweeView mView, String path) {
        if (TextUtils.isEmpty(path)) {
            mView.setImageDrawable(getFailureDrawable());
            ((ShadowImageView) mView).setmBGTransparent(false);
            mView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            ((ShadowImageView) mView).setmBGTransparent(true);
            setHierarchyForNoteBookCovers(mView);
            mView.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    public String getAllNotesPath() {
        return UserPreferences.getInstance().getAllNotesPath();
    }

    /**
     * Don't call this in ui thread, if not ready for path will be generated here, and slows down the process
     * Checks weather snap image is ready if success return path
     * @return snapshot path of the note group, or null if container is null
     */
    String getPathFromNoteGroup(Object container) {
        String snapPath = null;
        if (container != null) {
            // The cast is unchecked, so any non-null container that is not a ZNoteGroup throws
            // ClassCastException.
            ZNoteGroup noteGroup = (ZNoteGroup) container;
            snapPath = noteGroup.getSnapshotGrid();
            // After generateKeyForNotegroup the same grid getter is read again, so the result is
            // whatever that call left on the group and may still be empty.
            if (TextUtils.isEmpty(snapPath)) {
                getSnapshotUtil().generateKeyForNotegroup(noteGroup);
                snapPath = noteGroup.getSnapshotGrid();
            }
        }
        return snapPath;
    }

    /**
     * Three cases are handled. A ZNoteGroup gets its list snapshot path. A note with viewMode 500
     * gets its grid path. Any other view mode gets the note's list path, where tablets in
     * landscape use the landscape snapshot and other devices the portrait one. A container that is
     * not a ZNoteGroup is cast to ZNote.
     */
    String getPathFromNote(Object container, int viewMode){
        String snapPath = null;
        if (container instanceof ZNoteGroup) {
            ZNoteGroup noteGroup = (ZNoteGroup) container;
            snapPath = getPathForListNotegroup(noteGroup);
            // After a group key is generated, the landscape or portrait list path is chosen again
            // from device type and orientation. The choice matches getPathForListNotegroup, so a
            // second read returns the new path.
            if (TextUtils.isEmpty(snapPath)) {
                getSnapshotUtil().generateKeyForNotegroup(noteGroup);
                if (DisplayUtils.isTablet()) {
                    if (mContext.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        snapPath = noteGroup.getSnapshotListLandscape();
                    } else {
                        snapPath = noteGroup.getSnapshotListPortrait();
                    }
                } else {
                    snapPath = noteGroup.getSnapshotListPortrait();
                }
            }
        } else if (viewMode == 500) {
            // Example: a phone note in view mode 500 with an empty grid path triggers
            // generateKeyForSnap, and the grid getter is read a second time.
            snapPath = ((ZNote) container).getSnapshotGrid();
            if (TextUtils.isEmpty(snapPath)) {
                getSnapshotUtil().generateKeyForSnap((ZNote) container);
                snapPath = ((ZNote) container).getSnapshotGrid();
            }
        } else {
            snapPath = getPathForList((ZNote) container);
            if (TextUtils.isEmpty(snapPath)) {
                getSnapshotUtil().generateKeyForSnap((ZNote) container);
                snapPath = getPathForList((ZNote) container);
            }
        }
        return snapPath;
    }

    /**
     * On a tablet in landscape this returns the landscape list snapshot. A tablet in portrait and
     * any phone both return the portrait snapshot.
     */
    private String getPathForList(ZNote note) {
        if (DisplayUtils.isTablet(mContext)) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return note.getSnapshotListLandscape();
            } else {
                return note.getSnapshotListPortrait();
            }
        } else {
            return note.getSnapshotListPortrait();
        }
    }

    /**
     * Same device and orientation choice as getPathForList, applied to the list snapshot fields of
     * a note group.
     */
    private String getPathForListNotegroup(ZNoteGroup noteGroup) {
        if (DisplayUtils.isTablet(mContext)) {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return noteGroup.getSnapshotListLandscape();
            } else {
                return noteGroup.getSnapshotListPortrait();
            }
        } else {
            return noteGroup.getSnapshotListPortrait();
        }
    }

    /**
     * A null note is ignored; otherwise every view-mode snapshot is delegated to the snapshot
     * utility.
     */
    public void generateSnapForAllViewMode(ZNote note) {
        if (note != null) {
            getSnapshotUtil().generateSnapForAllViewMode(note);
        }
    }

    /**
     * A null view or an empty path leaves the view untouched, including its visibility. Otherwise
     * a fresh hierarchy replaces any existing one. Fresco's corner radii run top-left, top-right,
     * bottom-right, bottom-left, so the right corners round at 10 and the left at 3.
     */
    public void shortCutNoteBookCover(String mPath, SimpleDraweeView mView) {
        if (mView != null && !TextUtils.isEmpty(mPath)) {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setPlaceholderImage(getAsyncColorDrawable())
                    .setFailureImage(getFailureDrawable())
                    .build();
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(3.f,10.f,10.f,3.f);
            hierarchy.setRoundingParams(roundingParams);
            mView.setHierarchy(hierarchy);
            mView.setImageURI(Uri.fromFile(new File(mPath)));
            mView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty path or a missing file shows the failure drawable. An existing file is loaded
     * through a new controller onto the view's current hierarchy, with no placeholder or rounding
     * set here.
     */
    public void loadHeaderBg(String path, SimpleDraweeView view) {
        if (view != null) {
            if (TextUtils.isEmpty(path)) {
                view.setImageDrawable(getFailureDrawable());
            } else {
                File file = new File(path);
                if (!file.exists()) {
                    view.setImageDrawable(getFailureDrawable());
                } else {
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .build();
                    view.setController(controller);
                }
            }
        }
    }

    /**
     * An empty path shows the default account icon. A null view returns with nothing drawn.
     */
    public void loadProfilePic(String path, final ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(path)) {
            if (imageView != null) {
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_account_circle_white_36dp));
            }
            return;
        }

        getBitmapFromCacheOrPath(path, new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> imageReference) {
                // Drawing is handed to checkCurrentThread together with the view, rather than done
                // directly inside the cache callback.
                checkCurrentThread(imageView, new FrescoUtils.ThreadInterface() {
                    @Override
                    public void performAction() {
                        try {
                            Bitmap bitmap = getBitmapFromCloseableReference(imageReference);
                            if (bitmap != null) {
                                imageView.setImageDrawable(new BitmapDrawable(mContext.getResources(),
                                        bitmap));
                            } else {
                                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_account_circle_white_36dp));
                            }
                        } finally {
                            // The reference is closed in finally, so it is released whether a
                            // bitmap was drawn or the fallback icon was used.
                            CloseableReference.closeSafely(imageReference);
                        }
                    }
                });
            }

            // Only the closeable-reference callback updates the view; a plain bitmap delivered
            // here is ignored.
            @Override
            public void onAvailableBitmap(Bitmap bitmap) {

            }
        });
    }

    /**
     * Fallback order inside the callback: the decoded bitmap, then errorDrawable when not null,
     * then the failure drawable. The early return for an empty path uses the failure drawable even
     * if errorDrawable is given.
     */
    public void loadBitmapFromPath(String mPath, final ImageView imageView, final Drawable errorDrawable) {
        if (imageView == null || TextUtils.isEmpty(mPath)) {
            if (imageView != null) {
                imageView.setImageDrawable(getFailureDrawable());
            }
            return;
        }

        getBitmapFromCacheOrPath(mPath, new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> imageReference) {
                checkCurrentThread(imageView, new FrescoUtils.ThreadInterface() {
                    @Override
                    public void performAction() {
                        try {
                            Bitmap bitmap = getBitmapFromCloseableReference(imageReference);
                            if (bitmap != null) {
                                imageView.setImageDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
                            } else if (errorDrawable != null) {
                                imageView.setImageDrawable(errorDrawable);
                            } else {
                                imageView.setImageDrawable(getFailureDrawable());
                            }
                        } finally {
                            CloseableReference.closeSafely(imageReference);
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
     * Widget variant: the result is written into the RemoteViews slot R.id.img_view directly in
     * the callback, without checkCurrentThread. A missing bitmap or an empty path shows
     * broken_image_black.
     */
    public void loadBitmapFromPath(String mPath, final RemoteViews widgetRemote, final Drawable errorDrawable) {
        if (widgetRemote == null || TextUtils.isEmpty(mPath)) {
            if (widgetRemote != null) {
                widgetRemote.setImageViewResource(R.id.img_view, R.drawable.broken_image_black);
            }
            return;
        }

        getBitmapFromCacheOrPath(mPath, new CacheListener() {
            @Override
            public void onAvailableCloseableReference(final CloseableReference<CloseableImage> imageReference) {
                try {
                    Bitmap bitmap = getBitmapFromCloseableReference(imageReference);
                    if (bitmap != null) {
                        widgetRemote.setImageViewBitmap(R.id.img_view, bitmap);
                    } else {
                        widgetRemote.setImageViewResource(R.id.img_view, R.drawable.broken_image_black);
                    }
                } finally {
                    CloseableReference.closeSafely(imageReference);
                }
            }

            @Override
            public void onAvailableBitmap(Bitmap bitmap) {

            }
        });
    }

    /**
     * Plain pass-through to the inherited cache lookup; the listener decides what to do with the
     * result.
     */
    public void getImageFromCache(String path,CacheListener cacheListener){
        getBitmapFromCacheOrPath(path,cacheListener);
    }

    /**
     * Snapshot generation runs on THREAD_POOL_EXECUTOR because path lookup can generate keys,
     * which the getPathFromNoteGroup note warns is slow on the UI thread. The result is handled in
     * onPostExecute on the UI thread.
     */
    public void replaceSnap(Object object,final boolean generateForWidget) {
        new AsyncTask<Object, Void, Bitmap>() {
            // Set in doInBackground and read in onPostExecute; AsyncTask makes fields written in
            // the background step visible to the post step.
            private Object mObject;
            private int mViewMode;
            @Override
            protected Bitmap doInBackground(Object... objects) {
                if (objects.length > 0) {
                    mObject = objects[0];
                    // The view mode is read once here, so the snapshot and the later
                    // updateRemaningSnap calls use the same mode even if the preference changes in
                    // between.
                    mViewMode = UserPreferences.getInstance().getViewMode();
                    if (mObject instanceof ZNote) {
                        String path = getPathFromNote(mObject, mViewMode);
                        return createBitmapFromNote((ZNote) mObject, mViewMode, path,false);
                    } else if (mObject instanceof ZNoteGroup) {
                        // Groups are rendered from cached images; the 0,0 arguments are passed
                        // through as given.
                        return generateSnapshotForGroupFromCache((ZNoteGroup) mObject,0,0);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // A null bitmap skips every step below, so the object's invalidate-cache flag
                // stays set and no widget broadcast is sent.
                if (bitmap != null) {
                    if (mObject instanceof ZNote) {
                        ZNoteDataHelper mDatabaseHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
                        ((ZNote) mObject).setShouldInvalidateCache(false);
                        updateRemaningSnap((ZNote) mObject, mViewMode);
                        mDatabaseHelper.refreshNote((ZNote) mObject);
                        ZNoteGroup noteGroup = null;
                        // The parent group is found by notegroupId first, then by the id of the
                        // attached ZNoteGroup. An id must be non-null and above 0 to be looked up.
                        if (((ZNote) mObject).getNotegroupId() != null && ((ZNote) mObject).getNotegroupId() > 0) {
                            noteGroup = mDatabaseHelper.getNoteGroupForId(((ZNote) mObject).getNotegroupId());
                        } else if (((ZNote) mObject).getZNoteGroup() != null && ((ZNote) mObject).getZNoteGroup().getId() != null && ((ZNote) mObject).getZNoteGroup().getId() > 0) {
                            noteGroup = mDatabaseHelper.getNoteGroupForId(((ZNote) mObject).getZNoteGroup().getId());
                        }
                        if (noteGroup != null) {
                            // Group snapshots are refreshed only when the group from the database
                            // holds more than one note. Example: a group of three notes is
                            // refreshed, but a group with one note is not.
                            if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 1) {
                                updateRemaningSnap(((ZNote) mObject).getZNoteGroup(), mViewMode);
                            }
                        }
                        // Only notes trigger the widget update; a regenerated group snapshot sends
                        // no broadcast.
                        if (generateForWidget) {
                            sendWidgetBroadcast();
                        }
                    }
                    if (mObject instanceof ZNoteGroup) {
                        ((ZNoteGroup) mObject).setShouldInvalidateCache(false);
                        updateRemaningSnap((ZNoteGroup) mObject, mViewMode);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE intent to WidgetProviderNotes, so only that
     * provider receives it. The intent carries isFromWidget=true and an ids array holding
     * R.id.widget_listview.
     */
    private void sendWidgetBroadcast() {
        Intent intent = new Intent(mContext, WidgetProviderNotes.class);
        intent.putExtra("isFromWidget", true);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {R.id.widget_listview});
        mContext.sendBroadcast(intent);
    }

    /**
     * Same background and UI-thread flow as replaceSnap(Object, boolean), without the widget
     * broadcast. Here the invalidate flag is cleared before the database helper is created.
     */
    public void replaceSnap(Object object) {
        new AsyncTask<Object, Void, Bitmap>() {
            private Object mObject;
            private int mViewMode;
            @Override
            protected Bitmap doInBackground(Object... objects) {
                if (objects.length > 0) {
                    mObject = objects[0];
                    mViewMode = UserPreferences.getInstance().getViewMode();
                    if (mObject instanceof ZNote) {
                        String path = getPathFromNote(mObject, mViewMode);
                        return createBitmapFromNote((ZNote) mObject, mViewMode, path,false);
                    } else if (mObject instanceof ZNoteGroup) {
                        return generateSnapshotForGroupFromCache((ZNoteGroup) mObject,0,0);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                if (bitmap != null) {
                    if (mObject instanceof ZNote) {
                        ((ZNote) mObject).setShouldInvalidateCache(false);
                        updateRemaningSnap((ZNote) mObject, mViewMode);
                        ZNoteDataHelper mDatabaseHelper = new ZNoteDataHelper(NoteBookApplication.getContext());
                        mDatabaseHelper.refreshNote((ZNote) mObject);
                        ZNoteGroup noteGroup = null;
                        if (((ZNote) mObject).getNotegroupId() != null && ((ZNote) mObject).getNotegroupId() > 0) {
                            noteGroup = mDatabaseHelper.getNoteGroupForId(((ZNote) mObject).getNotegroupId());
                        } else if (((ZNote) mObject).getZNoteGroup() != null && ((ZNote) mObject).getZNoteGroup().getId() != null && ((ZNote) mObject).getZNoteGroup().getId() > 0) {
                            noteGroup = mDatabaseHelper.getNoteGroupForId(((ZNote) mObject).getZNoteGroup().getId());
                        }
                        if (noteGroup != null) {
                            if (noteGroup.getNotes() != null && noteGroup.getNotes().size() > 1) {
                                updateRemaningSnap(((ZNote) mObject).getZNoteGroup(), mViewMode);
                            }
                        }
                    }
                    if (mObject instanceof ZNoteGroup) {
                        ((ZNoteGroup) mObject).setShouldInvalidateCache(false);
                        updateRemaningSnap((ZNoteGroup) mObject, mViewMode);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, object);
    }

    /**
     * Deletes the whole app cache directory, the directory included, then clears Fresco's memory
     * and disk caches. Any exception is printed and swallowed; an exception from the directory
     * step also skips clearCaches.
     */
    public void trimApplicationCache() {
        try {
            File dir = mContext.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.clearCaches();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works depth-first: children go first, then the directory itself. The first child that cannot
     * be deleted stops the walk and returns false, leaving the remaining entries. Example:
     * cache/a/b.png removes b.png, then a, then cache.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String aChildren : children) {
                boolean success = deleteDir(new File(dir, aChildren));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * An empty stored path does nothing. Otherwise the path goes to clearFerscoCache before the
     * file is deleted, so that call runs whether or not the file still exists.
     */
    public void clearAllNotesWithFile() {
        String fullPath = UserPreferences.getInstance().getAllNotesPath();
        if (!TextUtils.isEmpty(fullPath)) {
            clearFerscoCache(fullPath);
            File file = new File(fullPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    void showSelectedNoteBookCover(String mPath,SimpleDraweeView companionImageView) {
        if (companionImageView != null) {
            if (TextUtils.isEmpty(mPath)) {
                companionImageView.setImageDrawable(getFailureDrawable());
            } else {
                File file = new File(mPath);
                if (!file.exists()) {
                    companionImageView.setImageDrawable(getFailureDrawable());
                } else {
                    // Blackens every pixel whose x and y are both even, about a quarter of the
                    // image. Example: on a 4x4 bitmap only (0,0), (0,2), (2,0) and (2,2) change, 4
                    // of 16 pixels, which draws a dark mesh over the cover.
                    BasePostprocessor redMeshPostprocessor = new BasePostprocessor() {
                        @Override
                        public String getName() {
                            return "redMeshPostprocessor";
                        }

                        @Override
                        public void process(Bitmap bitmap) {
                            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                                for (int y = 0; y < bitmap.getHeight(); y += 2) {
                                    bitmap.setPixel(x, y, Color.BLACK);
                                }
                            }
                        }
                    };
                    // The cover hierarchy is set before the controller, so placeholder, rounding
                    // and zero fade apply to this request.
                    setHierarchyForNoteBookCovers(companionImageView);
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file))
                            .setPostprocessor(redMeshPostprocessor)
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .build();
                    companionImageView.setController(controller);
                }
            }
        }
    }

    /**
     * Either path leaves corner radii of 0,20,20,0 and a zero fade, which rounds only the right
     * side. An existing hierarchy keeps its own placeholder and failure images; only fade and
     * rounding are changed.
     */
    private void setHierarchyForNoteBookCovers(SimpleDraweeView companionImageView) {
        // initialize the hierarchy if not already set
        if (companionImageView.getHierarchy() == null) {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                    .setPlaceholderImage(getAsyncColorDrawable())
                    .setFadeDuration(0)
                    .setFailureImage(getFailureDrawable())
                    .build();
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(0.f, 20.f, 20.f, 0.f);
            hierarchy.setRoundingParams(roundingParams);
            companionImageView.setHierarchy(hierarchy);
        } else {
            GenericDraweeHierarchy hierarchy = companionImageView.getHierarchy();
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(0.f, 20.f, 20.f, 0.f);
            hierarchy.setFadeDuration(0);
            hierarchy.setRoundingParams(roundingParams);
        }
    }

    int setImageBasedOnStatus(Object object, SimpleDraweeView mImageView, int container) {
        // only statuses that change the image are reported back, everything else gives -1
        int result = -1;
        if (object != null && mImageView != null) {
            int status = -1;
            // The container code selects the model type: 5 reads a notebook's cover status, or -1
            // with no cover; 4 reads a cover; 2 reads a note. Any other code leaves status at -1,
            // so nothing changes.
            switch (container) {
                case 5:
                    status = ((ZNotebook) object).getZCover() != null
                            ? ((ZNotebook) object).getZCover().getStatus() : -1;
                    break;
                case 4:
                    // For covers and notes, 8004 is mapped to -1 here, so the 8004 branch below is
                    // reached only through a notebook's cover. Example: a ZCover with status 8004
                    // returns -1 and leaves the image as it was.
                    status = ((ZCover) object).getStatus() == 8004 ? -1 : ((ZCover) object).getStatus();
                    break;
                case 2:
                    status = ((ZNote) object).getNoteStatus(mContext) == 8004 ?
                            -1 : ((ZNote) object).getNoteStatus(mContext);
                    break;
            }

            switch (status) {
                case 8000:
                case 8005:
                    // Any AnimationDrawable already on the view is kept, so repeated calls while
                    // the status holds do not restart the animation.
                    if (!(mImageView.getDrawable() instanceof AnimationDrawable)) {
                        mImageView.setImageDrawable(new AsyncAnimationDrawable());
                    }
                    result = status;
                    break;
                case 8003:
                case 8004:
                    mImageView.setImageDrawable(getFailureDrawable());
                    result = status;
                    break;
            }
        }
        return result;
    }

    /**
     * The animation is stopped before its frames are detached.
     */
    void recycleAnimationDrawable(SimpleDraweeView mImageView) {
        if (mImageView != null) {
            if (mImageView.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable =
                        (AnimationDrawable) mImageView.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    Drawable frame;
                    // Each frame's callback is cleared, so nothing keeps the view alive; frame
                    // bitmaps come from shared resources and are left for later animations.
                    for (int frameNo = 0; frameNo < animationDrawable.getNumberOfFrames(); frameNo++) {
                        frame = animationDrawable.getFrame(frameNo);
                        frame.setCallback(null);
                    }
                }
            }
            // Runs for any current drawable, so the view is empty after every call with a non-null
            // view.
            mImageView.setImageDrawable(null);
        }
    }

    /**
     * Builds a looping loader from drawables named ic_loading_01 to ic_loading_16, zero-padded
     * below 10. For example, i = 7 gives ic_loading_07 and i = 12 gives ic_loading_12. Names that
     * do not resolve are skipped. Each frame lasts 50 ms, so all 16 frames take 800 ms per loop,
     * and playback starts in the constructor.
     */
    private class AsyncAnimationDrawable extends AnimationDrawable {
        AsyncAnimationDrawable() {
            String fileName = "";
            int id = 0;
            Resources resource = mContext.getResources();
            for (int i = 1; i <= 16; i++) {
                if (i <= 9) {
                    fileName = "ic_loading_0" + i;
                } else {
                    fileName = "ic_loading_" + i;
                }
                id = mContext.getResources().getIdentifier(fileName, "drawable", mContext.getPackageName());
                if (id > 0) {
                    Drawable drawable = resource.getDrawable(id);
                    if (drawable != null) {
                        addFrame(drawable, 50);
                    }
                }
            }
            setOneShot(false);
            start();
        }
    }

    /**
     * An empty path or a null view does nothing. OutOfMemoryError and any exception are printed
     * and swallowed, so a failed load leaves the view as it was.
     */
    public void justLoadImage(String targetPath, SimpleDraweeView imageView,int width,int height){
        try {
            if (!TextUtils.isEmpty(targetPath) && imageView != null) {
                setImageToView(imageView,Uri.fromFile(new File(targetPath)),getAsyncColorDrawable(),width,height);
            }
        } catch (OutOfMemoryError error){
            error.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * targetPath must be non-null, because new File(null) throws. A refresh request or a missing
     * file goes straight to createNewSnap. Otherwise the existing file is shown, and a staleness
     * check may follow.
     */
    void loadNoteBitmap(final SimpleDraweeView imageView,final Object container,final int viewMode,final String targetPath,final int type,boolean isRefresh,int width,int height){
        imageView.setVisibility(View.VISIBLE);
        if (isRefresh || !new File(targetPath).exists()) {
            createNewSnap(targetPath, imageView, container, null, viewMode, type,width,height);
        } else {
            final ZNote zNote;
            // For a group the check uses its first note; an empty or null note list gives null,
            // which skips the check.
            if (container instanceof ZNoteGroup) {
                List<ZNote> notes = ((ZNoteGroup) container).getNotes();
                if (notes != null && notes.size() > 0) {
                    zNote = notes.get(0);
                } else {
                    zNote = null;
                }
            } else {
                zNote = ((ZNote) container);
            }
            AsyncTask<Void, Void, Boolean> asyncTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    imageView.setVisibility(View.VISIBLE);
                    // The existing snapshot is shown in onPreExecute, before the check, so the
                    // view is not blank while isUpdateSnap runs.
                    justLoadImage(targetPath,imageView,width,height);
                }

                @Override
                protected Boolean doInBackground(Void... voids) {
                    return isUpdateSnap(zNote, targetPath, type);
                }

                @Override
                protected void onPostExecute(Boolean aBoolean) {
                    super.onPostExecute(aBoolean);
                    // Regeneration happens only when isUpdateSnap reports the file outdated for
                    // this type; otherwise the image loaded earlier stays.
                    if (aBoolean) {
                        createNewSnap(targetPath, imageView, container, null, viewMode, type,width,height);
                    }
                }
            };
            // The check runs only while isSnapUpdateVerified is still null. SERIAL_EXECUTOR runs
            // these checks one at a time across the process instead of in parallel.
            if (zNote != null && zNote.isSnapUpdateVerified() == null) {
                asyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            } else {
                imageView.setVisibility(View.VISIBLE);
                justLoadImage(targetPath,imageView,width,height);
            }
        }
    }

    /**
     * Same refresh-or-missing rule as loadNoteBitmap, with no staleness check. layout and
     * nosToDraw go to createNewSnap as its layout and type.
     */
    void loadImageForNoteGroup(SimpleDraweeView imageView,boolean isRefresh,Object container,int width,int height,View layout,int nosToDraw,int viewMode,String targetPath){
        imageView.setVisibility(View.VISIBLE);
        if (isRefresh || !new File(targetPath).exists()) {
            createNewSnap(targetPath, imageView, container, layout, viewMode, nosToDraw,width,height);
        } else {
           justLoadImage(targetPath,imageView,width,height);
        }
    }

    /**
     * A null or empty note list shows the failure drawable. Otherwise the shared mAllNotesPath
     * file is reused unless it is missing or a refresh is asked for; regeneration uses view mode
     * 500 and type 1.
     */
    void loadAllNotes(SimpleDraweeView mImageView,boolean isRefresh,ZNotebook notebook,int width,int height){
        if (notebook != null && notebook.getAllNotes() != null && notebook.getAllNotes().size() != 0) {
            boolean isFileAvailable = new File(mAllNotesPath).exists();
            if (!isFileAvailable || isRefresh) {
                createNewSnap(mAllNotesPath, mImageView, notebook, null, 500, 1,width,height);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                justLoadImage(mAllNotesPath,mImageView,width,height);
            }
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImageDrawable(getFailureDrawable());
        }
    }

    /**
     * Decodes the file into Fresco's bitmap memory cache ahead of display. The returned data
     * source is not subscribed, and CallerThreadExecutor runs the pipeline's callback work on the
     * calling thread.
     */
    public void prefetchImageToSnap(String url){
        if (!TextUtils.isEmpty(url)) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(url)))
                    .build();
            Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, CallerThreadExecutor.getInstance());
        }
    }
}
